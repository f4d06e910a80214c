/*
 * Reloads MainActivity's interstitial when the ad on screen closes, through the static
 * loadInterstitial with the stored activity, so an ad is ready for the next show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import solution.photoanimation.MainActivity;

/**
 * Loads the next interstitial of MainActivity once the shown one has closed.
 */
public final class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.loadInterstitial(activity);
    }
}
