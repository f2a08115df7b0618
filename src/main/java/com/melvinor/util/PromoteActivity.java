/*
 * Builds one store-link button per package in the shared static promo list. On exit it shows the
 * interstitial named by the intent's AD_NETWORK extra, but only if that ad is loaded, then returns
 * RESULT_OK. The interstitials are static fields that the caller sets before starting the screen.
 */
package com.melvinor.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit screen: its own promos and an exit button. Leaving through the button shows the loaded
 * interstitial of the network named in the AD_NETWORK extra, if any, then sets the result and
 * finishes.
 */
public class PromoteActivity extends Activity {

    /** Set by the caller before the start. */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public static InterstitialAd fanInterstitialAd;
    /** Set by the caller when this screen is shown on the way out of the app. */
    public static boolean isExitPromo;

    /**
     * One static list shared with PromoAdapter; getPromoPackages hands out this list itself, so
     * adding to it changes both the drawer and this screen.
     */
    private static final List<String> promoPackages = new ArrayList<>();

    /** The packages of this screen's own promos, after the caller's own in the drawer's order. */
    public static List<String> getPromoPackages() {
        return promoPackages;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        ViewGroup list = (ViewGroup) findViewById(R.id.promo_list);
        for (final String packageName : promoPackages) {
            Button promo = new Button(this);
            promo.setText(packageName);
            promo.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    AppUtils.openStorePage(getApplicationContext(), 8, packageName);
                }
            });
            // Inserting at childCount - 1 keeps the container's last child last: with one child,
            // the buttons go in at 0, 1, 2 in list order.
            list.addView(promo, list.getChildCount() - 1);
        }
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                leave();
            }
        });
    }

    private void leave() {
        String network = getIntent().getStringExtra("AD_NETWORK");
        // Names match case-sensitively; an unknown name or an unloaded ad shows nothing, and the
        // screen still closes.
        if ("ADMOB".equals(network) && adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if ("FAN".equals(network) && fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
            fanInterstitialAd.show();
        }
        setResult(RESULT_OK);
        finish();
    }
}
