/*
 * Reloads MyCreation's interstitial when the ad on screen closes, through the static
 * loadInterstitial with the stored activity, so an ad is ready for the next show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import solution.photoanimation.MyCreation;

/**
 * Loads the next interstitial of MyCreation once the shown one has closed.
 */
public final class MyCreationAdListener extends AdListener {
    public final MyCreation activity;

    public MyCreationAdListener(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MyCreation.loadInterstitial(activity);
    }
}
