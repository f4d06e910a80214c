/*
 * Shows a grid of the images saved in the app's folder on external storage and opens a tapped one
 * in a full-screen dialog. onCreate prepares the interstitial and the banner, then rebuilds the
 * static path list from the folder. The grid's adapter reads that list, and a tap records its
 * position in selectedIndex before Glide loads that path into the dialog. Back restarts
 * MainActivity as the only activity, finishes this one and shows the interstitial when it has
 * loaded.
 */
package solution.photoanimation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdRequest;
import unnamed.ImageAdapter;
import unnamed.InterstitialAdHelper;
import unnamed.MyCreationAdListener;

public class MyCreation extends AppCompatActivity {

    public InterstitialAdHelper adHelper;
    /**
     * Static, so it is shared by every instance and outlives this screen; onCreate clears and
     * refills it each time.
     */
    public static ArrayList<String> savedImagePaths = new ArrayList<>();
    public ImageView backButton;
    public GridView gridView;
    /**
     * Position of the last tapped grid item, used to pick the path that the dialog loads.
     */
    public static int selectedIndex;
    public ImageAdapter imageAdapter;
    public static void loadInterstitial(MyCreation me)
    {
        me.adHelper.ad.loadAd(new AdRequest.Builder().build().request);

    }
    /**
     * Returns true when an active network exists and is connected or connecting. With no active
     * network the banner is hidden.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void
    onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        InterstitialAdHelper interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new MyCreationAdListener(this));
        this.adHelper = interstitialAd;
        loadInterstitial(this);
        AdView adView =(AdView) findViewById(R.id.adView);
        if(isNetworkAvailable())
        {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
        gridView = (GridView) findViewById(R.id.gridview);
        backButton = (ImageView) findViewById(R.id.fback);
        // The adapter gets the list object before clear. Clearing and refilling change only its
        // contents, not the reference passed here.
        imageAdapter = new ImageAdapter(this, savedImagePaths);
        savedImagePaths.clear();
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Heart Photo Animation/");

        // listFiles returns null when the folder is missing or cannot be read; the else branch
        // then leaves the list empty.
        File[] listFile = folder.listFiles();
        if (listFile != null) {
            int length = listFile.length;
            int i = length;
            // Walks the array from last to first: three entries are visited at 2, 1 and 0, and the
            // loop breaks when i reaches -1. The grid therefore shows the files in reverse of
            // listFiles' order.
            while (true) {
                i--;
                if (i < 0) {
                    break;
                }
                String data = listFile[i].toString();
                File file = new File(data);
                Log.d(String.valueOf(file.length()), String.valueOf(file.length()));
                // Keeps only files larger than 1024 bytes whose path contains ".gif", ".png" or
                // ".jpeg". Smaller files are skipped with an error log, and nothing is deleted.
                if (file.length() > 1024) {
                    if (file.toString().contains(".gif") || file.toString().contains(".png")
                            || file.toString().contains(".jpeg")) {
                        savedImagePaths.add(data);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(data);
            }
        } else {
            System.out.println("Empty Folder");
        }
        gridView.setAdapter(imageAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

                // The index matches savedImagePaths because the grid's adapter was given that same
                // list.
                MyCreation.selectedIndex = i;

                // The dialog is sized to the full display pixels.
                final Dialog dialog = new Dialog(MyCreation.this, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MyCreation.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // Sizing the window to the display's pixel width and height, together with the
                // fullscreen flag, lets the image cover the whole screen.
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);
                GifImageView gifImageView = (GifImageView) dialog.findViewById(R.id.iv_image);
                // The placeholder shows until the file loads. fitCenter fits the image inside the
                // view, and dontAnimate turns off the fade into it.
                Glide.with(MyCreation.this)
                        .load(MyCreation.savedImagePaths.get(MyCreation.selectedIndex))
                        .placeholder(R.drawable.tedyloading)
                        .fitCenter()
                        .dontAnimate()
                        .into(gifImageView);
                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK clears the task first, so MainActivity becomes its only
        // activity. finish then ends this screen, and a loaded interstitial is shown last.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        if (adHelper != null && adHelper.isLoaded()) {
            adHelper.ad.show();


        }


    }
}
