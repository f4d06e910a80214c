package unnamed;

import android.graphics.Bitmap;

import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Replacement for the app's GIF writer, handed on to com.squareup:gifencoder. Frames are kept
 * until finish(), since the delay is set after they are added; the GIF loops for ever.
 */
public final class GifEncoder {
    public OutputStream out;
    public final List<Bitmap> frames = new ArrayList<>();
    public int delay;

    public void start(OutputStream out) {
        this.out = out;
    }

    public void addFrame(Bitmap frame) {
        frames.add(frame);
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void finish() {
        try {
            int width = frames.get(0).getWidth();
            int height = frames.get(0).getHeight();
            com.squareup.gifencoder.GifEncoder encoder = new com.squareup.gifencoder.GifEncoder(out, width, height, 0);
            int[] pixels = new int[width * height];
            for (Bitmap frame : frames) {
                frame.getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(pixels, width, new ImageOptions().setDelay(delay, TimeUnit.MILLISECONDS));
            }
            encoder.finishEncoding();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
