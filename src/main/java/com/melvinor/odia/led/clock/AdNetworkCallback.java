package com.melvinor.odia.led.clock;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvinor.util.AdNetworkListener;
import com.melvinor.util.AppUtils;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

class AdNetworkCallback implements AdNetworkListener {
    final MainActivity activity;

    AdNetworkCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkResult(String[] networks) {
        // Ad-free users get no banner or interstitial, and adNetwork keeps its prior value.
        if (AppUtils.isAdsRemoved(activity.getApplicationContext())) {
            return;
        }
        // Use the first reported network only if it is one of the supported ones
        if (networks != null && networks.length != 0 && activity.adNetworks.contains(networks[0].toUpperCase(Locale.ENGLISH))) {
            // The fixed locale keeps matching independent of the device locale, for example
            // Turkish dotted i. If nothing matches, the prior value stays.
            MainActivity.adNetwork = networks[0].toUpperCase(Locale.ENGLISH);
        }
        System.out.println("AD_NETWORK === " + MainActivity.adNetwork);
        // Any value other than ADMOB or FAN loads no ads.
        if (MainActivity.adNetwork.equals("ADMOB")) {
            AdView adView = (AdView) activity.findViewById(R.id.admob_adView);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
            adView.bringToFront();
            // A new interstitial is created on every call, with its unit id taken from resources.
            activity.adMobInterstitial = new InterstitialAd(activity);
            activity.adMobInterstitial.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
            activity.loadAdMobInterstitial();
        } else if (MainActivity.adNetwork.equals("FAN")) {
            RelativeLayout fbLayout = (RelativeLayout) activity.findViewById(R.id.fb_adView);
            // The Facebook banner is built in code and replaces any earlier one in the fb_adView
            // container, while the AdMob banner comes from the layout.
            com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, MainActivity.fanBannerId, AdSize.BANNER_320_50);
            fbLayout.removeAllViews();
            fbLayout.addView(fbAdView);
            fbAdView.loadAd();
            fbLayout.setVisibility(View.VISIBLE);
            fbLayout.bringToFront();
            activity.fanInterstitialAd = new com.facebook.ads.InterstitialAd(activity, MainActivity.fanInterstitialId);
            activity.fanInterstitialAd.setAdListener(activity.fanAdListener);
            activity.fanInterstitialAd.loadAd();
        }
    }
}
