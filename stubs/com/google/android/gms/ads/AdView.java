package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** STAND-IN for the Google Mobile Ads SDK, which is not rebuilt here: called members only, no network. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in's banner is a plain grey strip. */
    public void loadAd(AdRequest request) {
        // Greys the view only; Google's fetches an ad.
        setBackgroundColor(Color.GRAY);
    }
}
