/*
 * Draws one image twice, the second copy starting where the first ends, and moves both left by
 * Step pixels on each scenery tick.
 */
package telrivan.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The cloud layer: scrolls slowly and is drawn twice side by side, so it wraps.
 */
public class Background extends Scenery {

    Sprite spriteBackground;
    int X;
    int Y = 0;

    public Background() {
        Step = 1;
    }

    public void createSprite(Image img, int w, int h) {
        spriteBackground = new Sprite(img, w, h);
    }

    public void setCoordinates() {
        X = 0;
    }

    /**
     * With a 240-wide image, X runs 0, -1, ... -239, and then -240 becomes 0, so X stays above
     * -width and at most 0.
     */
    void move() {
        X -= Step;
        if (X <= -spriteBackground.getWidth()) {
            X += spriteBackground.getWidth();
        }
    }

    public void drawBackground(Graphics g) {
        spriteBackground.setPosition(X, Y);
        spriteBackground.paint(g);
        spriteBackground.setPosition(X + spriteBackground.getWidth(), Y);
        spriteBackground.paint(g);
    }
}
