/*
 * Reloads CropActivity's interstitial when the ad on screen closes, through the static
 * loadInterstitial with the stored activity, so an ad is ready for the next show.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import solution.photoanimation.CropActivity;

/**
 * Loads the next interstitial of CropActivity once the shown one has closed.
 */
public final class CropAdListener extends AdListener {
    public final CropActivity activity;

    public CropAdListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        CropActivity.loadInterstitial(activity);
    }
}
