/*
 * Saves the settings screen's checkboxes, text size and chosen colors to the app's private
 * preferences, then shows a toast. It then closes the activity, showing an interstitial first
 * unless ads are removed or AppUtils.isTimeToShowAd declines for key SHOW_INTER_AD.
 */
package com.melvinor.odia.led.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvinor.util.AppUtils;

class SaveSettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SaveSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The file is named after the package name plus _PREF.
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName() + "_PREF", Context.MODE_PRIVATE).edit();
        edit.putBoolean("IS_DAY_CHECKED", activity.dayCheckBox.isChecked());
        edit.putBoolean("IS_ENG_DAY_CHECKED", activity.engDateCheckBox.isChecked());
        edit.putBoolean("IS_ANALOG_CHECKED", activity.analogCheckBox.isChecked());
        // Spinner positions map to text sizes 10, 15, 20, ...
        edit.putInt("CLOCK_TEXT_SIZE", (int) (10 + activity.textSizeSpinner.getSelectedItemId() * 5));
        edit.putString("TEXT_COLOR", activity.textColor);
        edit.putString("SHADOW_COLOR", activity.shadowColor);
        // commit writes synchronously, so the values are stored before the activity finishes.
        edit.commit();
        AppUtils.showToast(activity.getApplicationContext(), "Settings Saved!");
        if (AppUtils.isAdsRemoved(activity.getApplicationContext()) || !AppUtils.isTimeToShowAd(activity.getApplicationContext(), "SHOW_INTER_AD", 3)) {
            activity.finish();
            return;
        }
        // Both branches end with finish; this one only adds the interstitial request before it.
        activity.showInterstitialAd();
        activity.finish();
    }
}
