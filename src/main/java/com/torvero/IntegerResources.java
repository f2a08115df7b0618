package com.torvero;

/**
 * The integer resources that StyleableToastView reads, as aapt numbers them.
 */
public final class IntegerResources {
    public static final int fullBackgroundAlpha = R.integer.fullBackgroundAlpha;
    public static final int defaultBackgroundAlpha = R.integer.defaultBackgroundAlpha;
}
