package telrivan.resource;

import telrivan.Constants;
import telrivan.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The enemies: GameCanvas.MaxEnemy of them run in from the right, each in a random lane. One that
 * the actor runs into in its own lane is killed and counts for the canvas; a killed one, and one
 * that leaves on the left, comes back on the right.
 */
public class Concept {

    GameCanvas canvas;
    Sprite spriteEnemy;
    int X[], Lane[];
    // Pixels moved in each draw.
    int Step = 5;

    public Concept(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void createSprite(Sprite enemy) {
        spriteEnemy = enemy;
    }

    public void resetItems() {
        X = new int[GameCanvas.MaxEnemy];
        Lane = new int[GameCanvas.MaxEnemy];
        for (int k = 0; k < GameCanvas.MaxEnemy; k++) {
            comeIn(k);
        }
    }

    void comeIn(int k) {
        X[k] = Constants.CANVAS_WIDTH + Scenery.random.nextInt(Constants.CANVAS_WIDTH);
        Lane[k] = Scenery.randomLane();
    }

    public void draw(Graphics g) {
        for (int k = 0; k < X.length; k++) {
            X[k] -= Step;
            spriteEnemy.setPosition(X[k], Scenery.laneY(Lane[k], spriteEnemy.getHeight()));
            spriteEnemy.paint(g);
            // chkspriteno counts lanes from 1.
            if (Lane[k] + 1 == GameCanvas.chkspriteno && spriteEnemy.collidesWith(GameCanvas.spriteFrame, false)) {
                canvas.scoreenemy++;
                GameCanvas.score();
                comeIn(k);
            } else if (X[k] + spriteEnemy.getWidth() <= 0) {
                comeIn(k);
            }
        }
    }
}
