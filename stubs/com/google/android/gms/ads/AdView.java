package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: it is inflated from the
 * layouts, keeps the request it is given and shows nothing. No network.
 */
public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the request; the real AdView loads and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
