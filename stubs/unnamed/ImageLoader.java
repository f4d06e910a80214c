package unnamed;

import android.content.Context;

/**
 * Replacement for the app's image-loading front end, handed on to Glide: with(context).load(path)
 * starts a request that into(view) carries out.
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public ImageRequest with(Context context) {
        return new ImageRequest(context);
    }
}
