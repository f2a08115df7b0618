package com.torvero;

/**
 * The dimen resources that StyleableToastView reads, as aapt numbers them.
 */
public final class DimenResources {
    public static final int default_corner_radius = R.dimen.default_corner_radius;
    public static final int toast_horizontal_padding_with_icon = R.dimen.toast_horizontal_padding_with_icon;
    public static final int toast_vertical_padding = R.dimen.toast_vertical_padding;
}
