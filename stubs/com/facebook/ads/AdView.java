package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** STAND-IN for the Facebook Audience Network SDK, which is not rebuilt here: called members only, no network. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    /** The stand-in's banner is a plain grey strip. */
    public void loadAd() {
        // Only greys the view; Facebook's loadAd requests an ad over the network.
        setBackgroundColor(Color.GRAY);
    }
}
