package telrivan;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown while the game's images load. It also holds the back button's image and the resize that
 * every image of the game goes through.
 */
public class LoadingCanvas extends Canvas {

    public static Image back;

    public LoadingCanvas() {
        setFullScreenMode(true);
        try {
            back = Image.createImage("/res/back.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nearest-neighbour resize to w x h. The alpha channel is kept, so transparent pixels stay
     * transparent.
     */
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int[] RGB = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                RGB[y * w + x] = srcRGB[(y * srcH / h) * srcW + x * srcW / w];
            }
        }
        return Image.createRGBImage(RGB, w, h, true);
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
