/*
 * On click, opens the color picker with a new TextColorCallback tied to this listener's swatch, so
 * the chosen color updates that swatch and the activity's textColor.
 */
package com.melvinor.odia.led.clock;

import android.view.View;
import android.widget.ImageView;

import com.melvinor.util.AppUtils;

class TextColorClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    private final ImageView imageView;

    TextColorClickListener(SettingsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showColorPicker(activity, new TextColorCallback(this, imageView));
    }
}
