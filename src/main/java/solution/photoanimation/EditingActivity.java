/*
 * Lets the user pick one of eight animated overlays for the photo in AppData.selectedImage and
 * save the result as a GIF file. onCreate shows the photo, fills a horizontal list from
 * drawableIds and previews the overlay at selectedIndex through setFrameBackground. The save
 * button runs SaveImageTask, which shows a progress dialog and then, off the main thread, calls
 * saveBitmapToStorage. That method gets the encoded bytes from encodeGifBytes, writes them to a
 * timestamped file and records the path in AppData.savedPath; when it succeeds, SaveShare is
 * started. selectedIndex links the list, the preview and the encoder, which all number the
 * overlays 0 to 7 in the same order.
 */
package solution.photoanimation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pl.droidsonroids.gif.GifImageView;

import solution.photoanimation.view.HorizontalListView;

import unnamed.BitmapLoader;
import unnamed.AdRequest;
import unnamed.InterstitialAdHelper;
import unnamed.AppData;
import unnamed.ItemClickListener;
import unnamed.StayHereListener;
import unnamed.GoBackListener;
import unnamed.GifEncoder;
import unnamed.AdEventListener;
import unnamed.GifFrameAdapter;

/**
 * The activity is its own click listener for the save and back buttons. Ad banners on the screen
 * and in both dialogs are requested only when isNetworkAvailable reports a network, and are hidden
 * otherwise.
 */
