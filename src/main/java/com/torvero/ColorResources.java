package com.torvero;

/**
 * The color resources that StyleableToastView reads, as aapt numbers them.
 */
public final class ColorResources {
    public static final int defaultBackgroundColor = R.color.defaultBackgroundColor;
}
