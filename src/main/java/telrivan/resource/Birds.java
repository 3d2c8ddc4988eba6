package telrivan.resource;

import telrivan.Constants;
import telrivan.GameCanvas;

/**
 * A bird: flies left at a random height in the sky above the lanes, flapping through its 8
 * frames, and comes back on the right.
 */
public class Birds extends Tree {

    int placeY() {
        // The sky between the HUD row and the road.
        int top = 50 - GameCanvas.AdsHeightDisplacement + 20;
        return top + random.nextInt(Constants.CANVAS_HEIGHT - GameCanvas.imgRoad.getHeight() - spriteTree.getHeight() - top);
    }
}
