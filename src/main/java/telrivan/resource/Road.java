package telrivan.resource;

import telrivan.Constants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The road at the bottom of the canvas: scrolls as fast as the obstacles and wraps.
 */
public class Road extends Background {

    public Road() {
        Step = 5;
    }

    public void createSprite(Image img) {
        createSprite(img, img.getWidth(), img.getHeight());
        Y = Constants.CANVAS_HEIGHT - img.getHeight();
    }

    public void drawRoad(Graphics g) {
        drawBackground(g);
    }
}
