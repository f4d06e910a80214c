/*
 * Reloads EditingActivity's interstitial when the ad on screen closes, by calling the static
 * loadAd with the stored activity, so an ad is ready for the next show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import solution.photoanimation.EditingActivity;

/**
 * Loads the next interstitial of EditingActivity once the shown one has closed.
 */
public final class AdEventListener extends AdListener {
    public final EditingActivity activity;

    public AdEventListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EditingActivity.loadAd(activity);
    }
}
