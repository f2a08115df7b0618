package com.torvero;

/**
 * The id resources that StyleableToastView reads, as aapt numbers them.
 */
public final class IdResources {
    public static final int root = R.id.root;
    public static final int textview = R.id.textview;
    public static final int icon_left = R.id.icon_left;
    public static final int icon_right = R.id.icon_right;
}
