package telrivan.resource;

import telrivan.Constants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Obstacles that come one after another from beyond the right edge, each in a random lane. X holds
 * the x of each item and i the item in play; once that one has passed the left edge, or was set to
 * x = -50 after a hit, the next comes in.
 */
public class Tree extends Scenery {

    public Sprite spriteTree;
    public int X[] = new int[3];
    public int i;
    int Y;

    public void createSprite(Image img, int w, int h) {
        spriteTree = new Sprite(img, w, h);
    }

    public void setCoordinates() {
        i = X.length - 1;
        comeIn();
    }

    void comeIn() {
        i = (i + 1) % X.length;
        X[i] = Constants.CANVAS_WIDTH + random.nextInt(Constants.CANVAS_WIDTH);
        Y = placeY();
    }

    int placeY() {
        return laneY(randomLane(), spriteTree.getHeight());
    }

    /**
     * Also steps the sprite's frames: coins turn and birds flap, while the one-frame tree and grass
     * stay as they are.
     */
    void move() {
        if (X[i] == -50 || X[i] + spriteTree.getWidth() <= 0) {
            comeIn();
        } else {
            X[i] -= Step;
        }
        spriteTree.nextFrame();
    }

    /**
     * Paints the item in play; the sprite stays there for GameCanvas's collision tests.
     */
    public void drawTree(Graphics g) {
        spriteTree.setPosition(X[i], Y);
        spriteTree.paint(g);
    }
}
