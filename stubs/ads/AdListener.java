/*
 * Stand-in for the ad network's client library, which cannot be had here: what the game gets
 * called back with when it asks for an ad. See AdClient.
 */
package ads;

import java.util.Vector;

public interface AdListener {

    /** ad: element 0 the ad's Image, element 1 the URL it opens. */
    void adsReceived(Vector ad);

    void adsReceivedError(int code);
}
