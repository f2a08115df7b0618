/*
 * Refreshes the clock, then reposts itself on the activity's handler, so it repeats about once per
 * second.
 */
package com.melvinor.odia.led.clock;

class ClockTickRunnable implements Runnable {
    final MainActivity activity;

    ClockTickRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshClock();
        activity.handler.postDelayed(this, 1000L);
    }
}
