/*
 * When an AdMob ad in SettingsActivity is closed, loads the next one through loadAdMobAd.
 */
package com.melvinor.odia.led.clock;

import com.google.android.gms.ads.AdListener;

class SettingsAdClosedListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdClosedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdMobAd();
    }
}
