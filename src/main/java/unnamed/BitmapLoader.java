/*
 * Builds one animation frame: the photo is copied into a mutable ARGB_8888 bitmap, then the
 * resource image, scaled to the photo's exact width and height, is drawn over it. The photo passed
 * in is never changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public final class BitmapLoader {
    /**
     * A copy of the photo with the effect frame drawn over it, stretched to the photo's size.
     */
    public static Bitmap createFrame(Context context, int resId, Bitmap photo) {
        Bitmap frame = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(frame, photo.getWidth(), photo.getHeight(), true), 0, 0, null);
        return result;
    }
}
