/*
 * Robolectric tests of the home screen, each built through start(), which grants storage
 * permissions and launches the activity named by the launcher intent. offline() clears the active
 * network, so the branches that need a connection can be checked for their toasts. answerBack is
 * shared with EditorFlowTest to drive the back dialogs, and RefusingMediaStore replaces the media
 * store so that inserting an image fails.
 */
package solution.photoanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page address MainActivity is expected to open and share; the rate menu item, the
     * RATE dialog button and the share text are all compared against it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network is how the code under test sees no connection; it stays in effect
        // for the rest of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Granted up front so startup can create the app folder without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The launcher intent has to resolve to MainActivity, which ties the test to the manifest.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // RESUMED means setup went through onResume without the activity finishing.
        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        return controller.get();
    }

    @Test
    public void launcherOpensHomeScreenWithFolderAndBanner() {
        MainActivity activity = start();
        assertNotNull(activity.startButton);
        assertNotNull(activity.albumButton);
        assertNotNull(activity.popMenuButton);
        assertNotNull(activity.privacyPolicyText);
        // The app folder is created during startup.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Heart Photo Animation").isDirectory());
        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A non-null request means a banner ad was requested.
        assertNotNull(banner.request);
    }

    @Test
    public void bannerIsGoneWithoutNetwork() {
        offline();
        AdView banner = start().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // Offline, the banner is hidden and no request is made.
        assertNull(banner.request);
    }

    @Test
    public void startPicksPhotoAndOpensCropScreen() {
        MainActivity activity = start();
        activity.startButton.performClick();
        // startButton opens the picker for a result; receiveResult sends back a content URI as if
        // the user had picked a photo.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The URI is passed on as a string extra, the form CropActivity reads.
        assertEquals(photo.toString(), crop.getStringExtra("image_Uri"));
    }

    @Test
    public void albumOpensMyCreation() {
        MainActivity activity = start();
        activity.albumButton.performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensWebPageOnlineAndToastsOffline() {
        MainActivity activity = start();
        activity.privacyPolicyText.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The intent from the click builds WebviewActivity, so the real handoff is checked.
        WebView webView = Robolectric.buildActivity(WebviewActivity.class, page).setup().get().findViewById(R.id.webview);
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());

        offline();
        activity.privacyPolicyText.performClick();
        // Offline, the click starts nothing and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popupMenuRatesSharesAndShowsMore() {
        MainActivity activity = start();
        activity.popMenuButton.performClick();

        // true means the item was handled.
        assertTrue(activity.onMenuItemClick(new RoboMenuItem(R.id.rateus)));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(STORE), rate.getData());
        // The flags must equal exactly NEW_TASK and CLEAR_TASK together.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());

        activity.onMenuItemClick(new RoboMenuItem(R.id.share));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.onMenuItemClick(new RoboMenuItem(R.id.more));
        // Only the end of the page path is checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("/developer"));
        offline();
        activity.onMenuItemClick(new RoboMenuItem(R.id.more));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // An id that is no menu item returns false, so it is left unhandled.
        assertFalse(activity.onMenuItemClick(new RoboMenuItem(R.id.adView)));
    }

    /** A media store that stores no image, as when the storage permission is denied. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null insert is the failure that MainActivity must handle by sharing text alone.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void shareWithoutStoredBannerSendsLinkOnly() {
        MainActivity activity = start();
        // Registered after start, so only the share call below meets the refusing store.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        activity.onMenuItemClick(new RoboMenuItem(R.id.share));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Without an image, the share text still ends with the store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void storePageWithoutStoreAppToasts() {
        MainActivity activity = start();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without the store app; openPlayStore must catch this and show the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.openPlayStore();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /** Back opens a dialog with this text; the button closes it, and the screen leaves or stays. */
    static void answerBack(Activity activity, String text, int button, boolean leaves) {
        activity.onBackPressed();
        // The latest dialog is the one the back press just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        dialog.findViewById(button).performClick();
        // Every button dismisses the dialog, whatever else it does.
        assertFalse(dialog.isShowing());
        assertEquals(leaves, activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start();
        String exit = "Are You Sure leave this App...?";
        answerBack(activity, exit, R.id.btn_no, false);
        // RATE leaves the screen open but starts the store page, checked next.
        answerBack(activity, exit, R.id.btn_rate, false);
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
        // YES comes last because it finishes the activity.
        answerBack(activity, exit, R.id.btn_yes, true);
    }

    @Test
    public void interstitialShownOnBackIsLoadedAgainAfterItCloses() {
        MainActivity activity = start();
        assertTrue(activity.adHelper.isLoaded());
        // The first request is kept so a new load can be told apart from the old one.
        Bundle firstRequest = activity.adHelper.ad.request;
        activity.onBackPressed();
        assertTrue(activity.adHelper.isLoaded());
        // A different request object after back shows a fresh load, which MainAdListener starts
        // when the shown ad closes.
        assertNotSame(firstRequest, activity.adHelper.ad.request);
    }
}
