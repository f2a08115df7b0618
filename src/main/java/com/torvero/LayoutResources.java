package com.torvero;

/**
 * The layout resources that StyleableToastView reads, as aapt numbers them.
 */
public final class LayoutResources {
    public static final int styleable_layout = R.layout.styleable_layout;
}
