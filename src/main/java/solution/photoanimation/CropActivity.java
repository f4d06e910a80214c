/*
 * Shows an image chosen on the home screen, lets the user rotate and crop it, then opens the
 * editor. onCreate shows a banner when a network is available and prepares an interstitial. It
 * then decodes the URI passed in the "image_Uri" extra into the crop view, and closes with a toast
 * when no bitmap results. Tapping done crops, scales and stores the image, starts EditingActivity,
 * then falls through to onBackPressed. That closes this screen and shows the interstitial when one
 * has loaded.
 */
package solution.photoanimation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdRequest;
import unnamed.AppData;
import unnamed.CropAdListener;
import unnamed.InterstitialAdHelper;

/**
 * Shows the picked image in a square crop view and lets the user rotate it. The cropped result
 * goes to the editor through the static AppData.selectedImage.
 */
public class CropActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public Uri imageUri;
    public InterstitialAdHelper adHelper;
    /**
     * Needs adHelper to be set already, which onCreate does just before calling it. The request
     * comes from the same builder as the banner; its request field is handed to the interstitial.
     */
    public static void loadInterstitial(CropActivity me)
    {
        me.adHelper.ad.loadAd(new AdRequest.Builder().build().request);

    }
    /**
     * Returns true when an active network exists and is connected or connecting. With no active
     * network it returns false, and the banner is hidden.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void
    onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView=(CropImageView)findViewById(R.id.cropImageView);
        findViewById(R.id.iv_done).setOnClickListener(this.clickListener);
        findViewById(R.id.Iv_back).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this.clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this.clickListener);
        AdView adView= findViewById(R.id.adView);
        if(isNetworkAvailable())
        {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
        InterstitialAdHelper interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        // The listener is set before loadInterstitial starts the first request, so it is
        // registered when that request completes.
        interstitialAd.setAdListener(new CropAdListener(this));
        this.adHelper = interstitialAd;
        loadInterstitial(this);
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        // The string extra is the picked image's content URI, which MainActivity puts under this
        // key.
        imageUri= Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If opening the stream fails, the exception is only logged and decoding proceeds with a
        // null stream, which gives no bitmap, as does a file that is not an image.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            // The stream is no longer needed once decoding has finished. A failure to close it is
            // only logged.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Leaving on a failed decode means the crop view is never shown without an image.
        if (bitmap == null) {
            Toast.makeText(this, "Could not open this image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);

    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_done:
                    cropAndOpenEditor();
                    // falls through: the crop screen is left once the editor is opened
                case R.id.Iv_back:
                    onBackPressed();
                    break;
                case R.id.buttonRotateLeft:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
            }
        }
    };

    /**
     * Shrinks the crop so neither side exceeds the default display size, keeping the aspect ratio
     * with integer arithmetic. Portrait crops are fitted to height first, others to width first;
     * the second check catches a side still too large. On a 1080x1920 display, 2000x1000 becomes
     * 1080x540, and 1200x1600 keeps its height, then becomes 1080x1440. Passing false scales
     * without filtering.
     */
    public void cropAndOpenEditor() {

        // The static field doubles as the working bitmap, so each scaling step below replaces it
        // in turn.
        AppData.selectedImage = cropImageView.getCroppedBitmap();

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        if (AppData.selectedImage.getHeight() > AppData.selectedImage.getWidth()) {

            if (AppData.selectedImage.getHeight() > height) {
                AppData.selectedImage = Bitmap.createScaledBitmap(
                        AppData.selectedImage,
                        AppData.selectedImage.getWidth() * height / AppData.selectedImage.getHeight(), height, false);
            }
            if (AppData.selectedImage.getWidth() > width) {
                AppData.selectedImage = Bitmap.createScaledBitmap(
                        AppData.selectedImage, width, AppData.selectedImage.getHeight() * width
                                / AppData.selectedImage.getWidth(), false);
            }
        } else {


            if (AppData.selectedImage.getWidth() > width) {
                AppData.selectedImage = Bitmap.createScaledBitmap(
                        AppData.selectedImage, width, AppData.selectedImage.getHeight() * width
                                / AppData.selectedImage.getWidth(), false);
            }

            if (AppData.selectedImage.getHeight() > height) {

                AppData.selectedImage = Bitmap.createScaledBitmap(
                        AppData.selectedImage,
                        AppData.selectedImage.getWidth() * height / AppData.selectedImage.getHeight(), height, false);
            }

        }
        // The bitmap is handed over only through AppData.selectedImage; this intent carries no extras.
        startActivity(new Intent(CropActivity.this, EditingActivity.class));

    }
    /**
     * super.onBackPressed finishes this screen first. The interstitial is shown after that only if
     * it has loaded; otherwise the screen just closes.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if (adHelper != null && adHelper.isLoaded()) {
            adHelper.ad.show();


        }


    }
}
