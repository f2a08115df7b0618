/*
 * Reacts to Facebook interstitial events for MainActivity. Only dismissal does anything; every
 * other callback is left empty.
 */
package com.melvinor.odia.led.clock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class MainActivityAdListener implements InterstitialAdListener {
    final MainActivity activity;

    MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Starts loading a new interstitial as soon as the shown one closes, so another can be
        // ready for the next show.
        activity.fanInterstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
