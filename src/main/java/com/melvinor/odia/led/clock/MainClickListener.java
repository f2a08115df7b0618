/*
 * Passes every click on the view it is attached to on to MainActivity.toggleToolbar.
 */
package com.melvinor.odia.led.clock;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleToolbar();
    }
}
