/*
 * Robolectric tests that build MainActivity with launch(), drive it through view clicks, toolbar
 * menu clicks, onBackPressed or a DrawerItemClickListener, and then read the activity shadow's
 * queue of started intents to see which screen or store page opened. Each test relies on the first
 * launch inside it opening the drawer by itself, and on later launches in the same test not doing
 * so. Static fields such as PromoteActivity's promo list and MainActivity.adNetwork are set before
 * the launch that must see them.
 */
package com.melvinor.odia.led.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.melvinor.util.AppUtils;
import com.melvinor.util.PromoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The drawer, share, remove ads, settings and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    /**
     * setup() runs the activity through create, start, resume and becoming visible, so its layout
     * exists and the RecyclerView has child views that getChildAt can reach.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test public void drawerOpensOnTheFirstLaunchOnlyAndRowsOpenTheirStorePage() {
        MainActivity first = launch();
        assertTrue(first.drawerLayout.isDrawerOpen(Gravity.LEFT));
        RecyclerView rows = (RecyclerView) first.findViewById(R.id.RecyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Odia Timer", ((TextView) rows.getChildAt(1).findViewById(R.id.promo_title)).getText());
        rows.getChildAt(1).performClick();
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The trailing & checks that the id parameter ends right after the package name, so a
        // longer package that merely starts with it would fail.
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.melvinor.odia.timer.clock&"));

        // The extra package gives the next launch one more drawer row; the finally empties the
        // static list again so no later test sees it.
        PromoteActivity.getPromoPackages().add("com.example.promo");
        try {
            MainActivity second = launch();
            assertFalse(second.drawerLayout.isDrawerOpen(Gravity.LEFT));
            // Position 4 is one past the four rows counted above, so it is the row for the package
            // just added.
            new DrawerItemClickListener(second).onItemClick(4);
            assertTrue(shadowOf(second).getNextStartedActivity().getDataString().contains("id=com.example.promo&"));
        } finally {
            PromoteActivity.getPromoPackages().clear();
        }
    }

    @Test public void backClosesTheDrawerElseOpensTheExitScreenWhoseLeavingFinishesTheApp() {
        MainActivity first = launch();
        // On a first launch, back only closes the open drawer, so nothing is started.
        first.onBackPressed();
        assertNull(shadowOf(first).getNextStartedActivity());

        MainActivity.adNetwork = "ADMOB";
        MainActivity activity = launch();
        // A fresh interstitial is put in and loaded, so the ad state checked after the exit click
        // starts out known.
        activity.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        activity.loadAdMobInterstitial();
        // With the drawer closed, back opens PromoteActivity for a result under request code 111.
        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PromoteActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(111, exit.requestCode);

        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class, exit.intent).setup().get();
        promote.findViewById(R.id.btn_exit).performClick();
        assertFalse(activity.adMobInterstitial.isLoaded());
        assertTrue(promote.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promote).getResultCode());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // receiveResult matches each intent to the request code it was started with, so this
        // answers the share request and the next call the exit request; only the exit answer
        // finishes MainActivity, even though it is sent as RESULT_CANCELED.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test public void shareAndSettingsStartTheirScreens() {
        MainActivity.adNetwork = "ADMOB";
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("ADMOB", settings.getStringExtra("AD_NETWORK"));
    }

    @Test public void removeAdsEndsUnpaidOrUnverifiedAndIsHiddenForPremiumUsers() {
        MainActivity activity = launch();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        // The first purchase gets InAppBillingService's default answer, cancelled by the user.
        shadowOf(activity).clickMenuItem(R.id.action_buy);
        // The second purchase is answered as paid, with data and a signature, yet the user stays
        // non-premium and the buy item stays shown, so an OK response alone does not unlock
        // premium.
        InAppBillingService.answerNextPurchase("{\"productId\":\"remove_ads\"}", "c2lnbmVk");
        shadowOf(activity).clickMenuItem(R.id.action_buy);
        assertFalse(AppUtils.isPremium(activity));
        assertTrue(toolbar.getMenu().findItem(R.id.action_buy).isVisible());

        // Once the premium flag is stored, a new launch hides the buy item.
        AppUtils.setPremium(activity, true);
        MainActivity premium = launch();
        assertFalse(((Toolbar) premium.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.action_buy).isVisible());
    }
}
