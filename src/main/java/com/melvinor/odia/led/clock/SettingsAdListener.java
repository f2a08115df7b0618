/*
 * Handles Facebook interstitial events for SettingsActivity. Only dismissal acts, and every other
 * callback is empty.
 */
package com.melvinor.odia.led.clock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SettingsAdListener implements InterstitialAdListener {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // fanInterstitialAd is a static field, so the ad reloaded here is shared by every
        // SettingsActivity instance.
        SettingsActivity.fanInterstitialAd.loadAd();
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
