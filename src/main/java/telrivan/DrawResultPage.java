package telrivan;

import javax.microedition.lcdui.Graphics;

/**
 * The result page that GameCanvas shows after a game over: that game's kills and coins. A tap on
 * it starts a new game.
 */
public class DrawResultPage {

    GameCanvas canvas;
    KillEmAll AppMidlet;

    public DrawResultPage(GameCanvas canvas, KillEmAll midlet) {
        this.canvas = canvas;
        AppMidlet = midlet;
    }

    public void drawResultPage(Graphics g) {
        int top = 50 - GameCanvas.AdsHeightDisplacement + 40;
        g.setColor(25, 25, 25);
        g.fillRect(0, 50 - GameCanvas.AdsHeightDisplacement, canvas.ScreenW, canvas.ScreenH - 100 + 2 * GameCanvas.AdsHeightDisplacement);
        g.setColor(255, 255, 255);
        g.setFont(GameCanvas.ScreenFont);
        GameCanvas.spriteEnemyScreenScore.setPosition(20, top);
        GameCanvas.spriteEnemyScreenScore.paint(g);
        g.drawString("Kills: " + canvas.scoreenemy, 50, top, Graphics.TOP | Graphics.LEFT);
        GameCanvas.spritecoinscore.setPosition(20, top + 40);
        GameCanvas.spritecoinscore.paint(g);
        g.drawString("Coins: " + GameCanvas.points, 50, top + 40, Graphics.TOP | Graphics.LEFT);
        g.drawString("Tap to play again", canvas.ScreenW / 2, top + 100, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * A press between the two ad bands starts a new game. The back button lies inside the bottom
     * band, so it is left to GameCanvas.
     */
    public void pointerReleased(int x, int y) {
        if (y >= 50 - GameCanvas.AdsHeightDisplacement && y < canvas.ScreenH - 50 + GameCanvas.AdsHeightDisplacement) {
            AppMidlet.StartGameScreen();
        }
    }
}
