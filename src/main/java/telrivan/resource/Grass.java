package telrivan.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A grass obstacle; it comes and goes as a Tree does.
 */
public class Grass extends Tree {

    public Sprite spriteGrass;

    public void createSprite(Image img, int w, int h) {
        super.createSprite(img, w, h);
        spriteGrass = spriteTree;
    }

    public void drawGrass(Graphics g) {
        drawTree(g);
    }
}
