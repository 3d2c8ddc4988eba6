/*
 * Runs the MIDlet once in the headless emulator and keeps it in static fields across tests,
 * because JUnit makes a new test object for each test; after a test exits the MIDlet, the next
 * @Before starts a fresh one. Tests drive it with key and pointer events through the display, each
 * followed by settle, and they poll with waitFor for changes that the timers make. They read
 * GameCanvas state directly. They check drawing by painting the current screen into an off-screen
 * image and reading single pixels. Emulator messages collect in requested, where the ad tests look
 * for the URLs that were opened.
 */
package telrivan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.AdClient;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import telrivan.resource.Tree;

/** The jobs of ../shared/jobs.md, each through the MIDlet as the headless emulator starts it. */
public class KillEmAllTest {

    // The placeholder images' colours.
    static final int READY = 0x00C864, LOST = 0x8B0000, LEVEL_CLEAR = 0x00A0A0, GAME_OVER = 0x500000,
            PAUSE = 0x6464B4, HOUSE_AD = 0xFF8C00, LIFE = 0xFF69B4, KILLS_ICON = 0xDC3C3C, BACK = 0xE6E6E6;
    /**
     * The URL the top ad band is expected to open when tapped.
     */
    static final String HOUSE_URL = "http://www.gamestudio.example/";

    /**
     * Classes of the screens seen while start waits for the menu, in order, with repeats in a row
     * dropped.
     */
    static Vector shown = new Vector();
    /**
     * Text of each message the emulator reports, gathered for the whole class run.
     */
    static Vector requested = new Vector();
    static KillEmAll midlet;
    static GameCanvas game;

    @BeforeClass
    public static void listen() {
        // Registered once per class, so each message is noted once.
        Message.addListener((level, title, text, cause) -> requested.addElement(text));
    }

    /** Starts the MIDlet when none runs, noting each screen it shows until the menu. */
    @Before
    public void start() throws Exception {
        // A MIDlet left running by an earlier test is reused as it stands.
        if (MIDletBridge.getCurrentMIDlet() instanceof KillEmAll) {
            return;
        }
        shown.removeAllElements();
        // Headless.main runs on a thread of its own so that this thread can poll meanwhile. The
        // arguments ask for an in-memory record store, the system class loader and a resizable 240
        // x 320 device matching Constants.
        new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--resizableDevice", "240", "320", "telrivan.KillEmAll"})).start();
        waitFor("the menu", () -> {
            Displayable now = current();
            // A class is added only when it differs from the last one, so however often the loop
            // polls, the loading screen followed by the menu gives exactly two entries.
            if (now != null && (shown.isEmpty() || shown.lastElement() != now.getClass())) {
                shown.addElement(now.getClass());
            }
            return now instanceof MenuCanvas;
        });
        midlet = (KillEmAll) MIDletBridge.getCurrentMIDlet();
        // The game's canvas is made before the menu in startApp's thread, so it is set once the
        // menu shows.
        game = midlet.game;
    }

