package com.melvinor.odia.led.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvinor.util.AppUtils;

class ConnectivityReceiver extends BroadcastReceiver {

   final MainActivity activity;

   ConnectivityReceiver(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Every connectivity change that finds a network available asks for the ad network and loads
    * its ads.
    */
   @Override public void onReceive(Context context, Intent intent) {
      if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
        activity.requestAdNetwork();
      }
   }
}
