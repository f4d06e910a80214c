/*
 * Runs the home screen. It asks for storage permissions, creates the folder that MyCreation lists,
 * shows a banner when online and prepares an interstitial. The start button opens the system image
 * picker with request code 1, and onActivityResult forwards the chosen URI to CropActivity. The
 * album button opens MyCreation, and the policy link opens WebviewActivity when online. A popup
 * menu offers rating, sharing and the developer's store page. Back is replaced by an exit dialog
 * whose buttons are handled by separate listener classes, and the interstitial is shown over that
 * dialog when loaded.
 */
package solution.photoanimation;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AdRequest;
import unnamed.InterstitialAdHelper;
import unnamed.MainAdListener;
import unnamed.NoClickListener;
import unnamed.RateClickListener;
import unnamed.YesClickListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public InterstitialAdHelper adHelper;
    public ImageView startButton, albumButton, popMenuButton;
    public TextView privacyPolicyText;

    /**
     * Returns true when an active network exists and is connected or connecting. It gates the
     * banner, the policy page and the developer page.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows the interstitial only once it has loaded; before that, or after a failed load, the
     * call does nothing.
     */
    public final void
    showAd() {
        if (adHelper != null && adHelper.isLoaded()) {
            adHelper.ad.show();
        }
    }

    /**
     * Reads adHelper, so onCreate must assign it before this call, as it does.
     */
    public static void loadInterstitial(MainActivity me) {
        me.adHelper.ad.loadAd(new AdRequest.Builder().build().request);
    }

    /**
     * Makes the same loaded check as showAd, taking the activity as a parameter.
     */
    public static void showInterstitial(MainActivity me) {
        if (me.adHelper != null && me.adHelper.isLoaded()) {
            me.adHelper.ad.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker started in onClick. A cancelled pick returns a result
        // other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri selectedImage = data.getData();

            Intent cropIntent = new Intent(MainActivity.this, CropActivity.class);
            // The URI goes as a string under "image_Uri", the key that CropActivity parses back
            // into a Uri.
            cropIntent.putExtra("image_Uri", selectedImage.toString());
            startActivity(cropIntent);
        }


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog. Whether the app closes is
        // left to the listeners on its buttons.
        Dialog dialog1 = new Dialog(MainActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.custom_dailog);
        // Making it non-cancelable means back presses and outside touches do not dismiss it; only
        // its buttons can.
        dialog1.setCancelable(false);
        // A transparent window background, so only the custom layout's own background shows.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textView = (TextView) dialog1.findViewById(R.id.txt_dia);
        textView.setText("Are You Sure leave this App...?");
        AdView adView = dialog1.findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
        TextView noButton = (TextView) dialog1.findViewById(R.id.btn_no);
        noButton.setText("NO");
        noButton.setOnClickListener(new NoClickListener(this,dialog1));

        TextView yesButton = (TextView) dialog1.findViewById(R.id.btn_yes);
        yesButton.setText("YES");
        yesButton.setOnClickListener(new YesClickListener(this,dialog1));
        TextView rateButton = (TextView) dialog1.findViewById(R.id.btn_rate);
        rateButton.setVisibility(View.VISIBLE);
        rateButton.setOnClickListener(new RateClickListener(this,dialog1));
        dialog1.show();
        // Called after dialog1.show, so a loaded interstitial appears on top of the dialog.
        showAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick is returned to onActivityResult with this request code 1.
                startActivityForResult(intent, 1);

                break;
            case R.id.album:
                startActivity(new Intent(MainActivity.this, MyCreation.class));
                break;
            case R.id.pp_policy:
                // Without a network the policy screen is not opened, and only a toast is shown.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebviewActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }

    @Override
    public void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_FULLSCREEN hides the status bar while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permission checks exist only from Android 6.0 on. The request is made when
        // either storage permission is missing. requestPermissions returns at once, so the folder
        // code below runs before the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 10);
            }
        }

        // This is the folder MyCreation lists. When it is missing, mkdir and then mkdirs create
        // it, and mkdirs also creates any missing parents. When it already exists, only a console
        // line is printed.
        File myDir = new File(Environment.getExternalStorageDirectory(), "/Heart Photo Animation");
        if (myDir.exists()) {
            System.out.println("Can't create folder");
        } else {
            myDir.mkdir();
            myDir.mkdirs();
        }
        // adHelper is assigned before loadInterstitial, because that call reads it.
        InterstitialAdHelper interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_Insti));
        interstitialAd.setAdListener(new MainAdListener(this));
        this.adHelper = interstitialAd;
        loadInterstitial(this);
        AdView adView = this.findViewById(R.id.adView);

        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
        startButton=(ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(this);
        albumButton=(ImageView) findViewById(R.id.album);
        albumButton.setOnClickListener(this);
        privacyPolicyText=(TextView) findViewById(R.id.pp_policy);
        privacyPolicyText.setOnClickListener(this);
        popMenuButton=(ImageView) findViewById(R.id.pop_menu);
        popMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built and inflated on every tap, and its item clicks are routed
                // to onMenuItemClick below.
                PopupMenu popupMenu = new PopupMenu(MainActivity.this,v);
                popupMenu.setOnMenuItemClickListener(MainActivity.this);
                popupMenu.inflate(R.menu.menu_main);
                popupMenu.show();
            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the rate, share and more items, which it handles. It returns false for
        // any other item, which it leaves unhandled.
        switch (item.getItemId()){

            case R.id.rateus:
                openPlayStore();
                break;

            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                String shareBody = "Heart Photo Animation" + " Developed By :" + "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Each share inserts a new copy of the banner drawable into the media store and
                // attaches that URI. When none is stored (no storage permission) the text goes alone.
                String bannerPath = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.banner), null, null);
                if (bannerPath != null) {
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(bannerPath));
                }
                startActivity(Intent.createChooser(sharingIntent, "Share Image using"));

                break;
            case R.id.more:
                if (isNetworkAvailable()) {
                    // As with the policy link, the store page opens only with a network. A device
                    // with no app for the view intent gets a toast instead of a crash.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en");
                    Intent gotoPlay = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(gotoPlay);
                    } catch (ActivityNotFoundException anf) {
                        Toast.makeText(this, "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
                break;

            default:
                return false;
        }
        return true;
    }
    /**
     * Opens this app's store page. NEW_TASK together with CLEAR_TASK starts the viewer in its own
     * task after clearing that task. When no app can handle the intent, ActivityNotFoundException
     * is caught and a toast is shown.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, uri);
        gotoPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(gotoPlay);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }

    }
}
