package telrivan;

import ads.AdClient;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first startApp shows the loading screen, creates the one GameCanvas and then
 * shows the menu; a later startApp (a resume) creates nothing anew.
 */
public class KillEmAll extends MIDlet {

    Display display;
    MenuCanvas menu;
    GameCanvas game;

    protected void startApp() {
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        display.setCurrent(new LoadingCanvas());
        // The images load on a thread of their own, so the loading screen gets painted meanwhile.
        new Thread(new Runnable() {

            public void run() {
                game = new GameCanvas(KillEmAll.this);
                AdClient.requestAd(game);
                menu = new MenuCanvas(KillEmAll.this);
                StartMenuScreen();
            }
        }).start();
    }

    public void StartMenuScreen() {
        display.setCurrent(menu);
    }

    public void StartGameScreen() {
        game.SetInitials();
        game.showReady();
        display.setCurrent(game);
    }

    public void ExitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // GameCanvas makes its timer with the first game.
        if (game != null && game.GameTimer != null) {
            game.endTimer();
        }
    }
}
