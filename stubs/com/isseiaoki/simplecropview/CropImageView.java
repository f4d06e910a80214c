package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Replacement for the crop view library, which no registry here serves: it holds the image,
 * turns it by quarter turns and crops the centred largest square. SQUARE is its only mode.
 */
public class CropImageView extends ImageView {
    public enum CropMode { SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public Bitmap image;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the mode, unlike the library, where it sets the crop frame's shape.
     */
    public void setCropMode(CropMode mode) {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void rotateImage(RotateDegrees rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.degrees);
        setImageBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
    }

    /**
     * Always crops the centred largest square, not the frame the user adjusted as in the library.
     */
    public Bitmap getCroppedBitmap() {
        int side = Math.min(image.getWidth(), image.getHeight());
        return Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
    }
}
