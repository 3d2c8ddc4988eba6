package telrivan;

import java.util.TimerTask;

/**
 * GameCanvas's animation step, run every 100 ms: scrolls the scene while play is on, steps the
 * sprites' frames, turns a hit into a lost life, ends the life-lost and level-clear images after
 * about 1.5 s and repaints.
 */
public class GameAnimation extends TimerTask {

    GameCanvas canvas;
    // 15 runs of 100 ms.
    static final int MaxDelay = 15;

    public GameAnimation(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        if (GameCanvas.beginGame) {
            GameCanvas.boolforright = true;
        }
        GameCanvas.sprite.nextFrame();
        GameCanvas.sprite1.nextFrame();
        GameCanvas.sprite2.nextFrame();
        GameCanvas.sprite3.nextFrame();
        GameCanvas.spriteReplaced.nextFrame();
        GameCanvas.spriteReplaced1.nextFrame();
        GameCanvas.spriteReplaced2.nextFrame();
        GameCanvas.spriteReplaced3.nextFrame();
        GameCanvas.spritecoinscore.nextFrame();
        GameCanvas.spriteEnemyScreenScore.nextFrame();
        if (GameCanvas.collisionBool) {
            GameCanvas.collisionBool = false;
            canvas.loseLife();
            if (!canvas.gameover) {
                GameCanvas.boollifelost = true;
                canvas.delay = 0;
            }
        }
        if (GameCanvas.boollifelost || GameCanvas.goNextLevelBool) {
            canvas.delay++;
            if (canvas.delay >= MaxDelay) {
                canvas.delay = 0;
                GameCanvas.boollifelost = false;
                canvas.collide = false;
                GameCanvas.goNextLevelBool = false;
            }
        }
        canvas.mypaint();
    }
}
