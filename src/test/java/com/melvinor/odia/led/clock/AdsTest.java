/*
 * Robolectric tests of the ad flow. Each test starts MainActivity and a local ConfigServer that
 * serves a temp properties file on the port of config_server_url. connect rewrites that file,
 * sends a connectivity broadcast so the activity asks the server, then polls until a condition
 * holds. Other tests drive AdNetworkCallback directly, fail a request against the stopped server,
 * check that SHOW_PROMOTE_MENU empties the drawer, and count settings exits toward the
 * interstitial.
 */
package com.melvinor.odia.led.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.melvinor.util.AppUtils;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

/** Ads from the config server, its promote-menu flag and the settings interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Path answer;
    private ConfigServer server;
    private MainActivity activity;

    @Before public void startServerAndApp() throws Exception {
        // The static network is reset before each test so that one test's switch does not carry
        // into the next.
        MainActivity.adNetwork = "ADMOB";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer = Files.createTempFile("config", ".properties");
        server = new ConfigServer(answer, Uri.parse(activity.getString(R.string.config_server_url)).getPort());
    }

    @After public void stopServer() throws Exception {
        server.stop();
        Files.delete(answer);
    }

    private void connect(String config, Callable<Boolean> done) throws Exception {
        Files.write(answer, config.getBytes(StandardCharsets.UTF_8));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(done);
    }

    /** Lets the request thread answer and the main looper run, for up to five seconds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 polls 50 ms apart, five seconds in all; idling the main looper runs the
        // callback that requestAdNetwork posted. On timeout it returns quietly, and the following
        // asserts fail.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test public void connectivityLoadsTheAdsOfTheNetworkTheServerNamesFirst() throws Exception {
        // FAN is named first, so only the FAN banner and interstitial are expected to load, and
        // AdMob's interstitial stays null.
        connect("AD_NETWORK=FAN,ADMOB\n", () -> activity.fanInterstitialAd != null);
        ViewGroup fbLayout = (ViewGroup) activity.findViewById(R.id.fb_adView);
        assertEquals(View.VISIBLE, fbLayout.getVisibility());
        assertTrue(fbLayout.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(activity.fanInterstitialAd.isAdLoaded());
        assertNull(activity.adMobInterstitial);

        // Lowercase admob is still expected to switch to AdMob.
        connect("AD_NETWORK=admob\n", () -> activity.adMobInterstitial != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.admob_adView).getVisibility());
        assertTrue(activity.adMobInterstitial.isLoaded());
    }

    @Test public void onlyASupportedFirstNameChangesTheNetworkAndRemovedAdsLoadNothing() {
        AdNetworkCallback callback = new AdNetworkCallback(activity);
        // An unsupported first name is expected to change nothing even with a supported second
        // name, and so are null and an empty list.
        callback.onNetworkResult(new String[] {"UNITY", "FAN"});
        callback.onNetworkResult(null);
        callback.onNetworkResult(new String[0]);
        assertEquals("ADMOB", MainActivity.adNetwork);
        assertNull(activity.fanInterstitialAd);

        // Once premium, even a supported name loads nothing and the FAN banner stays hidden.
        AppUtils.setPremium(activity, true);
        callback.onNetworkResult(new String[] {"FAN"});
        assertEquals("ADMOB", MainActivity.adNetwork);
        assertNull(activity.fanInterstitialAd);
        assertEquals(View.GONE, activity.findViewById(R.id.fb_adView).getVisibility());
    }

    @Test public void aFailedRequestHandsOnNull() throws Exception {
        // Starts non-null, so reaching null proves the listener ran.
        String[][] result = {{"unset"}};
        // With the server stopped, the connection fails, requestAdNetwork catches the IOException
        // and hands on null.
        server.stop();
        AppUtils.requestAdNetwork(activity, networks -> result[0] = networks, null, true);
        waitFor(() -> result[0] == null);
        assertNull(result[0]);
    }

    @Test public void promoteMenuFlagEmptiesTheDrawerOnTheNextStart() throws Exception {
        // checkFlag parses 2.0 numerically; the drawer is read on a new MainActivity because the
        // flag is expected to take effect at start.
        connect("AD_NETWORK=ADMOB\nSHOW_PROMOTE_MENU=2.0\n", () -> AppUtils.checkFlag(activity, "SHOW_PROMOTE_MENU", 2.0));
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) next.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());

        // The second answer replaces the kept flags whole, so the wait ends once the old 2.0 is
        // gone, and four rows are expected back.
        connect("AD_NETWORK=ADMOB\nSHOW_PROMOTE_MENU=1.0\n", () -> !AppUtils.checkFlag(activity, "SHOW_PROMOTE_MENU", 2.0));
        next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) next.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
    }

    /** Leaves a new settings screen, with a loaded interstitial, by back, home or save in turn. */
    private SettingsActivity leaveSettings(int leave) {
        Intent intent = new Intent(activity, SettingsActivity.class).putExtra("AD_NETWORK", "ADMOB");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.loadAdMobAd();
        // Leaves 1 and 4 go back, 2 and 5 use home, and 3 and 6 save.
        if (leave % 3 == 1) {
            settings.onBackPressed();
        } else if (leave % 3 == 2) {
            shadowOf(settings).clickMenuItem(android.R.id.home);
        } else {
            settings.findViewById(R.id.btn_save).performClick();
        }
        return settings;
    }

    @Test public void settingsShowTheLoadedInterstitialOnEveryThirdBackHomeOrSave() {
        SettingsActivity.adMobInterstitial = new InterstitialAd(activity);
        for (int leave = 1; leave <= 6; leave++) {
            assertTrue(leaveSettings(leave).isFinishing());
            // The ad is expected to be shown, and so unloaded, only on the third and sixth exits.
            assertEquals("leave " + leave, leave % 3 != 0, SettingsActivity.adMobInterstitial.isLoaded());
        }
        AppUtils.setPremium(activity, true);
        for (int leave = 1; leave <= 3; leave++) {
            // Setting the shared counter to 2 makes every premium exit the third (2 + 1 = 3), so
            // only premium can keep the ad loaded.
            activity.getSharedPreferences("AppUtils", Context.MODE_PRIVATE).edit().putInt("SHOW_INTER_AD", 2).commit();
            leaveSettings(leave);
            assertTrue("premium leave " + leave, SettingsActivity.adMobInterstitial.isLoaded());
        }
    }
}
