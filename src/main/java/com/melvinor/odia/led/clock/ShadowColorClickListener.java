/*
 * On click, opens the color picker with a new ShadowColorCallback tied to this listener's swatch,
 * so the chosen color updates that swatch and the activity's shadowColor.
 */
package com.melvinor.odia.led.clock;

import android.view.View;
import android.widget.ImageView;

import com.melvinor.util.AppUtils;

class ShadowColorClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    private final ImageView imageView;

    ShadowColorClickListener(SettingsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showColorPicker(activity, new ShadowColorCallback(this, imageView));
    }
}
