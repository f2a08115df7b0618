/*
 * Links a DrawerLayout with a Toolbar through the support library's ActionBarDrawerToggle. The
 * open and close overrides only call the superclass, so the drawer behaves as the library default.
 */
package com.melvinor.odia.led.clock;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * Only hostActivity reaches the superclass, and mainActivity is kept in the field.
     */
    MainDrawerToggle(MainActivity mainActivity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openTitleRes, int closedTitleRes) {
        super(hostActivity, drawerLayout, toolbar, openTitleRes, closedTitleRes);
        // Keeps a reference to MainActivity, which is separate from the Activity given to the
        // superclass.
        activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
