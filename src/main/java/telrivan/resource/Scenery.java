package telrivan.resource;

import telrivan.Constants;
import telrivan.GameCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * What scrolls with the run. startTimer makes one Timer, on the first call only; its task moves the
 * scenery left every 100 ms while GameCanvas.boolforright is set.
 */
public abstract class Scenery {

    static Random random = new Random();
    Timer SceneryTimer;
    // Pixels moved in each step.
    int Step = 5;

    public void startTimer() {
        if (SceneryTimer == null) {
            SceneryTimer = new Timer();
            SceneryTimer.schedule(new TimerTask() {

                public void run() {
                    if (GameCanvas.boolforright) {
                        move();
                    }
                }
            }, 100, 100);
        }
    }

    abstract void move();

    /**
     * The y at which an item h tall stands on the actor's feet line in lane 0..3. Lane tops are the
     * rows that GameCanvas.createSprite puts in pos.
     */
    static int laneY(int lane, int h) {
        int frameH = GameCanvas.spriteFrame.getHeight();
        return Constants.CANVAS_HEIGHT / 2 + lane * frameH / 2 + frameH - h;
    }

    static int randomLane() {
        return random.nextInt(4);
    }
}
