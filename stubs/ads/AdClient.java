/*
 * Stand-in for the ad network's client library, which cannot be had here. It serves the ad that
 * two settings (Java system properties) name: ads.image, a PNG file, and ads.url, the URL it opens.
 * Without both it answers with an error, as the network does when it has no ad.
 */
package ads;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class AdClient {

    public static final int NO_AD = 1;
    public static final int LOAD_FAILED = 2;

    /** Asks for an ad; the answer comes to the listener on a thread of its own. */
    public static void requestAd(final AdListener listener) {
        new Thread(new Runnable() {

            public void run() {
                String image = System.getProperty("ads.image");
                String url = System.getProperty("ads.url");
                if (image == null || url == null) {
                    listener.adsReceivedError(NO_AD);
                    return;
                }
                Vector ad = new Vector();
                try {
                    InputStream in = new FileInputStream(image);
                    try {
                        ad.addElement(Image.createImage(in));
                    } finally {
                        in.close();
                    }
                } catch (IOException ex) {
                    listener.adsReceivedError(LOAD_FAILED);
                    return;
                }
                ad.addElement(url);
                listener.adsReceived(ad);
            }
        }).start();
    }
}
