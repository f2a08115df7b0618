package com.facebook.ads;

import android.content.Context;

/** STAND-IN for the Facebook Audience Network SDK, which is not rebuilt here: called members only, no network. */
public class InterstitialAd implements Ad {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd() {
        // Loads at once with no onAdLoaded call, unlike Facebook's asynchronous load.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        loaded = false;
    }

    public void destroy() {
        loaded = false;
    }
}
