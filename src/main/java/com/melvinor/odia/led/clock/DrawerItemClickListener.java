/*
 * Handles a tap on a drawer promo row. It closes the drawer, maps the row position onto one list
 * made of the activity's own promo packages followed by those from
 * PromoteActivity.getPromoPackages(), and opens the store page of the package at that index.
 */
package com.melvinor.odia.led.clock;

import com.melvinor.util.AppUtils;
import com.melvinor.util.PromoItemClickListener;
import com.melvinor.util.PromoteActivity;

import java.util.ArrayList;
import java.util.List;

class DrawerItemClickListener implements PromoItemClickListener {
   final MainActivity activity;

   DrawerItemClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override public void onItemClick(int position) {
      activity.drawerLayout.closeDrawers();
      List<String> packages = new ArrayList<>();
      if (activity.promoPackages != null) {
         packages.addAll(activity.promoPackages);
      }
      packages.addAll(PromoteActivity.getPromoPackages());
      // With the four local packages first, position 5 picks the second package from
      // PromoteActivity's list. A position past the combined size throws
      // IndexOutOfBoundsException.
      String packageName = packages.get(position);
      AppUtils.openStorePage(activity.getApplicationContext(), 7, packageName);
   }
}
