package com.facebook.ads;

/** STAND-IN for the Facebook Audience Network SDK, which is not rebuilt here: called members only, no network. */
public class AdSize {
    /**
     * Unlike Facebook's, this size carries no width or height.
     */
    public static final AdSize BANNER_320_50 = new AdSize();
}
