package telrivan.resource;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One coin at a time, from the right in a random lane, turning through its 8 frames.
 */
public class Coins extends Tree {

    public Sprite spriteCoin;

    public void createSprite(Image img, int w, int h) {
        super.createSprite(img, w, h);
        spriteCoin = spriteTree;
    }
}
