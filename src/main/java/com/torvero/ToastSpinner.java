/*
 * Schedules itself in the constructor on the main looper, then clears the left icon's animation
 * when it fires.
 */
package com.torvero;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Keeps an animated toast's left icon spinning for the toast's time, then stops it.
 */
class ToastSpinner implements Runnable {
    private final StyleableToastView view;

    ToastSpinner(int length, StyleableToastView view) {
        this.view = view;
        new Handler(Looper.getMainLooper()).postDelayed(this, length == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    @Override public void run() {
        Toast toast = view.getStyleableToast();
        // The toast or its view may be gone by then, so nothing is done unless both exist.
        if (toast != null && toast.getView() != null) {
            toast.getView().findViewById(R.id.icon_left).clearAnimation();
        }
    }
}
