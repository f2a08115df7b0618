/*
 * text returns this for chaining, and show builds a new StyleableToastView from these fields on
 * every call.
 */
package com.torvero;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * The values a StyleableToastView is built from. Zero, false and null leave the layout's own look;
 * a corner radius of -1 takes the default one.
 */
public class ToastBuilder {
    final Context context;
    int backgroundColor;
    int cornerRadius = -1;
    int leftIconRes;
    int rightIconRes;
    int strokeColor;
    int strokeWidth;
    boolean animated;
    boolean fullBackground;
    int textColor;
    float textSize;
    boolean textBold;
    Typeface typeface;
    int textFontRes;
    String text;
    /**
     * Defaults to a short toast; ToastSpinner gives any length other than LENGTH_LONG 2000 ms.
     */
    int length = Toast.LENGTH_SHORT;

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder text(String text) {
        this.text = text;
        return this;
    }

    /** Builds the toast's view from these values and shows it. */
    public void show() {
        new StyleableToastView(this).show();
    }
}
