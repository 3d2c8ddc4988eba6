/*
 * Runs a lane-dodging game on a full-screen MIDP canvas. The constructor scales every image to the
 * screen, builds the scrolling scenery objects and the Concept object, then cuts the images into
 * sprites. SetInitials must run before play: it resets the per-run flags and counters, puts the
 * scenery back at its start positions and schedules a GameAnimation task every 100 ms. paint draws
 * either the play field or the result page, then the pause overlay, the two ad banners, the back
 * button and the up/down controls. Key and touch input move the actor between four lanes, pause or
 * resume, open ad links or return to the menu. Many flags are static and shared with the resource
 * classes and Concept, such as beginGame, boolforright, count, boollevelfinish and collisionBool.
 */
package telrivan;

import ads.AdListener;
import telrivan.resource.Background;
import telrivan.resource.Birds;
import telrivan.resource.Coins;
import telrivan.resource.Concept;
import telrivan.resource.Grass;
import telrivan.resource.Road;
import telrivan.resource.Tree;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas implements AdListener {

    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * drawGamesection draws and hit-tests the scenery only while this is true. Pausing, hiding the
     * canvas, game over, an orientation change and leaving for the menu all clear it.
     */
    public static boolean beginGame = false ;

    Timer GameTimer;

    public static int chkspriteno = 0;
    int counter = 0;
    // Screen and its components
    int GScreen = 1;
    int RScreen = 2;
    int noofenemy;
    /**
     * SetInitials sets this to 5, and loseLife ends the game when it reaches 0.
     */
    int life;
    int delay = 0;
    /**
     * These two bounds limit selectedMenu. 0 means the top ad, MaxMenuItem + 1 the bottom ad, and
     * MaxMenuItem the running game. selectedMenuMinMaxValue recomputes them from isAsdOn.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    int MaxMenuItem = 1;
    int selectedMenu = 1;
    /**
     * CurrentScreen holds one of two values: GScreen (1) is the play field and RScreen (2) is the
     * result page drawn by drawResult.
     */
    int CurrentScreen = GScreen;
    KillEmAll AppMidlet;
    DrawResultPage drawResult;
    public static double score = 0;
    public static double MAXscore = 0;
    /**
     * The constructor sets this to 15 on screens at most 320 pixels tall and to 0 otherwise. The
     * top banner is drawn this far above y = 0 and the bottom banner and controls this far lower,
     * so both bands sit partly off screen.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Index 0 is the top banner and index 1 the bottom one. A false entry keeps up/down selection
     * from reaching that banner.
     */
    public static boolean[] isAsdOn = {true, true};
    
    public static int points;
    /**
     * sizeChanged sets this false whenever the reported size differs from the Constants size.
     * paint then shows only the orientation message, and touch input is ignored.
     */
    boolean screen_size = true;

    public boolean gameover, enemybool;
    private Image imgGameOver;
    public boolean boolforypii;
    int ScreenH = Constants.CANVAS_HEIGHT;
    int ScreenW = Constants.CANVAS_WIDTH;
    int CenterW;
    int CenterH;
    /**
     * These hold the shorter and longer screen side, so the control buttons get the same size in
     * either orientation.
     */
    private int tempScreenW = 0;
    private int tempScreenH = 0;
    /**
     * SetInitials sets this true, which shows the Ready image and holds back the scenery.
     * showReady clears it after 1.5 s.
     */
    public boolean boolready = false;
    // Declare the image variables
    private Image tempImg;
    int x;
    public static Image background;
    public static Image imgSprite1;
    public static Image imgSprite2;
    public static Image imgSprite3;
    public static Image imgSprite4;
    public static Image imgRoad;
    public static Image imgEnemy;
    public static boolean boolforleft;
    
    public static boolean booldrawReady = false;
    public static boolean boolforright;
    Background gameBackground;
    public static int MaxEnemy = 1;
    Road road;
    Tree tree[];
    Grass grass[];
    Coins coin[];
    Birds bird[];
    Concept con;
    public static int nooftree = 1;
    public static int noofGrass = 1;
    public static int noofcoins = 1;
    private Image imgActor;
    private Image imgActor1;
    private Image imgActor2;
    private Image imgActor3;
    public int n;
    /**
     * spriteno is the current lane, 1 to 4. It indexes pos (minus one) and picks one of the four
     * actor sprites. SetInitials starts it at 2.
     */
    public int spriteno;
    public static Sprite sprite,sprite1, sprite2, sprite3;
    int k = 0;
    public static Image imgTree;
    /**
     * These are the y positions of the four lanes, filled at the end of createSprite.
     */
    int pos[] = new int[4];
    int coinFrames[] = {0, 1, 2, 3, 4, 5, 6, 7};
    int scoreFrames[] = {0, 1};
    /**
     * count is the score shown in the HUD. score() raises it, and ChangeLevel flags a level end at
     * every multiple of 30.
     */
    static int count, MaxLife, minus;
    private Image imgFrame;
    /**
     * This class only positions spriteFrame and never paints it. Its bounding box at the actor's
     * lane is what drawGamesection tests against trees, grass and coins.
     */
    public static Sprite spriteFrame;
    public static boolean collisionBool;
    public static boolean boolforlife = false;
    public static boolean boollifelost = false;
    public static boolean collisionwithEnemy = false;
    public static boolean boolforscore = false;
    public static Image imgCoin;
    public static Image imgBird;
    public static boolean collisionBoolCoin = false;
    public static boolean goNextLevelBool = false;
    public static Sprite spritecoinscore, spriteEnemy;
    private Image imgActorReplaced;
    private Image imgActorReplaced1;
    private Image imgActorReplaced2;
    private Image imgActorReplaced3;
    public static Sprite spriteReplaced, spriteReplaced1, spriteReplaced2, spriteReplaced3;
    private Image imgLifeLost;
    private Image imgLevelClear;
    private Image imgFinishRoad;
    private Image imgReady;
    private Image imgUp;
    private Image imgDown;
    private Image imgPause;
    private Image imgLife;
    public static int noofbird = 5;
    public static Sprite spriteLife, spritechk;
    private Image imgScore;
    public static Sprite spriteEnemyScreenScore;
    public static Image imgGrass;
    int actorFrames[] = {0, 1};
    /**
     * finishX is the x of the finish-line image. SetInitials starts it at CenterW, and
     * drawFinishLine moves it left.
     */
    int finishX = 0;
    int[] replacedFrames = {0, 1};
    public int scorecount;
    public int scoreenemy;
    int reset = 0;
    public static boolean boollevelfinish;
    /**
     * Once collide is set, the lane is drawn with the replacement actor sprite. In this class only
     * SetInitials clears it again.
     */
    public boolean collide = false, addclick;
    private boolean boolpause;

    public GameCanvas(KillEmAll midlet) {
        setFullScreenMode(true);
        // For example, a 240x320 screen gets a displacement of 15, and a 360x640 screen gets 0.
        if (ScreenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // The sides are swapped when needed so tempScreenW is always the shorter one.
        if (ScreenW < ScreenH) {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }
        AppMidlet = midlet;
        drawResult = new DrawResultPage(this, midlet);
        screen_size = true;
        // The order matters. createSprite hands the loaded images to the objects that resetObjects
        // creates, and con.createSprite needs spriteEnemy, which is built from imgEnemy.
        LoadImage();
        resetObjects();
        createSprite();
        selectedMenuMinMaxValue();
    }

    /**
     * Builds fresh scenery arrays sized by the static counts at call time. Every loop in this
     * class uses the same counts, so a count must not change without calling this again. The new
     * objects have no sprites until createSprite runs.
     */
    void resetObjects() {
        gameBackground = new Background();
        road = new Road();
        tree = new Tree[nooftree];
        grass = new Grass[noofGrass];
        coin = new Coins[noofcoins];
        bird = new Birds[noofbird];
        con = new Concept(this);

        for (int i = 0; i < nooftree; i++) {
            tree[i] = new Tree();
        }
        for (int i = 0; i < noofGrass; i++) {
            grass[i] = new Grass();
        }
        for (int i = 0; i < noofcoins; i++) {
            coin[i] = new Coins();
        }
        for (int i = 0; i < noofbird; i++) {
            bird[i] = new Birds();
        }
        selectedMenuMinMaxValue();
    }

    /**
     * Prepares a new run: the centre point, the lives, the score counters and all state flags. It
     * then puts every scenery object back at its start position and restarts its timer.
     */
    public void SetInitials() {
        CenterH = ScreenH / 2;
        CenterW = ScreenW / 2;
        beginGame = true ;
        gameover = false;
        finishX = CenterW;
        scoreenemy = 0;
        points = 0;
        life = 5;
        addclick = false;
        con.resetItems();
        boollifelost = false;
        collide = false;
        collisionBool = false;
        boolready = true;
        boolforlife = false;
        collisionwithEnemy = false;
        boolforscore = false;
        scorecount = 0;
        collisionBoolCoin = false;
        CurrentScreen = GScreen;
        boollevelfinish = false;
        reset = 0;
        goNextLevelBool = false;
        // startTimer does nothing when a timer already exists, so running SetInitials again keeps
        // a single GameAnimation schedule.
        startTimer();
        spriteno = 2;
        n = 2;
        // count starts at 1, so ChangeLevel first flags a level end after 29 calls to score().
        count = 1;
        boolpause = false;
        resetSprites();
    }

    /**
     * Each scenery object resets its own coordinates and restarts its own timer. Call this only
     * after createSprite has given them sprites.
     */
    void resetSprites() {
        gameBackground.setCoordinates();
        gameBackground.startTimer();
        road.setCoordinates();
        road.startTimer();
        for (int i = 0; i < nooftree; i++) {
            tree[i].setCoordinates();
            tree[i].startTimer();
        }
        for (int i = 0; i < noofGrass; i++) {
            grass[i].setCoordinates();
            grass[i].startTimer();
        }
        for (int i = 0; i < noofcoins; i++) {
            coin[i].setCoordinates();
            coin[i].startTimer();
        }
        for (int i = 0; i < noofbird; i++) {
            bird[i].setCoordinates();
            bird[i].startTimer();
        }
    }

    /**
     * Scales each image to a fraction of the screen. On 240x320, the background is 240x306 and the
     * road 240x200. An IOException stops the rest of this try block and leaves those images null.
     * The actor, frame, enemy, coin and life images load afterwards, each in its own try block.
     */
    public void LoadImage() {
        try {
            background = LoadingCanvas.scaleImage(Image.createImage("/res/item/backgrounds/cloud.png"), ScreenW, (int) (0.95625 * ScreenH));
            imgRoad = LoadingCanvas.scaleImage(Image.createImage("/res/item/backgrounds/road.png"), ScreenW, (int) (0.625 * ScreenH));

            // This fallback banner is 50 pixels tall, the same height as the ad bands that drawUp,
            // drawDown and calculateSelectionitem leave free.
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), ScreenW, 50);
            imgTree = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/tree.png"), (int) (ScreenW * 0.175 / 2), (int) (ScreenH * 0.203125 / 2));
            imgLifeLost = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/lost.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.3125));

            imgGrass = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/grass.png"), (int) (ScreenW * 0.26666666666666666), (int) (ScreenH * 0.1));
            imgFinishRoad = LoadingCanvas.scaleImage(Image.createImage("/res/item/backgrounds/finish.png"), (int) (ScreenW * 0.05), ScreenH / 2);
            imgLevelClear = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/levelclear.png"), (int) (ScreenW * 0.8333333333333334), (int) (ScreenH * 0.3125));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));
            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (0.8333333333333334 * ScreenW), (int) (0.25 * ScreenH));
            // Sized from the portrait sides, so on 240x320 each button is 33 pixels wide and 37
            // tall in either orientation.
            imgUp = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/up_1.png"), (int) (0.1375 * tempScreenW), (int) (0.115625 * tempScreenH));
            imgDown = LoadingCanvas.scaleImage(Image.createImage("/res/item/control/down_1.png"), (int) (0.1375 * tempScreenW), (int) (0.115625 * tempScreenH));
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        loadActor();
        loadFrame();
        loadEnemy();
        loadCoin();
        loadLife();
    }

    /**
     * With a VCENTER anchor, the image centre is raised by half its own height. On a 320-tall
     * screen with an 80-pixel image, the centre lands at y = 120.
     */
    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2 - imgReady.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Loads four actor images that grow from lane 1 to lane 4. On a 320-tall screen their heights
     * are 35, 40, 45 and 50. Each width is doubled because every image is a two-frame strip. The
     * replacement images use the same sizes, so swapping them after a collision keeps the position
     * and size. Any failure is ignored and leaves the rest null.
     */
    void loadActor() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int Tempx1_ = 0;
        int Tempy1_ = 0;
        int Tempx2_ = 0;
        int Tempy2_ = 0;
        int Tempx3_ = 0;
        int Tempy3_ = 0;
        try {
            Tempx_ = (int) (ScreenW * 0.11666666666666665);
            Tempx_ = Tempx_ * 2;
            Tempy_ = (int) (ScreenH * 0.109375);
            Tempx1_ = (int) (ScreenW * 0.13333333333333333);
            Tempx1_ = Tempx1_ * 2;
            Tempy1_ = (int) (ScreenH * 0.125);
            Tempx2_ = (int) (ScreenW * 0.15);
            Tempx2_ = Tempx2_ * 2;
            Tempy2_ = (int) (ScreenH * 0.140625);
            Tempx3_ = (int) (ScreenW * 0.16666666666666663);
            Tempx3_ = Tempx3_ * 2;
            Tempy3_ = (int) (ScreenH * 0.15625);
            imgActor = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/1.png"), Tempx_, Tempy_);
            imgActor1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/2.png"), Tempx1_, Tempy1_);
            imgActor2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/3.png"), Tempx2_, Tempy2_);
            imgActor3 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/4.png"), Tempx3_, Tempy3_);
            imgActorReplaced = LoadingCanvas.scaleImage(Image.createImage("/res/item/actorreplaced/1.png"), Tempx_, Tempy_);
            imgActorReplaced1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actorreplaced/2.png"), Tempx1_, Tempy1_);
            imgActorReplaced2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actorreplaced/3.png"), Tempx2_, Tempy2_);
            imgActorReplaced3 = LoadingCanvas.scaleImage(Image.createImage("/res/item/actorreplaced/4.png"), Tempx3_, Tempy3_);
        } catch (Exception e) {
        }
    }

    /**
     * Loads a strip three frames wide, one frame per 0.175 of the screen width, and 50 pixels tall
     * on a 320-tall screen. createSprite divides the width by 3.
     */
    void loadEnemy() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        try {
            Tempx_ = (int) (ScreenW * 0.175);
            Tempx_ = Tempx_ * 3;
            Tempy_ = (int) (ScreenH * 0.15625);

            imgEnemy = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/coin.png"), Tempx_, Tempy_);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the two-frame strip used for the HUD score icon. Each frame is a fifteenth of the
     * screen width, and the strip is 16 pixels tall on a 320-tall screen.
     */
    void loadLife() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        try {
            Tempx_ = (int) (ScreenW * 0.06666666666666667);
            Tempx_ = Tempx_ * 2;
            Tempy_ = (int) (ScreenH * 0.05);
            imgScore = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/enemy.png"), Tempx_, Tempy_);
        } catch (Exception e) {
        }
    }
    
    /**
     * Stacks the buttons just above the 50-pixel bottom ad band. On 240x320 with a displacement of
     * 15 the band starts at 285, so the down button is at 248 and the up button at 211.
     */
    public void drawUp(Graphics g) {
        g.drawImage(imgUp, 0, (ScreenH - 50+AdsHeightDisplacement) - 2*imgUp.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawDown(Graphics g) {
        g.drawImage(imgDown, 0, (ScreenH -50+AdsHeightDisplacement) - imgDown.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void drawCotrol(Graphics g) {
        drawUp(g);
        drawDown(g);
    }

    /**
     * The coin and bird images are eight-frame strips, each frame a fifteenth of the screen width
     * wide. The life icon is one frame half of 0.1333 of the width. All three are 16 pixels tall
     * on a 320-tall screen.
     */
    void loadCoin() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        int Tempx1_ = 0;
        int Tempy1_ = 0;
        try {
            Tempx_ = (int) (ScreenW * 0.06666666666666667);
            Tempx_ = Tempx_ * 8;
            Tempy_ = (int) (ScreenH * 0.05);
            Tempx1_ = (int) (ScreenW * 0.13333333333333333);
            Tempy1_ = (int) (ScreenH * 0.05);
            imgCoin = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/points.png"), Tempx_, Tempy_);
            imgLife = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/Life.png"), Tempx1_ / 2, Tempy1_);
            imgBird = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/birds.png"), Tempx_, Tempy_);

        } catch (Exception e) {
        }
    }

    /**
     * This strip is three frames wide, the same size as the enemy image. drawActor chooses its
     * frame by lane.
     */
    void loadFrame() {
        int Tempx_ = 0;
        int Tempy_ = 0;
        try {
            Tempx_ = (int) (ScreenW * 0.175);
            Tempx_ = Tempx_ * 3;
            Tempy_ = (int) (ScreenH * 0.15625);

            imgFrame = LoadingCanvas.scaleImage(Image.createImage("/res/item/actor/frame.png"), Tempx_, Tempy_);
        } catch (Exception e) {
        }
    }

    /**
     * Cuts each strip into frames by dividing its width by its frame count: 8 for coins and birds,
     * 3 for enemy and frame, 2 for actors and the score icon. Any image that failed to load makes
     * this throw.
     */
    void createSprite() {

        gameBackground.createSprite(background, background.getWidth(), background.getHeight());
        System.out.println("Background");
        road.createSprite(imgRoad);
        System.out.println("imgRoad");
        for (int i = 0; i < noofcoins; i++) {
            coin[i].createSprite(imgCoin, imgCoin.getWidth() / 8, imgCoin.getHeight());
        }
        System.out.println("imgCoin");
        for (int i = 0; i < noofbird; i++) {
            bird[i].createSprite(imgBird, imgBird.getWidth() / 8, imgBird.getHeight());
        }
        System.out.println("imgBird");
        spriteEnemy = new Sprite(imgEnemy, imgEnemy.getWidth() / 3, imgEnemy.getHeight());
        System.out.println("imgEnemy");
        spritecoinscore = new Sprite(imgCoin, imgCoin.getWidth() / 8, imgCoin.getHeight());
        // Concept gets the enemy sprite here, so con must already exist, which the constructor's
        // order ensures.
        con.createSprite(spriteEnemy);
        System.out.println("imgCoin");
        // coinFrames cycles all eight coin frames; the other sequences alternate two frames.
        spritecoinscore.setFrameSequence(coinFrames);
        spriteLife = new Sprite(imgLife, imgLife.getWidth(), imgLife.getHeight());
        System.out.println("imgLife");
        spriteEnemyScreenScore = new Sprite(imgScore, imgScore.getWidth() / 2, imgScore.getHeight());
        System.out.println("imgScore");
        spriteEnemyScreenScore.setFrameSequence(scoreFrames);
        spriteFrame = new Sprite(imgFrame, imgFrame.getWidth() / 3, imgFrame.getHeight());
        System.out.println("imgFrame");
        sprite = new Sprite(imgActor, imgActor.getWidth() / 2, imgActor.getHeight());
        System.out.println("imgActor");
        sprite1 = new Sprite(imgActor1, imgActor1.getWidth() / 2, imgActor1.getHeight());
        System.out.println("imgActor1");
        sprite2 = new Sprite(imgActor2, imgActor2.getWidth() / 2, imgActor2.getHeight());
        System.out.println("imgActor2");
        sprite3 = new Sprite(imgActor3, imgActor3.getWidth() / 2, imgActor3.getHeight());
        System.out.println("imgActor3");
        sprite.setFrameSequence(actorFrames);
        sprite1.setFrameSequence(actorFrames);
        sprite2.setFrameSequence(actorFrames);
        sprite3.setFrameSequence(actorFrames);
        spriteReplaced = new Sprite(imgActorReplaced, imgActorReplaced.getWidth() / 2, imgActorReplaced.getHeight());
        spriteReplaced1 = new Sprite(imgActorReplaced1, imgActorReplaced1.getWidth() / 2, imgActorReplaced1.getHeight());
        spriteReplaced2 = new Sprite(imgActorReplaced2, imgActorReplaced2.getWidth() / 2, imgActorReplaced2.getHeight());
        spriteReplaced3 = new Sprite(imgActorReplaced3, imgActorReplaced3.getWidth() / 2, imgActorReplaced3.getHeight());
        spriteReplaced.setFrameSequence(replacedFrames);
        spriteReplaced1.setFrameSequence(replacedFrames);
        spriteReplaced2.setFrameSequence(replacedFrames);
        spriteReplaced3.setFrameSequence(replacedFrames);
        for (int i = 0; i < nooftree; i++) {
            tree[i].createSprite(imgTree, imgTree.getWidth(), imgTree.getHeight());
        }
        for (int i = 0; i < noofGrass; i++) {
            grass[i].createSprite(imgGrass, imgGrass.getWidth(), imgGrass.getHeight());
        }

        // If Constants.CANVAS_HEIGHT is 320, spriteFrame is 50 tall, so the lanes are at 160, 185,
        // 210 and 235.
        int temp = Constants.CANVAS_HEIGHT / 2;
        for (int i = 0; i < 4; i++) {
            pos[i] = temp;
            temp += spriteFrame.getHeight() / 2;
        }
    }

    void drawBackground(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Because finishX moves in steps of 5 and is compared with ==, its start and ScreenW / 3 must
     * differ by a multiple of 5. On width 240, going from 120 to 80 takes 8 moving frames.
     */
    void drawFinishLine(Graphics g) {
        g.drawImage(imgFinishRoad, finishX, CenterH - imgGrass.getHeight(), Graphics.TOP | Graphics.LEFT);
        // boolforright is set elsewhere and cleared here on pause and game over, so the line only
        // moves during play.
        if (boolforright) {
            finishX -= 5;
        }
        if (finishX == (ScreenW / 3)) {
            // When the line reaches a third of the width it jumps back to mid-screen. The
            // level-finish state then hands over to the Level Clear overlay.
            finishX = ScreenW / 2;
            boollevelfinish = false;
            goNextLevelBool = true;
        }
    }

/**
 * The task first runs after 100 ms and then every 100 ms. The null check keeps a second call from
 * adding another schedule.
 */
public void startTimer() {
        if (GameTimer == null) {
            GameTimer = new Timer();
            GameTimer.schedule(new GameAnimation(this), 100,100);
        }
    }

    /**
     * Stops further runs of the task scheduled by startTimer.
     */
    void endTimer() {
        GameTimer.cancel();
    }

    protected void paint(Graphics g) {
        // While the canvas is not at its expected size, play is halted and only the warning is
        // drawn.
        if (!screen_size) {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        drawBackground(g);
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
            drawScore(g);
        } else if (CurrentScreen == RScreen) {
            drawResult.drawResultPage(g);
        }
        // The pause overlay is drawn over both screens. The ads, back button and controls come
        // last, so they sit on top of everything.
        if (addclick) {
            drawPause(g);
        }
        drawAdd(g);
        drawBack(g);
        drawCotrol(g);
    }

    /**
     * When there is no collision, paints the actor sprite for the current lane at a quarter of the
     * screen width. In every case it then moves spriteFrame to the same lane so hit tests follow
     * the actor. Lanes 1 to 4 use frames 0, 1, 2 and 2.
     */
    void drawActor(Graphics g) {
        if (!collide) {
            if (spriteno == 1) {
                sprite.setPosition(CenterW / 2, pos[0]);
                sprite.paint(g);
            } else if (spriteno == 2) {
                sprite1.setPosition(CenterW / 2, pos[1]);
                sprite1.paint(g);
            } else if (spriteno == 3) {
                sprite2.setPosition(CenterW / 2, pos[2]);
                sprite2.paint(g);
            } else if (spriteno == 4) {
                sprite3.setPosition(CenterW / 2, pos[3]);
                sprite3.paint(g);
            }
        }
        // This is a static copy of the lane that other classes can read.
        chkspriteno = spriteno;
        if (spriteno == 1) {
            spriteFrame.setFrame(0);
            spriteFrame.setPosition(CenterW / 2, pos[0]);
        } else if (spriteno == 2) {
            spriteFrame.setFrame(1);
            spriteFrame.setPosition(CenterW / 2, pos[1]);
        } else if (spriteno == 3) {
            spriteFrame.setFrame(2);
            spriteFrame.setPosition(CenterW / 2, pos[2]);
        } else if (spriteno == 4) {
            spriteFrame.setFrame(2);
            spriteFrame.setPosition(CenterW / 2, pos[3]);
        }
    }

    /**
     * Paints the replacement sprite in the current lane. drawGamesection calls it instead of
     * drawActor once collide is set.
     */
    void drawCollisionwithEnemy(Graphics g) {
        if (spriteno == 1) {
            spriteReplaced.setPosition(CenterW / 2, pos[0]);
            spriteReplaced.paint(g);
        } else if (spriteno == 2) {
            spriteReplaced1.setPosition(CenterW / 2, pos[1]);
            spriteReplaced1.paint(g);
        } else if (spriteno == 3) {
            spriteReplaced2.setPosition(CenterW / 2, pos[2]);
            spriteReplaced2.paint(g);
        } else if (spriteno == 4) {
            spriteReplaced3.setPosition(CenterW / 2, pos[3]);
            spriteReplaced3.paint(g);
        }
    }

    /**
     * Always draws the sky and road. Grass, birds, trees, coins and Concept are drawn and
     * hit-tested only during active play. The finish line, the actor, and any life-lost,
     * level-clear, ready, pause or game-over overlay follow on top.
     */
    void drawGamesection(Graphics g) {
        gameBackground.drawBackground(g);
        road.drawRoad(g);
        if (beginGame && !boollevelfinish && !boolready && !goNextLevelBool && !boollifelost && !boolpause) {
            for (int i = 0; i < noofGrass; i++) {
                grass[i].drawGrass(g);
            }
            for (int i = 0; i < noofbird; i++) {
                bird[i].drawTree(g);
            }
            for (int i = 0; i < nooftree; i++) {
                tree[i].drawTree(g);
            }
            for (int i = 0; i < noofcoins; i++) {
                coin[i].drawTree(g);
            }
            con.draw(g);
            // Bounding boxes: MicroEmulator 2.0.4's pixel-level test throws for any frame but the
            // first, and spriteFrame uses frames 1 and 2 in lanes 2 to 4.
            for (int i = 0; i < nooftree; i++) {
                if (spriteFrame.collidesWith(tree[i].spriteTree, false)) {
                    collisionBool = true;
                    collide = true;
                    // Moving this tree's current X entry to -50 puts it off screen, so the same
                    // hit is not counted again on the next frame.
                    tree[i].X[tree[i].i] = -50;
                }
            }
            for (int i = 0; i < noofGrass; i++) {
                if (spriteFrame.collidesWith(grass[i].spriteGrass, false)) {
                    collisionBool = true;
                    collide = true;
                    grass[i].X[grass[i].i] = -50;
                }
            }
            for (int i = 0; i < noofcoins; i++) {
                if (spriteFrame.collidesWith(coin[i].spriteCoin, false)) {
                    collisionBoolCoin = true;
                    // Each coin gives one point, and moving it to -50 keeps one coin from scoring
                    // on several frames.
                    points += 1;
                    coin[i].X[coin[i].i] = -50;
                }
            }
        }

        if (boollevelfinish) {
            drawFinishLine(g);

        }
        // This choice repeats drawActor's own collide check, so drawActor only ever paints here
        // when collide is false.
        if (collide) {
            drawCollisionwithEnemy(g);
        } else {
            drawActor(g);
        }
        if (boollifelost) {
            lifelost(g);
        }
        if (goNextLevelBool) {
            drawGoNexLevel(g);
        }
        // Ready takes precedence over pause, and pause over game over. While paused, every frame
        // clears beginGame and boolforright, which stops the finish line from moving.
        if (boolready) {
            drawReady(g);
        } else if (boolpause) {
            drawPause(g);
            beginGame = false;
            boolforright = false;
        } else if (gameover) {
            gameOver(g);
        }
    }

    /**
     * This static method increases the displayed count and then checks for a level end.
     */
    public static void score() {
        count++;
        ChangeLevel();
    }

    /**
     * When life reaches 0, the method sets gameover and clears the play flags, so drawGamesection
     * shows the game-over image on the next paint.
     */
    public void loseLife() {
        life--;
        if (life == 0) {
            gameover = true;
            beginGame = false ;
            boolready = false;
            goNextLevelBool = false;
            boollifelost = false;
            boolforright = false;
        }
    }

    void lifelost(Graphics g) {
        g.drawImage(imgLifeLost, CenterW, CenterH, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Starts a thread that sleeps 1.5 s once and then ends the Ready state and starts play.
     */
    public void showReady() {
        new Thread(new Runnable() {

            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(1500);
                        if (counter == 1) {
                            flag = false;
                            boolready = false;
                            beginGame = true ;
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }

    /**
     * The HUD row sits just below the top ad band: y = 50 - AdsHeightDisplacement, so 35 on a
     * 320-tall screen.
     */
    public void drawScore(Graphics g) {
        g.setColor(255, 0, 0);
        spriteLife.setFrame(0);
        // The life icon sits two icon widths from the right edge, and its number half an icon
        // width from the edge.
        spriteLife.setPosition(ScreenW - 2 * imgLife.getWidth(), 50 - AdsHeightDisplacement);
        spriteLife.paint(g);
        g.drawString(life + "", ScreenW - imgLife.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        spriteEnemyScreenScore.setPosition(0, 50 - AdsHeightDisplacement);
        spriteEnemyScreenScore.paint(g);
        g.drawString(count + "", imgScore.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
    }

    void drawBack(Graphics g) {
        // The image is placed flush with the bottom-right corner.
        g.drawImage(LoadingCanvas.back, (ScreenW - LoadingCanvas.back.getWidth()), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * repaint only queues a paint. serviceRepaints blocks until that paint has finished, so
     * callers see the updated screen.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    // negative codes are the device's soft and navigation keys
    protected void keyPressed(int key) {
        switch (key) {
            // KEY_NUM8 moves one lane down and stops at 4. KEY_NUM2 moves one lane up and stops at
            // 1. For example, pressing 8 in lane 4 keeps lane 4.
            case Canvas.KEY_NUM8: {
                if (spriteno > 3) {
                    spriteno = 4;
                } else {
                    spriteno++;
                }
            }
            break;
            case Canvas.KEY_NUM2: {
                if (spriteno < 2) {
                    spriteno = 1;
                } else {
                    spriteno--;
                }
            }
            break;
            // -5 confirms the current selection, -7 goes back to the menu, -6 pauses, and -1 and
            // -2 move the selection among the ad banners and the game.
            case -5:
                HandelOKKey();
                break;
            case -7:
                HandleRight();
                break;
            case -6:
                boolpause = true;
                break;
            case -1:
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            default:
        }
        repaint();
    }

    /**
     * Releasing key -4 sets n back to 2.
     */
    protected void keyReleased(int key) {
        switch (key) {
            case -4:
                n = 2;
                break;
            default:
        }
        repaint();
    }

    private void HandleRight() {
        AppMidlet.StartMenuScreen();
    }

    /**
     * With both ads on, the selection runs from 0 to 2. With only the top ad off it runs from 1 to
     * 2, and with only the bottom ad off from 0 to 1.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Expects element 0 to be an Image and element 1 a String. The same ad goes to both banners. A
     * null image falls back to tempImg and the default link, and the canvas then repaints at once.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);

        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);

        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = tempImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
        }

        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = tempImg;
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        }
        mypaint();
    }

    /**
     * Whatever the error code, both banners fall back to tempImg and the default link.
     */
    public void adsReceivedError(int i) {
        try {
            MenuCanvas.addImg1 = MenuCanvas.addImg = tempImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * count is tested as it stands, so a level ends at 30, 60, 90 and so on.
     */
    static void ChangeLevel() {
        if (count % 30 == 0) {
            boollevelfinish = true;
        }
    }

    /**
     * Draws a yellow strip behind the selected banner, then the bottom banner and then the top
     * one. Any exception, such as a banner image not yet set, skips the rest of the drawing for
     * that frame.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, -AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), MenuCanvas.addImg.getHeight() + 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, ScreenH - MenuCanvas.addImg1.getHeight() - 2+AdsHeightDisplacement, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }
            g.drawImage(MenuCanvas.addImg1, 0, ScreenH - MenuCanvas.addImg1.getHeight()+AdsHeightDisplacement, 0);
            g.drawImage(MenuCanvas.addImg, 0, -AdsHeightDisplacement, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Pauses first so play does not run on while the platform handles the request. A failed
     * request is ignored.
     */
    void openBottumURl() {
        boolpause = true;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    void openTopURl() {
        boolpause = true;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }

    private void showisOrientationChange(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", ScreenW / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", ScreenW / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", ScreenW / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", ScreenW / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Each paint while gameover is set starts a thread. After 1 s it switches to the result page
     * if the game is still over.
     */
    private void gameOver(Graphics g) {
        g.drawImage(imgGameOver, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        new Thread(new Runnable() {

            public void run() {
                int counter = 0;
                boolean flag = true;
                while (flag) {
                    try {
                        counter++;
                        Thread.sleep(1000);
                        if (counter == 1) {
                            flag = false;
                            if (gameover) {
                                CurrentScreen = RScreen;
                            }
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        }).start();
    }

    /**
     * Only the exact Constants size counts as valid, so a portrait-to-landscape turn stops play
     * until the size is restored.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    /**
     * On the result page, a press is forwarded to drawResult's pointerReleased handler.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            } else {
                drawResult.pointerReleased(x, y);
            }
        }
    }

    /**
     * A release in the bottom-right back-button area leaves for the menu, the same area
     * calculateSelectionitem checks on press.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (x > (ScreenW - LoadingCanvas.back.getWidth()) && y > (ScreenH - LoadingCanvas.back.getHeight())) {
                beginGame = false;
                AppMidlet.StartMenuScreen();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Regions are checked in this order: back button, bottom ad band, top ad band, up button, down
     * button, then the central band. The first match wins. On 240x320 the bottom band is y >= 285
     * and the top band y < 35. The up button is x < 33 and 211 < y < 248, which also lies inside
     * the central band (80 to 240), but the up button is checked first.
     */
    void calculateSelectionitem(int x, int y) {
        if (x > (ScreenW - LoadingCanvas.back.getWidth()) && y > (ScreenH - LoadingCanvas.back.getHeight())) {
            beginGame = false;
            AppMidlet.StartMenuScreen();
        } else if (y >= (ScreenH - 50+AdsHeightDisplacement)) {
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
            HandelOKKey();
        } else if (y < (50-AdsHeightDisplacement)) {
            System.out.println("top ADS");
            selectedMenu = 0;
            HandelOKKey();
        } else if ((x > 0 && x < imgUp.getWidth()) && (y > (ScreenH -50+AdsHeightDisplacement)-2*imgUp.getHeight() && y < (ScreenH -50+AdsHeightDisplacement)-imgUp.getHeight())) {
            System.out.println("We are in calculate UP");
            // The upper button moves the actor one lane up, so it sends KEY_NUM2.
            keyPressed(Canvas.KEY_NUM2);
        } else if ((x > 0 && x < imgDown.getWidth()) && (y > (ScreenH -50+AdsHeightDisplacement)-imgDown.getHeight() && y < (ScreenH -50+AdsHeightDisplacement))){
            System.out.println("We are in calculate Down");
            keyPressed(Canvas.KEY_NUM8);
        } else if (x > 0 && x < ScreenW && y > CenterH-imgPause.getHeight() && y < CenterH+imgPause.getHeight() ) {
            if (boolpause) {
                boolpause = false;
            }
            selectedMenu = 1;
            beginGame = true;
        }
        mypaint();
    }

    /**
     * Hiding the canvas pauses the game, so it does not run on while the canvas is hidden.
     */
    protected void hideNotify() {
        beginGame = false ;
        boolpause = true;
    }
    /**
     * Moving the selection off the game pauses it, and landing on MaxMenuItem resumes it. For
     * example, with a range of 0 to 2, going up from 0 gives -1, pauses, and wraps to 2. The pause
     * stays because the wrap comes after the check. On the result page the selection is simply set
     * to 0.
     */
    private void HandleUp() {
        if (CurrentScreen == GScreen) {
            selectedMenu--;
            if (selectedMenu != MaxMenuItem) {
                beginGame = false ;
                boolpause = true;
            }
            if (selectedMenu == MaxMenuItem) {
                beginGame = true;
                boolpause = false;

            }
            if (selectedMenu < selectedMenuMinValue) {
                selectedMenu = selectedMenuMaxValue;
            }
        } else {
            selectedMenu = 0;
        }
    }

    /**
     * This mirrors HandleUp. Going down from 2 gives 3, pauses, and wraps to the minimum value.
     */
    private void HandleDown() {
        if (CurrentScreen == GScreen) {
            selectedMenu++;
            if (selectedMenu != MaxMenuItem) {
                beginGame = false ;
                boolpause = true;
            }
            if (selectedMenu == MaxMenuItem) {
                beginGame = true;
                boolpause = false;

            }
            if (selectedMenu > selectedMenuMaxValue) {
                selectedMenu = selectedMenuMinValue;
            }
        } else {
            selectedMenu = 0;
        }
    }

    /**
     * Selection 0 and MaxMenuItem + 1 pause play and open the top and the bottom ad's URL; any
     * other selection resumes play.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            beginGame = false;
            boolpause = true;
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            beginGame = false;
            boolpause = true;
            openBottumURl();
        } else {
            beginGame = true;
            boolpause = false;
        }
    }

    /**
     * This overlay and drawPause are centred on the canvas's actual size from getWidth and
     * getHeight, not on ScreenW and ScreenH.
     */
    private void drawGoNexLevel(Graphics g) {
        g.drawImage(imgLevelClear, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    private void drawPause(Graphics g) {
        g.drawImage(imgPause, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

}
