package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Replacement for one request of the app's image-loading front end, handed on to Glide.
 */
public final class ImageRequest {
    public final Context context;
    public String path;
    public int placeholderId;
    public boolean fitCenter;
    public boolean dontAnimate;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(String path) {
        this.path = path;
        return this;
    }

    public void fitCenter() {
        fitCenter = true;
    }

    public void dontAnimate() {
        dontAnimate = true;
    }

    public void into(ImageView view) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(path);
        if (placeholderId != 0) {
            builder = builder.placeholder(placeholderId);
        }
        if (fitCenter) {
            builder = builder.fitCenter();
        }
        if (dontAnimate) {
            builder = builder.dontAnimate();
        }
        builder.into(view);
    }
}
