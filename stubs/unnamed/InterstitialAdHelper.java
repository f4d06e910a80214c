package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ad service's interstitial, which is not rebuilt here. No network: loadAd marks
 * the ad loaded at once, and show closes it at once, as if the person had closed the ad.
 */
public final class InterstitialAdHelper {
    public final Interstitial ad = new Interstitial();
    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public final class Interstitial {
        public Bundle request;

        public void loadAd(Bundle request) {
            this.request = request;
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
