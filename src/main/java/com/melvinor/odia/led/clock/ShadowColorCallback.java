/*
 * Applies a color chosen in the picker to the shadow swatch and stores it in
 * SettingsActivity.shadowColor, which the save listener writes to preferences.
 */
package com.melvinor.odia.led.clock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.melvinor.util.ColorPickerListener;

class ShadowColorCallback implements ColorPickerListener {
    final ShadowColorClickListener parent;
    private final ImageView imageView;

    ShadowColorCallback(ShadowColorClickListener parent, ImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void onColorSelected(String color) {
        // mutate keeps the tint from spreading to other views that share this background drawable.
        imageView.getBackground().mutate().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        parent.activity.shadowColor = color;
    }
}
