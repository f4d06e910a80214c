/*
 * Static fields that one screen writes and a later screen reads; they last as long as the process.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * What the screens hand on to each other: the cropped photo and the path of the last saved GIF.
 */
public final class AppData {
    public static Bitmap selectedImage;
    public static String savedPath;
}
