/*
 * Edits the clock display settings. These are the day, date and analog checkboxes, the text size
 * spinner and the text and shadow colors, all read from the same "_PREF" shared preferences that
 * MainActivity.refreshClock uses. Interstitial ads arrive through public static fields that
 * MainActivity fills before starting this activity, and the AD_NETWORK extra picks which one to
 * show. Leaving by back or Up may show that ad first, depending on premium status and a counter.
 */
package com.melvinor.odia.led.clock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.balysv.materialripple.MaterialRippleLayout;
import com.melvinor.util.AppUtils;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Either field may be null, and showInterstitialAd checks for that before touching it.
     */
    public static InterstitialAd adMobInterstitial;
    public static com.facebook.ads.InterstitialAd fanInterstitialAd;

    CheckBox engDateCheckBox, dayCheckBox, analogCheckBox;
    Spinner textSizeSpinner;

    String shadowColor, textColor;

    /**
     * Set from the AD_NETWORK extra in onCreate. showInterstitialAd compares it with "ADMOB" and
     * "FAN", and any other value shows no ad.
     */
    private static String adNetwork;

     private InterstitialAdListener fanAdListener;

    public SettingsActivity() {
        fanAdListener = new SettingsAdListener(this);
    }

    /**
     * Shows an ad only if the chosen network's ad object is present and already loaded, and
     * attaches the close listener right after showing. Otherwise it does nothing.
     */
    final void showInterstitialAd() {
        if (adNetwork.equals("ADMOB") && adMobInterstitial != null) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                adMobInterstitial.setAdListener(new SettingsAdClosedListener(this));
            }
        } else if (adNetwork.equals("FAN") && fanInterstitialAd != null) {
            if (fanInterstitialAd.isAdLoaded()) {
                fanInterstitialAd.show();
                fanInterstitialAd.setAdListener(fanAdListener);
            }
        }
    }


   /**
    * adMobInterstitial must be non-null before this is called.
    */
   final void loadAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override public void onBackPressed() {
        // For non-premium users, checkCounter with "SHOW_INTER_AD" and 3 decides the exit path.
        // When it passes, the ad is attempted and the activity finishes instead of taking the
        // normal back handling.
        if (!AppUtils.isPremium(SettingsActivity.this)
                && AppUtils.checkCounter(SettingsActivity.this, "SHOW_INTER_AD", 3)) {
            showInterstitialAd();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences prefs =
                getSharedPreferences(getPackageName() + "_PREF", MODE_PRIVATE);
        // getExtras() returns null when the activity is started without extras, so it must be
        // launched with AD_NETWORK set.
        adNetwork = getIntent().getExtras().getString("AD_NETWORK");

        dayCheckBox = (CheckBox) findViewById(R.id.day_checkbox);
        dayCheckBox.setChecked(prefs.getBoolean("IS_DAY_CHECKED", true));

        engDateCheckBox = (CheckBox) findViewById(R.id.eng_date_checkbox);
        engDateCheckBox.setChecked(prefs.getBoolean("IS_ENG_DAY_CHECKED", true));

        analogCheckBox = (CheckBox) findViewById(R.id.analog_checkbox);
        analogCheckBox.setChecked(prefs.getBoolean("IS_ANALOG_CHECKED", true));

        //Font Size
        final List<String> spinnerValues = new ArrayList<String>();
        // Produces 10 to 150 in steps of 5, which is 29 entries, with "10" at index 0.
        for (int i = 10; i <= 150; i++) {
            if (i % 5 == 0) {
                spinnerValues.add(String.valueOf(i));
            }
        }

        textSizeSpinner = (Spinner) findViewById(R.id.clock_text_size_spinner);
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(this, R.layout.my_spinner_text, spinnerValues);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textSizeSpinner.setAdapter(dataAdapter);

        int savedTextSize = prefs.getInt("CLOCK_TEXT_SIZE", 40);
        // The index is size / 5 - 2, so 40 gives 6, the "40" entry. Integer division rounds 42
        // down to that same index, and a size below 10 or above 150 falls outside the list.
        textSizeSpinner.setSelection((savedTextSize / 5) - 2);

        textSizeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(this));

        //text-color
        textColor = prefs.getString("TEXT_COLOR", "#76ff03");
        ImageView textColorPick = (ImageView) findViewById(R.id.text_color_picker);
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        textColorPick.getBackground()
                .mutate()
                .setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN);
        textColorPick.setOnClickListener(new TextColorClickListener(this, textColorPick));

        //shadow color
        shadowColor = prefs.getString("SHADOW_COLOR", "#FF0000");
        ImageView shadowColorPick = (ImageView) findViewById(R.id.shadow_color_picker);
        shadowColorPick.getBackground()
                .mutate()
                .setColorFilter(Color.parseColor(shadowColor), PorterDuff.Mode.SRC_IN);
        shadowColorPick.setOnClickListener(
                new ShadowColorClickListener(this, shadowColorPick));

        //save button
        Button btnSave = (Button) findViewById(R.id.btn_save);
        // The ripple is added only on API 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MaterialRippleLayout.on(btnSave)
                    .rippleColor(Color.WHITE)
                    .rippleAlpha(0.4f)
                    .rippleOverlay(true)
                    .rippleHover(true)
                    .create();
        }
        btnSave.setOnClickListener(new SaveSettingsClickListener(this));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up button mirrors back: it either shows the ad and finishes, or just finishes.
            // In both cases super's result is returned.
            if (!AppUtils.isPremium(SettingsActivity.this)
                    && AppUtils.checkCounter(SettingsActivity.this, "SHOW_INTER_AD", 3)) {
                showInterstitialAd();
                finish();
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
