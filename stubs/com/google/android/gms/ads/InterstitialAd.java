package com.google.android.gms.ads;

import android.content.Context;

/** STAND-IN for the Google Mobile Ads SDK, which is not rebuilt here: called members only, no network. */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored, so onAdClosed never fires, unlike Google's after a shown ad closes.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        loaded = false;
    }
}