public class EditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Interstitial helper built in onCreate. It must be assigned before the static loadAd runs,
     * because loadAd reads this field rather than a local variable.
     */
    public InterstitialAdHelper adLoader;

    /**
     * Shows the chosen photo unchanged. The animation preview is drawn separately as gifView's
     * background, and both sit inside frameLayout.
     */
    public ImageView frameImage;
    public GifImageView gifView;
    /**
     * Container that SaveImageTask draws into a bitmap. Its laid-out width and height set the size
     * of that capture.
     */
    public FrameLayout frameLayout;
    public HorizontalListView gifListView;
    /**
     * Preview resources in list order. Position n here matches case n in both setFrameBackground
     * and encodeGifBytes, so adding an entry needs a matching branch in each.
     */
    public ArrayList<Integer> drawableIds;

    public GifFrameAdapter adapter;
    /**
     * Chosen overlay, 0 to 7. It starts at 0, so the first list entry is previewed and encoded
     * until the selection changes.
     */
    public int selectedIndex = 0;

    /**
     * Replaced on every call to encodeGifBytes. After a branch runs it holds the finished GIF
     * bytes, which are then read with toByteArray.
     */
    public ByteArrayOutputStream outputStream;

    public GifEncoder gifEncoder;
    /**
     * Created in SaveImageTask.onPreExecute and dismissed in onPostExecute. It stays null until
     * the first save starts.
     */
    public Dialog progressDialog;
    public ImageView saveButton;
    public ImageView backButton;

    @Override
    public void onClick(View view) {
        // Views are told apart by id, and clicks from any other view do nothing. Back is routed
        // through onBackPressed so the discard dialog appears. Each save click builds and runs a
        // new task.
        int id = view.getId();
        if (id == R.id.iv_Back) {
            onBackPressed();
        } else if (id == R.id.iv_save) {
            new SaveImageTask().execute();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editing);
        AdView adView = (AdView) findViewById(R.id.adView);

        // When offline, the banner is hidden instead of requested. The same check guards the
        // banners in the progress dialog and the discard dialog.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        // The listener is attached before any request is made. adLoader is assigned before
        // loadAd(this) because loadAd dereferences the field, and with the field still null that
        // call would throw.
        InterstitialAdHelper helper = new InterstitialAdHelper(this);
        helper.setAdUnitId(getString(R.string.AdMob_Insti));
        helper.setAdListener(new AdEventListener(this));
        this.adLoader = helper;
        loadAd(this);

        this.saveButton = (ImageView) findViewById(R.id.iv_save);
        this.saveButton.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.iv_Back);
        this.backButton.setOnClickListener(this);
        this.frameImage = (ImageView) findViewById(R.id.iv_frm);
        // Displays the photo chosen before this screen opened. The same shared bitmap is later
        // drawn under every GIF frame in encodeGifBytes.
        this.frameImage.setImageBitmap(AppData.selectedImage);

        this.gifView = (GifImageView) findViewById(R.id.gif1);
        this.frameLayout = (FrameLayout) findViewById(R.id.FlMainFrame);
        this.gifListView = (HorizontalListView) findViewById(R.id.hlv_gif);

        // The order of these eight entries must stay in step with the index checks in
        // setFrameBackground and encodeGifBytes. Reordering them here alone would preview one
        // overlay and save another.
        this.drawableIds = new ArrayList<>();
        this.drawableIds.add(R.drawable.heartgif);
        this.drawableIds.add(R.drawable.heartimage);
        this.drawableIds.add(R.drawable.butgif);
        this.drawableIds.add(R.drawable.heart);
        this.drawableIds.add(R.drawable.lgif);
        this.drawableIds.add(R.drawable.rgif);
        this.drawableIds.add(R.drawable.spagif);
        this.drawableIds.add(R.drawable.rlgif);

        this.adapter = new GifFrameAdapter(this, this.drawableIds);
        this.gifListView.setAdapter(this.adapter);

        // Shows the preview for the initial index 0, the first entry added above.
        setFrameBackground(this.selectedIndex);

        this.gifListView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Requests an interstitial through the helper's ad object, using the request wrapped by
     * AdRequest.Builder. It requires adLoader to be set, as onCreate does just before calling it.
     */
    public static void loadAd(EditingActivity activity) {
        activity.adLoader.ad.loadAd(new AdRequest.Builder().build().request);
    }

    /**
     * Save pipeline in three steps on AsyncTask. onPreExecute runs on the main thread and creates
     * the dialog that onPostExecute later dismisses. The string returned by doInBackground decides
     * whether the app moves on to SaveShare or shows an error toast.
     */
    public class SaveImageTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... params) {
            try {
                EditingActivity.this.frameLayout.setDrawingCacheEnabled(true);
                // Width and height come from the laid-out container. If either is 0, createBitmap
                // throws; the catch below prints the error and null reaches onPostExecute, so the
                // user sees the failure toast.
                Bitmap bitmap = Bitmap.createBitmap(EditingActivity.this.frameLayout.getWidth(), EditingActivity.this.frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                EditingActivity.this.frameLayout.draw(new Canvas(bitmap));
                EditingActivity.this.saveBitmapToStorage(bitmap);
                // saveBitmapToStorage leaves savedPath null when encoding or writing fails.
                // Returning the field therefore carries success or failure to onPostExecute.
                return AppData.savedPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String savedPath) {
            super.onPostExecute(savedPath);
            // Dismissed before the null check, so the dialog closes on both the success path and
            // the failure path.
            EditingActivity.this.progressDialog.dismiss();
            // savedPath is the saved file's path, or null when capturing or saving failed.
            if (savedPath == null) {
                Toast.makeText(EditingActivity.this, "Could not save the GIF", Toast.LENGTH_SHORT).show();
                return;
            }
            // The saved path travels through AppData.savedPath, not through the intent. finish
            // removes this screen, so pressing back on the next screen does not return to it.
            EditingActivity.this.startActivity(new Intent(getApplicationContext(), SaveShare.class));
            EditingActivity.this.finish();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            EditingActivity.this.progressDialog = new Dialog(EditingActivity.this);
            // Android requires this before setContentView.
            EditingActivity.this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            EditingActivity.this.progressDialog.setContentView(R.layout.customprocess_dailog);
            // The user cannot close the dialog while the GIF is being built. Only onPostExecute
            // dismisses it.
            EditingActivity.this.progressDialog.setCancelable(false);
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            EditingActivity.this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            AdView adView = (AdView) EditingActivity.this.progressDialog.findViewById(R.id.adView);

            if (EditingActivity.this.isNetworkAvailable()) {
                // The banner in the dialog is requested only when a network is present.
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                adView.setVisibility(View.GONE);
            }

            EditingActivity.this.progressDialog.show();
        }
    }

    /**
     * super is not called, so pressing back shows this confirmation instead of finishing the
     * activity. Any exit has to come from the listeners attached to the dialog's buttons below.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        // Back presses and taps outside cannot dismiss the dialog, so the user has to choose one
        // of the two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.txt_dia)).setText("Are You Sure ? \nDiscard this Image !");
        AdView adView = (AdView) dialog.findViewById(R.id.adView);

        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }

        // The layout's no and yes buttons are relabelled for this prompt. Each listener receives
        // the dialog so it can close it.
        TextView stayButton = (TextView) dialog.findViewById(R.id.btn_no);
        stayButton.setText("Stay Here");
        stayButton.setOnClickListener(new StayHereListener(this, dialog));

        TextView goButton = (TextView) dialog.findViewById(R.id.btn_yes);
        goButton.setText("Go Back");
        goButton.setOnClickListener(new GoBackListener(this, dialog));

        ((TextView) dialog.findViewById(R.id.btn_rate)).setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Writes the GIF from encodeGifBytes into a folder under external storage and records the
     * file's full path in AppData.savedPath. On any exception the path is cleared to null. Nothing
     * is returned, so callers learn the outcome only through that field.
     */
    public final void saveBitmapToStorage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/Heart Photo Animation");
        // mkdirs returns false when the folder already exists, and the result is ignored. If the
        // folder truly cannot be made, the stream below fails and the catch handles it.
        folder.mkdirs();
        // The name has one-second precision, in the form Heart_yyyyMMdd_HHmmss.gif. Two saves in
        // the same second get the same name, and the second replaces the first.
        String fileName = "Heart_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".gif";
        File gifFile = new File(folder, fileName);
        // Set before the write and cleared again when encoding or writing fails.
        AppData.savedPath = externalStorageDirectory.getAbsolutePath() + "/Heart Photo Animation/" + fileName;
        try {
            // Opening the stream creates the file or truncates an existing one. A failure here or
            // in encoding is printed and leaves savedPath null, which the caller reports.
            FileOutputStream fileOutputStream = new FileOutputStream(gifFile);
            try {
                // The whole GIF is built in memory before anything is written. The finally block
                // closes the stream whether or not the write succeeds.
                fileOutputStream.write(encodeGifBytes());
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppData.savedPath = null;
        }
    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null). A network
     * that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds the GIF for the overlay at selectedIndex and returns its bytes. Each branch makes its
     * frames from numbered resources combined with AppData.selectedImage, starts a fresh stream
     * and encoder, adds the frames in order, sets a delay and finishes. Frame counts per index are
     * 8, 7, 22, 21, 21, 15, 10 and 16. Cases 0 and 1 compose frames here; cases 2 to 7 use
     * BitmapLoader.createFrame.
     */
    public byte[] encodeGifBytes() {
        int i = this.selectedIndex;
        if (i == 0) {
            // Heart animation
            Bitmap scaled1 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart1));
            Bitmap scaled2 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart2));
            Bitmap scaled3 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart3));
            Bitmap scaled4 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart4));
            Bitmap scaled5 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart5));
            Bitmap scaled6 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart6));
            Bitmap scaled7 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart7));
            Bitmap scaled8 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.heart8));

            // Each frame is a new 500 by 500 bitmap with the photo drawn first and that frame's
            // overlay drawn on top of it.
            Bitmap frame1 = overlayBitmaps(AppData.selectedImage, scaled1);
            Bitmap frame2 = overlayBitmaps(AppData.selectedImage, scaled2);
            Bitmap frame3 = overlayBitmaps(AppData.selectedImage, scaled3);
            Bitmap frame4 = overlayBitmaps(AppData.selectedImage, scaled4);
            Bitmap frame5 = overlayBitmaps(AppData.selectedImage, scaled5);
            Bitmap frame6 = overlayBitmaps(AppData.selectedImage, scaled6);
            Bitmap frame7 = overlayBitmaps(AppData.selectedImage, scaled7);
            Bitmap frame8 = overlayBitmaps(AppData.selectedImage, scaled8);

            // A fresh stream and encoder are made for each call, so bytes from an earlier save do
            // not carry into this one.
            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(frame1);
            this.gifEncoder.addFrame(frame2);
            this.gifEncoder.addFrame(frame3);
            this.gifEncoder.addFrame(frame4);
            this.gifEncoder.addFrame(frame5);
            this.gifEncoder.addFrame(frame6);
            this.gifEncoder.addFrame(frame7);
            this.gifEncoder.addFrame(frame8);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 1) {
            // Same steps as case 0, using seven resources instead of eight.
            Bitmap scaled1 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h1));
            Bitmap scaled2 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h2));
            Bitmap scaled3 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h3));
            Bitmap scaled4 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h4));
            Bitmap scaled5 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h5));
            Bitmap scaled6 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h6));
            Bitmap scaled7 = scaleToSquare(BitmapFactory.decodeResource(getResources(), R.drawable.h7));

            Bitmap frame1 = overlayBitmaps(AppData.selectedImage, scaled1);
            Bitmap frame2 = overlayBitmaps(AppData.selectedImage, scaled2);
            Bitmap frame3 = overlayBitmaps(AppData.selectedImage, scaled3);
            Bitmap frame4 = overlayBitmaps(AppData.selectedImage, scaled4);
            Bitmap frame5 = overlayBitmaps(AppData.selectedImage, scaled5);
            Bitmap frame6 = overlayBitmaps(AppData.selectedImage, scaled6);
            Bitmap frame7 = overlayBitmaps(AppData.selectedImage, scaled7);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(frame1);
            this.gifEncoder.addFrame(frame2);
            this.gifEncoder.addFrame(frame3);
            this.gifEncoder.addFrame(frame4);
            this.gifEncoder.addFrame(frame5);
            this.gifEncoder.addFrame(frame6);
            this.gifEncoder.addFrame(frame7);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 2) {
            // From this case on, each frame comes from BitmapLoader.createFrame with the resource
            // id and the shared photo, instead of scaleToSquare and overlayBitmaps. This case adds
            // 22 frames: bu1 to bu9, then bu12 to bu24.
            Bitmap b1 = BitmapLoader.createFrame(this, R.drawable.bu1, AppData.selectedImage);
            Bitmap b2 = BitmapLoader.createFrame(this, R.drawable.bu2, AppData.selectedImage);
            Bitmap b3 = BitmapLoader.createFrame(this, R.drawable.bu3, AppData.selectedImage);
            Bitmap b4 = BitmapLoader.createFrame(this, R.drawable.bu4, AppData.selectedImage);
            Bitmap b5 = BitmapLoader.createFrame(this, R.drawable.bu5, AppData.selectedImage);
            Bitmap b6 = BitmapLoader.createFrame(this, R.drawable.bu6, AppData.selectedImage);
            Bitmap b7 = BitmapLoader.createFrame(this, R.drawable.bu7, AppData.selectedImage);
            Bitmap b8 = BitmapLoader.createFrame(this, R.drawable.bu8, AppData.selectedImage);
            Bitmap b9 = BitmapLoader.createFrame(this, R.drawable.bu9, AppData.selectedImage);
            Bitmap b12 = BitmapLoader.createFrame(this, R.drawable.bu12, AppData.selectedImage);
            Bitmap b13 = BitmapLoader.createFrame(this, R.drawable.bu13, AppData.selectedImage);
            Bitmap b14 = BitmapLoader.createFrame(this, R.drawable.bu14, AppData.selectedImage);
            Bitmap b15 = BitmapLoader.createFrame(this, R.drawable.bu15, AppData.selectedImage);
            Bitmap b16 = BitmapLoader.createFrame(this, R.drawable.bu16, AppData.selectedImage);
            Bitmap b17 = BitmapLoader.createFrame(this, R.drawable.bu17, AppData.selectedImage);
            Bitmap b18 = BitmapLoader.createFrame(this, R.drawable.bu18, AppData.selectedImage);
            Bitmap b19 = BitmapLoader.createFrame(this, R.drawable.bu19, AppData.selectedImage);
            Bitmap b20 = BitmapLoader.createFrame(this, R.drawable.bu20, AppData.selectedImage);
            Bitmap b21 = BitmapLoader.createFrame(this, R.drawable.bu21, AppData.selectedImage);
            Bitmap b22 = BitmapLoader.createFrame(this, R.drawable.bu22, AppData.selectedImage);
            Bitmap b23 = BitmapLoader.createFrame(this, R.drawable.bu23, AppData.selectedImage);
            Bitmap b24 = BitmapLoader.createFrame(this, R.drawable.bu24, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(b1);
            this.gifEncoder.addFrame(b2);
            this.gifEncoder.addFrame(b3);
            this.gifEncoder.addFrame(b4);
            this.gifEncoder.addFrame(b5);
            this.gifEncoder.addFrame(b6);
            this.gifEncoder.addFrame(b7);
            this.gifEncoder.addFrame(b8);
            this.gifEncoder.addFrame(b9);
            this.gifEncoder.addFrame(b12);
            this.gifEncoder.addFrame(b13);
            this.gifEncoder.addFrame(b14);
            this.gifEncoder.addFrame(b15);
            this.gifEncoder.addFrame(b16);
            this.gifEncoder.addFrame(b17);
            this.gifEncoder.addFrame(b18);
            this.gifEncoder.addFrame(b19);
            this.gifEncoder.addFrame(b20);
            this.gifEncoder.addFrame(b21);
            this.gifEncoder.addFrame(b22);
            this.gifEncoder.addFrame(b23);
            this.gifEncoder.addFrame(b24);
            // This branch alone passes 1 here; every other branch passes 100.
            this.gifEncoder.setDelay(1);
            this.gifEncoder.finish();
        } else if (i == 3) {
            // Twenty-one frames, hlw1 to hlw21, added in numeric order.
            Bitmap hlw1 = BitmapLoader.createFrame(this, R.drawable.hlw1, AppData.selectedImage);
            Bitmap hlw2 = BitmapLoader.createFrame(this, R.drawable.hlw2, AppData.selectedImage);
            Bitmap hlw3 = BitmapLoader.createFrame(this, R.drawable.hlw3, AppData.selectedImage);
            Bitmap hlw4 = BitmapLoader.createFrame(this, R.drawable.hlw4, AppData.selectedImage);
            Bitmap hlw5 = BitmapLoader.createFrame(this, R.drawable.hlw5, AppData.selectedImage);
            Bitmap hlw6 = BitmapLoader.createFrame(this, R.drawable.hlw6, AppData.selectedImage);
            Bitmap hlw7 = BitmapLoader.createFrame(this, R.drawable.hlw7, AppData.selectedImage);
            Bitmap hlw8 = BitmapLoader.createFrame(this, R.drawable.hlw8, AppData.selectedImage);
            Bitmap hlw9 = BitmapLoader.createFrame(this, R.drawable.hlw9, AppData.selectedImage);
            Bitmap hlw10 = BitmapLoader.createFrame(this, R.drawable.hlw10, AppData.selectedImage);
            Bitmap hlw11 = BitmapLoader.createFrame(this, R.drawable.hlw11, AppData.selectedImage);
            Bitmap hlw12 = BitmapLoader.createFrame(this, R.drawable.hlw12, AppData.selectedImage);
            Bitmap hlw13 = BitmapLoader.createFrame(this, R.drawable.hlw13, AppData.selectedImage);
            Bitmap hlw14 = BitmapLoader.createFrame(this, R.drawable.hlw14, AppData.selectedImage);
            Bitmap hlw15 = BitmapLoader.createFrame(this, R.drawable.hlw15, AppData.selectedImage);
            Bitmap hlw16 = BitmapLoader.createFrame(this, R.drawable.hlw16, AppData.selectedImage);
            Bitmap hlw17 = BitmapLoader.createFrame(this, R.drawable.hlw17, AppData.selectedImage);
            Bitmap hlw18 = BitmapLoader.createFrame(this, R.drawable.hlw18, AppData.selectedImage);
            Bitmap hlw19 = BitmapLoader.createFrame(this, R.drawable.hlw19, AppData.selectedImage);
            Bitmap hlw20 = BitmapLoader.createFrame(this, R.drawable.hlw20, AppData.selectedImage);
            Bitmap hlw21 = BitmapLoader.createFrame(this, R.drawable.hlw21, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(hlw1);
            this.gifEncoder.addFrame(hlw2);
            this.gifEncoder.addFrame(hlw3);
            this.gifEncoder.addFrame(hlw4);
            this.gifEncoder.addFrame(hlw5);
            this.gifEncoder.addFrame(hlw6);
            this.gifEncoder.addFrame(hlw7);
            this.gifEncoder.addFrame(hlw8);
            this.gifEncoder.addFrame(hlw9);
            this.gifEncoder.addFrame(hlw10);
            this.gifEncoder.addFrame(hlw11);
            this.gifEncoder.addFrame(hlw12);
            this.gifEncoder.addFrame(hlw13);
            this.gifEncoder.addFrame(hlw14);
            this.gifEncoder.addFrame(hlw15);
            this.gifEncoder.addFrame(hlw16);
            this.gifEncoder.addFrame(hlw17);
            this.gifEncoder.addFrame(hlw18);
            this.gifEncoder.addFrame(hlw19);
            this.gifEncoder.addFrame(hlw20);
            this.gifEncoder.addFrame(hlw21);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 4) {
            // Twenty-one frames, leaf1 to leaf21, added in numeric order.
            Bitmap l1 = BitmapLoader.createFrame(this, R.drawable.leaf1, AppData.selectedImage);
            Bitmap l2 = BitmapLoader.createFrame(this, R.drawable.leaf2, AppData.selectedImage);
            Bitmap l3 = BitmapLoader.createFrame(this, R.drawable.leaf3, AppData.selectedImage);
            Bitmap l4 = BitmapLoader.createFrame(this, R.drawable.leaf4, AppData.selectedImage);
            Bitmap l5 = BitmapLoader.createFrame(this, R.drawable.leaf5, AppData.selectedImage);
            Bitmap l6 = BitmapLoader.createFrame(this, R.drawable.leaf6, AppData.selectedImage);
            Bitmap l7 = BitmapLoader.createFrame(this, R.drawable.leaf7, AppData.selectedImage);
            Bitmap l8 = BitmapLoader.createFrame(this, R.drawable.leaf8, AppData.selectedImage);
            Bitmap l9 = BitmapLoader.createFrame(this, R.drawable.leaf9, AppData.selectedImage);
            Bitmap l10 = BitmapLoader.createFrame(this, R.drawable.leaf10, AppData.selectedImage);
            Bitmap l11 = BitmapLoader.createFrame(this, R.drawable.leaf11, AppData.selectedImage);
            Bitmap l12 = BitmapLoader.createFrame(this, R.drawable.leaf12, AppData.selectedImage);
            Bitmap l13 = BitmapLoader.createFrame(this, R.drawable.leaf13, AppData.selectedImage);
            Bitmap l14 = BitmapLoader.createFrame(this, R.drawable.leaf14, AppData.selectedImage);
            Bitmap l15 = BitmapLoader.createFrame(this, R.drawable.leaf15, AppData.selectedImage);
            Bitmap l16 = BitmapLoader.createFrame(this, R.drawable.leaf16, AppData.selectedImage);
            Bitmap l17 = BitmapLoader.createFrame(this, R.drawable.leaf17, AppData.selectedImage);
            Bitmap l18 = BitmapLoader.createFrame(this, R.drawable.leaf18, AppData.selectedImage);
            Bitmap l19 = BitmapLoader.createFrame(this, R.drawable.leaf19, AppData.selectedImage);
            Bitmap l20 = BitmapLoader.createFrame(this, R.drawable.leaf20, AppData.selectedImage);
            Bitmap l21 = BitmapLoader.createFrame(this, R.drawable.leaf21, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(l1);
            this.gifEncoder.addFrame(l2);
            this.gifEncoder.addFrame(l3);
            this.gifEncoder.addFrame(l4);
            this.gifEncoder.addFrame(l5);
            this.gifEncoder.addFrame(l6);
            this.gifEncoder.addFrame(l7);
            this.gifEncoder.addFrame(l8);
            this.gifEncoder.addFrame(l9);
            this.gifEncoder.addFrame(l10);
            this.gifEncoder.addFrame(l11);
            this.gifEncoder.addFrame(l12);
            this.gifEncoder.addFrame(l13);
            this.gifEncoder.addFrame(l14);
            this.gifEncoder.addFrame(l15);
            this.gifEncoder.addFrame(l16);
            this.gifEncoder.addFrame(l17);
            this.gifEncoder.addFrame(l18);
            this.gifEncoder.addFrame(l19);
            this.gifEncoder.addFrame(l20);
            this.gifEncoder.addFrame(l21);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 5) {
            // Rose animation (15 frames)
            Bitmap r1 = BitmapLoader.createFrame(this, R.drawable.rose1, AppData.selectedImage);
            Bitmap r2 = BitmapLoader.createFrame(this, R.drawable.rose2, AppData.selectedImage);
            Bitmap r3 = BitmapLoader.createFrame(this, R.drawable.rose3, AppData.selectedImage);
            Bitmap r4 = BitmapLoader.createFrame(this, R.drawable.rose4, AppData.selectedImage);
            Bitmap r5 = BitmapLoader.createFrame(this, R.drawable.rose5, AppData.selectedImage);
            Bitmap r6 = BitmapLoader.createFrame(this, R.drawable.rose6, AppData.selectedImage);
            Bitmap r7 = BitmapLoader.createFrame(this, R.drawable.rose7, AppData.selectedImage);
            Bitmap r8 = BitmapLoader.createFrame(this, R.drawable.rose8, AppData.selectedImage);
            Bitmap r9 = BitmapLoader.createFrame(this, R.drawable.rose9, AppData.selectedImage);
            Bitmap r10 = BitmapLoader.createFrame(this, R.drawable.rose10, AppData.selectedImage);
            Bitmap r11 = BitmapLoader.createFrame(this, R.drawable.rose11, AppData.selectedImage);
            Bitmap r12 = BitmapLoader.createFrame(this, R.drawable.rose12, AppData.selectedImage);
            Bitmap r13 = BitmapLoader.createFrame(this, R.drawable.rose13, AppData.selectedImage);
            Bitmap r14 = BitmapLoader.createFrame(this, R.drawable.rose14, AppData.selectedImage);
            Bitmap r15 = BitmapLoader.createFrame(this, R.drawable.rose15, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(r1);
            this.gifEncoder.addFrame(r2);
            this.gifEncoder.addFrame(r3);
            this.gifEncoder.addFrame(r4);
            this.gifEncoder.addFrame(r5);
            this.gifEncoder.addFrame(r6);
            this.gifEncoder.addFrame(r7);
            this.gifEncoder.addFrame(r8);
            this.gifEncoder.addFrame(r9);
            this.gifEncoder.addFrame(r10);
            this.gifEncoder.addFrame(r11);
            this.gifEncoder.addFrame(r12);
            this.gifEncoder.addFrame(r13);
            this.gifEncoder.addFrame(r14);
            this.gifEncoder.addFrame(r15);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 6) {
            // Ten frames, spa1 to spa10, added in numeric order.
            Bitmap s1 = BitmapLoader.createFrame(this, R.drawable.spa1, AppData.selectedImage);
            Bitmap s2 = BitmapLoader.createFrame(this, R.drawable.spa2, AppData.selectedImage);
            Bitmap s3 = BitmapLoader.createFrame(this, R.drawable.spa3, AppData.selectedImage);
            Bitmap s4 = BitmapLoader.createFrame(this, R.drawable.spa4, AppData.selectedImage);
            Bitmap s5 = BitmapLoader.createFrame(this, R.drawable.spa5, AppData.selectedImage);
            Bitmap s6 = BitmapLoader.createFrame(this, R.drawable.spa6, AppData.selectedImage);
            Bitmap s7 = BitmapLoader.createFrame(this, R.drawable.spa7, AppData.selectedImage);
            Bitmap s8 = BitmapLoader.createFrame(this, R.drawable.spa8, AppData.selectedImage);
            Bitmap s9 = BitmapLoader.createFrame(this, R.drawable.spa9, AppData.selectedImage);
            Bitmap s10 = BitmapLoader.createFrame(this, R.drawable.spa10, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(s1);
            this.gifEncoder.addFrame(s2);
            this.gifEncoder.addFrame(s3);
            this.gifEncoder.addFrame(s4);
            this.gifEncoder.addFrame(s5);
            this.gifEncoder.addFrame(s6);
            this.gifEncoder.addFrame(s7);
            this.gifEncoder.addFrame(s8);
            this.gifEncoder.addFrame(s9);
            this.gifEncoder.addFrame(s10);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        } else if (i == 7) {
            // 16 frames; the last two repeat rl10
            Bitmap rl1 = BitmapLoader.createFrame(this, R.drawable.rl1, AppData.selectedImage);
            Bitmap rl2 = BitmapLoader.createFrame(this, R.drawable.rl2, AppData.selectedImage);
            Bitmap rl3 = BitmapLoader.createFrame(this, R.drawable.rl3, AppData.selectedImage);
            Bitmap rl4 = BitmapLoader.createFrame(this, R.drawable.rl4, AppData.selectedImage);
            Bitmap rl5 = BitmapLoader.createFrame(this, R.drawable.rl5, AppData.selectedImage);
            Bitmap rl6 = BitmapLoader.createFrame(this, R.drawable.rl6, AppData.selectedImage);
            Bitmap rl7 = BitmapLoader.createFrame(this, R.drawable.rl7, AppData.selectedImage);
            Bitmap rl8 = BitmapLoader.createFrame(this, R.drawable.rl8, AppData.selectedImage);
            Bitmap rl9 = BitmapLoader.createFrame(this, R.drawable.rl9, AppData.selectedImage);
            Bitmap rl10 = BitmapLoader.createFrame(this, R.drawable.rl10, AppData.selectedImage);
            Bitmap rl11 = BitmapLoader.createFrame(this, R.drawable.rl11, AppData.selectedImage);
            Bitmap rl12 = BitmapLoader.createFrame(this, R.drawable.rl12, AppData.selectedImage);
            Bitmap rl13 = BitmapLoader.createFrame(this, R.drawable.rl13, AppData.selectedImage);
            Bitmap rl14 = BitmapLoader.createFrame(this, R.drawable.rl14, AppData.selectedImage);
            Bitmap rl15 = BitmapLoader.createFrame(this, R.drawable.rl10, AppData.selectedImage);
            Bitmap rl16 = BitmapLoader.createFrame(this, R.drawable.rl10, AppData.selectedImage);

            this.outputStream = new ByteArrayOutputStream();
            this.gifEncoder = new GifEncoder();
            this.gifEncoder.start(this.outputStream);
            this.gifEncoder.addFrame(rl1);
            this.gifEncoder.addFrame(rl2);
            this.gifEncoder.addFrame(rl3);
            this.gifEncoder.addFrame(rl4);
            this.gifEncoder.addFrame(rl5);
            this.gifEncoder.addFrame(rl6);
            this.gifEncoder.addFrame(rl7);
            this.gifEncoder.addFrame(rl8);
            this.gifEncoder.addFrame(rl9);
            this.gifEncoder.addFrame(rl10);
            this.gifEncoder.addFrame(rl11);
            this.gifEncoder.addFrame(rl12);
            this.gifEncoder.addFrame(rl13);
            this.gifEncoder.addFrame(rl14);
            this.gifEncoder.addFrame(rl15);
            this.gifEncoder.addFrame(rl16);
            this.gifEncoder.setDelay(100);
            this.gifEncoder.finish();
        }
        // For an index outside 0 to 7 no branch runs, and the result comes from whatever
        // outputStream holds from an earlier call. With no earlier call the field is null and this
        // line throws, which saveBitmapToStorage catches and reports as a failed save.
        return this.outputStream.toByteArray();
    }

    /**
     * Sets the preview to the same resource that drawableIds holds at that position. An index
     * outside 0 to 7 leaves the current background unchanged.
     */
    public final void setFrameBackground(int index) {
        if (index == 0) {
            gifView.setBackgroundResource(R.drawable.heartgif);
        } else if (index == 1) {
            gifView.setBackgroundResource(R.drawable.heartimage);
        } else if (index == 2) {
            gifView.setBackgroundResource(R.drawable.butgif);
        } else if (index == 3) {
            gifView.setBackgroundResource(R.drawable.heart);
        } else if (index == 4) {
            gifView.setBackgroundResource(R.drawable.lgif);
        } else if (index == 5) {
            gifView.setBackgroundResource(R.drawable.rgif);
        } else if (index == 6) {
            gifView.setBackgroundResource(R.drawable.spagif);
        } else if (index == 7) {
            gifView.setBackgroundResource(R.drawable.rlgif);
        }
    }

    /**
     * Draws both bitmaps at the origin with an identity matrix, so neither is scaled. For example,
     * a 1000 by 800 photo is cropped to its top-left 500 by 500, while a 300 by 300 photo covers
     * only the top-left corner and the rest stays blank. The result uses the background's pixel
     * config, and the overlay is painted over the photo.
     */
    public final Bitmap overlayBitmaps(Bitmap background, Bitmap overlay) {
        int size = 500;
        Bitmap result = Bitmap.createBitmap(size, size, background.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, new Matrix(), null);
        canvas.drawBitmap(overlay, new Matrix(), null);
        return result;
    }

    /**
     * Stretches the source to 500 by 500 without keeping the aspect ratio. For example, 1000 by
     * 800 is halved horizontally and scaled to 0.625 vertically. Passing false turns off
     * filtering, so pixels are sampled without smoothing.
     */
    public final Bitmap scaleToSquare(Bitmap source) {
        int size = 500;
        return Bitmap.createScaledBitmap(source, size, size, false);
    }
}
