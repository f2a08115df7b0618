package com.google.android.gms.ads;

/** STAND-IN for the Google Mobile Ads SDK, which is not rebuilt here: called members only, no network. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