    /** What the running KillEmAll shows, or null. */
    static Displayable current() {
        MIDletAccess running = MIDletBridge.getMIDletAccess();
        // This is null while no KillEmAll runs or its display is not yet set, for example during
        // start or after Exit.
        boolean ours = running != null && running.midlet instanceof KillEmAll && running.getDisplayAccess() != null;
        return ours ? running.getDisplayAccess().getCurrent() : null;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int code) throws InterruptedException {
        // Press and release go in together, and settle waits until both handlers have run.
        display().keyPressed(code);
        display().keyReleased(code);
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Waits until the display has handled the events put before. */
    static void settle() throws InterruptedException {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs only after the events queued before it are handled, so the countdown
        // marks that point; the 20 s bound fails the test instead of hanging it.
        display().getDisplay().callSerially(handled::countDown);
        assertTrue(handled.await(20, TimeUnit.SECONDS));
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms for up to 20 s, and the failure message names what was awaited.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** The colour at x, y of what the display paints now. */
    static int colourAt(int x, int y) {
        // This paints the current screen fresh into a 240 x 320 image, so the pixel is what paint
        // draws now. The alpha byte is masked off to compare with the RGB constants.
        Image screen = Image.createImage(240, 320);
        display().paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Waits until screen is on the display and the old one has been hidden. */
    static void showing(Displayable screen) throws InterruptedException {
        waitFor(screen.getClass().getSimpleName(), () -> current() == screen);
        // settle lets the events queued with the screen change finish first.
        settle();
    }

    /** From the menu's Play through the ready image into play. */
    static void play() throws InterruptedException {
        // The test goes through the menu each time, since a test may leave the game or the result
        // page showing; -5 confirms the menu's selection, which must be Play here.
        midlet.StartMenuScreen();
        showing(midlet.menu);
        key(-5);
        // boolready clearing marks the end of the ready image.
        waitFor("play", () -> current() == game && !game.boolready);
    }

    /** Moves the actor into the lane of the item in play, and that item to the actor's x. */
    static void runInto(Tree item) throws InterruptedException {
        Sprite sprite = item.spriteTree;
        // This waits until the sprite has been painted at the item's current x, so its y is the
        // lane picked for this item.
        waitFor("the item drawn where it is", () -> sprite.getX() == item.X[item.i]);
        int frameH = GameCanvas.spriteFrame.getHeight();
        // This inverts Scenery.laneY: y + h = H/2 + lane * frameH/2 + frameH, so lane = (y + h -
        // H/2 - frameH) * 2 / frameH, and 1 is added because spriteno counts from 1. With frameH
        // 40 and lane 2, y + h = 240 gives (240 - 160 - 40) * 2 / 40 = 2, so spriteno is 3.
        game.spriteno = (sprite.getY() + sprite.getHeight() - Constants.CANVAS_HEIGHT / 2 - frameH) * 2 / frameH + 1;
        item.X[item.i] = game.CenterW / 2;
    }

    /** The lane, 0 to 3, of the enemy as last drawn. */
    static int enemyLane() {
        return (GameCanvas.spriteEnemy.getY() - Constants.CANVAS_HEIGHT / 2) * 2 / GameCanvas.spriteFrame.getHeight();
    }

    @Test
    public void startShowsTheLoadingScreenThenTheMenu() {
        assertEquals(LoadingCanvas.class, shown.firstElement());
        assertEquals(MenuCanvas.class, shown.lastElement());
        assertEquals(2, shown.size());
    }

    @Test
    public void menuPlayShowsReadyThenPlayAndExitEndsTheMidlet() throws Exception {
        midlet.StartMenuScreen();
        showing(midlet.menu);
        // -2 moves the selection forward to Exit and -1 back to Play, then -5 confirms.
        key(-2);
        key(-1);
        key(-5);
        showing(game);
        assertEquals(READY, colourAt(120, 120));
        waitFor("play after the ready image", () -> !game.boolready && GameCanvas.beginGame);
        key(-7);
        showing(midlet.menu);
        // No settle: Exit ends the display with the MIDlet.
        display().pointerPressed(120, Constants.CANVAS_HEIGHT / 2 + 20);
        waitFor("the end of the MIDlet", () -> !(MIDletBridge.getCurrentMIDlet() instanceof KillEmAll));
    }

    @Test
    public void theRunScrollsAndTheHudShowsLivesAndKills() throws Exception {
        play();
        // The x values of the tree and bird in play are noted; scrolling shows as both getting
        // smaller.
        int tree = game.tree[0].X[game.tree[0].i];
        int bird = game.bird[0].X[game.bird[0].i];
        waitFor("scrolling", () -> game.tree[0].X[game.tree[0].i] < tree && game.bird[0].X[game.bird[0].i] < bird);
        // The HUD row sits 2 pixels below the top ad band's lower edge.
        int hud = 50 - GameCanvas.AdsHeightDisplacement + 2;
        assertEquals(LIFE, colourAt(Constants.CANVAS_WIDTH - 30, hud));
        assertEquals(KILLS_ICON, colourAt(2, hud));
    }

    @Test
    public void lanesStayWithinOneToFour() throws Exception {
        play();
        // Two up moves from any lane clamp at 1, and four down moves clamp at 4.
        key(Canvas.KEY_NUM2);
        key(Canvas.KEY_NUM2);
        assertEquals(1, game.spriteno);
        for (int i = 0; i < 4; i++) {
            key(Canvas.KEY_NUM8);
        }
        assertEquals(4, game.spriteno);
        // The test expects a tap at y 230 to pick lane 3 and one at y 260 to pick lane 4.
        tap(10, 230);
        assertEquals(3, game.spriteno);
        tap(10, 260);
        assertEquals(4, game.spriteno);
    }

    @Test
    public void anObstacleCostsALifeThenPlayGoesOn() throws Exception {
        play();
        runInto(game.tree[0]);
        // A hit brings the next tree in, which changes i, so the index is kept to detect that.
        int hit = game.tree[0].i;
        waitFor("the life-lost image", () -> GameCanvas.boollifelost && game.collide);
        // A new game starts with 5 lives, as the result-page test checks, so one hit leaves 4.
        assertEquals(4, game.life);
        assertEquals(LOST, colourAt(120, 160));
        waitFor("the next tree", () -> game.tree[0].i != hit);
        waitFor("play again", () -> !GameCanvas.boollifelost && !game.collide);
    }

    @Test
    public void aCoinAddsToPoints() throws Exception {
        play();
        runInto(game.coin[0]);
        waitFor("points", () -> GameCanvas.points > 0);
    }

    @Test
    public void thirtyKillsRollInTheFinishLineThenTheLevelClearImage() throws Exception {
        play();
        // 99 lives keep a stray hit from ending the game while waiting, and a count of 29 makes
        // the next kill the thirtieth.
        game.life = 99;
        GameCanvas.count = 29;
        waitFor("the enemy past the actor two lanes away", () -> {
            // On each poll the actor is kept two lanes away from the enemy so it passes unkilled;
            // enemy lane 1 gives (1 + 2) % 4 + 1 = 4.
            game.spriteno = (enemyLane() + 2) % 4 + 1;
            return GameCanvas.spriteEnemy.getX() + GameCanvas.spriteEnemy.getWidth() < game.CenterW / 2;
        });
        assertEquals(0, game.scoreenemy);
        waitFor("a kill", () -> {
            // Now the actor follows the enemy's lane until a kill counts.
            game.spriteno = enemyLane() + 1;
            return game.scoreenemy == 1;
        });
        assertEquals(30, GameCanvas.count);
        waitFor("the level-clear image", () -> GameCanvas.goNextLevelBool);
        assertEquals(LEVEL_CLEAR, colourAt(120, 160));
        waitFor("play again", () -> !GameCanvas.goNextLevelBool && !GameCanvas.boollevelfinish);
    }

    @Test
    public void theLastLifeEndsTheGameAndTheResultPageStartsANewOne() throws Exception {
        play();
        game.life = 1;
        // The next animation step turns this into loseLife, and with one life left that is game
        // over, with no life-lost image.
        GameCanvas.collisionBool = true;
        waitFor("game over", () -> game.gameover);
        assertEquals(GAME_OVER, colourAt(120, 160));
        waitFor("the result page", () -> game.CurrentScreen == game.RScreen);
        assertEquals(KILLS_ICON, colourAt(22, 77));
        // The test expects y 10 to lie above the range that DrawResultPage.pointerReleased
        // accepts, so the page stays.
        tap(120, 10);
        assertEquals(game.RScreen, game.CurrentScreen);
        tap(120, 160);
        // gameOver starts a one-second thread at each paint; none may end the new game.
        Thread.sleep(1100);
        assertEquals(game.GScreen, game.CurrentScreen);
        assertEquals(5, game.life);
    }

    @Test
    public void leftSoftKeyAndHidingPauseOkAndTapResume() throws Exception {
        play();
        // In the game's own menu, selection 1 resumes play, while 0 and 2 are the ad bands, as
        // adSelectionWrapsAndOnlyTheGameResumes shows.
        game.selectedMenu = 1;
        key(-6);
        assertEquals(PAUSE, colourAt(120, 160));
        assertFalse(GameCanvas.beginGame);
        key(-5);
        assertTrue(GameCanvas.beginGame);
        // Hiding the game and showing it again must leave it paused.
        Display.getDisplay(midlet).setCurrent(midlet.menu);
        showing(midlet.menu);
        Display.getDisplay(midlet).setCurrent(game);
        showing(game);
        assertEquals(PAUSE, colourAt(120, 160));
        tap(120, 160);
        assertTrue(GameCanvas.beginGame);
        assertFalse(PAUSE == colourAt(120, 160));
    }

    @Test
    public void eachAdBandOpensItsOwnUrl() throws Exception {
        play();
        game.selectedMenu = 1;
        requested.removeAllElements();
        assertEquals(HOUSE_AD, colourAt(120, 5));
        // -2 moves the selection from 1 to 2, the bottom band, and -5 opens that band's URL.
        MenuCanvas.addURL1 = "http://bottom.example/";
        key(-2);
        key(-5);
        waitFor("the bottom ad's URL", () -> requested.toString().contains("http://bottom.example/"));
        tap(120, 5);
        waitFor("the top ad's URL", () -> requested.toString().contains(HOUSE_URL));

        // With both properties set, AdClient serves back.png with that URL. They are cleared in
        // finally so that later requests get no ad.
        System.setProperty("ads.image", "src/main/resources/res/back.png");
        System.setProperty("ads.url", "http://network.example/ad");
        try {
            AdClient.requestAd(game);
            waitFor("the network's ad", () -> "http://network.example/ad".equals(MenuCanvas.addURL1));
        } finally {
            System.clearProperty("ads.image");
            System.clearProperty("ads.url");
        }
        assertEquals(BACK, colourAt(5, 5));
        // A tap in the bottom band now opens the network's URL.
        tap(120, Constants.CANVAS_HEIGHT - 5);
        waitFor("the network's URL", () -> requested.toString().contains("http://network.example/ad"));
    }

    @Test
    public void rightSoftKeyAndTheBackButtonReturnToTheMenu() throws Exception {
        play();
        key(-7);
        showing(midlet.menu);
        play();
        // The bottom-right corner is where the back button lies, inside the bottom band.
        tap(Constants.CANVAS_WIDTH - 5, Constants.CANVAS_HEIGHT - 5);
        showing(midlet.menu);
    }

    @Test
    public void anotherSizeShowsTheOrientationNoticeAndStopsPlay() throws Exception {
        play();
        // 0x191919 is the 25, 25, 25 fill the screens use. finally restores 240 x 320 so that
        // later tests and the HUD check below run at the intended size.
        resize(320, 240);
        try {
            assertEquals(0x191919, colourAt(120, 160));
            assertFalse(GameCanvas.beginGame);
        } finally {
            resize(240, 320);
        }
        assertEquals(LIFE, colourAt(Constants.CANVAS_WIDTH - 30, 50 - GameCanvas.AdsHeightDisplacement + 2));
    }

    @Test
    public void adSelectionWrapsAndOnlyTheGameResumes() throws Exception {
        play();
        game.selectedMenu = 1;
        // -1 steps back and -2 forward, both wrapping over 0 to 2: 1, 0, 2, 0, 1. Only landing on
        // 1 resumes play.
        key(-1);
        assertEquals(0, game.selectedMenu);
        assertFalse(GameCanvas.beginGame);
        key(-1);
        assertEquals(2, game.selectedMenu);
        key(-2);
        assertEquals(0, game.selectedMenu);
        assertFalse(GameCanvas.beginGame);
        key(-2);
        assertEquals(1, game.selectedMenu);
        assertTrue(GameCanvas.beginGame);
    }

    @Test
    public void scaleImageIsNearestNeighbourAndKeepsTransparency() {
        // A 2 x 1 source, opaque on the left and fully transparent on the right, is scaled to 4 x
        // 2. Column x maps to x * 2 / 4, so 0 and 1 take the left pixel and 2 and 3 the right;
        // both rows map to source row 0.
        Image scaled = LoadingCanvas.scaleImage(Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000}, 2, 1, true), 4, 2);
        int[] rgb = new int[8];
        scaled.getRGB(rgb, 0, 4, 0, 0, 4, 2);
        assertArrayEquals(new int[] {0xFFFF0000, 0xFFFF0000, 0, 0, 0xFFFF0000, 0xFFFF0000, 0, 0}, rgb);
    }

    static void resize(int w, int h) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
        display().sizeChanged();
    }
}
