/*
 * Paints the two menu items as bands ItemH tall, the selected one filled with the highlight colour
 * and lettered in the background colour, and turns input into a choice. Keys move the selection
 * with wrap-around and repaint, one key confirms, and a tap inside a band selects that item and
 * confirms it at once. Play starts the game screen through the MIDlet, and Exit ends the MIDlet.
 */
package telrivan;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu: Play and Exit. It also holds the top ad (addImg, addURL) and the bottom ad (addImg1,
 * addURL1) that GameCanvas fills and draws.
 */
public class MenuCanvas extends Canvas {

    public static Image addImg, addImg1;
    public static String addURL, addURL1;
    String MenuItem[] = {"Play", "Exit"};
    // Each item is a band ItemH tall; the first starts at MenuTop.
    int ItemH = 40;
    /**
     * With the 320-pixel height this is 160 - 40 = 120, so Play spans y 120 to 159 and Exit 160 to
     * 199.
     */
    int MenuTop = Constants.CANVAS_HEIGHT / 2 - ItemH;
    int selectedMenu = 0;
    KillEmAll AppMidlet;

    public MenuCanvas(KillEmAll midlet) {
        setFullScreenMode(true);
        AppMidlet = midlet;
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(GameCanvas.ScreenFont);
        for (int i = 0; i < MenuItem.length; i++) {
            if (i == selectedMenu) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MenuTop + i * ItemH, getWidth(), ItemH);
                g.setColor(25, 25, 25);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(MenuItem[i], getWidth() / 2, MenuTop + i * ItemH + ItemH / 2, Graphics.BASELINE | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int key) {
        switch (key) {
            case -1:
                // Adding the length before subtracting keeps the value non-negative: from 0 it
                // gives (0 + 2 - 1) % 2 = 1, wrapping to Exit.
                selectedMenu = (selectedMenu + MenuItem.length - 1) % MenuItem.length;
                break;
            case -2:
                selectedMenu = (selectedMenu + 1) % MenuItem.length;
                break;
            case -5:
                HandelOKKey();
                break;
            default:
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (y >= MenuTop && y < MenuTop + MenuItem.length * ItemH) {
            // A tap at y 170 gives (170 - 120) / 40 = 1, which is Exit.
            selectedMenu = (y - MenuTop) / ItemH;
            HandelOKKey();
        }
    }

    private void HandelOKKey() {
        if (selectedMenu == 0) {
            AppMidlet.StartGameScreen();
        } else {
            AppMidlet.ExitMIDlet();
        }
    }
}
