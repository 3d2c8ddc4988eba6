package telrivan;

/**
 * The screen size the game is drawn for; GameCanvas shows a notice at any other size.
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
