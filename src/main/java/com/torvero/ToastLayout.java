/*
 * Contract for a toast view that can be shown and exposes its icon animation.
 */
package com.torvero;

/**
 * A toast's view: it is shown, and gives the animation of its left icon.
 */
public interface ToastLayout {
    void show();

    android.view.animation.Animation getAnimation();
}
