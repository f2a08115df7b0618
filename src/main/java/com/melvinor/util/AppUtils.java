/*
 * Static helpers that keep state in one preferences file: a launch count that decides the
 * first-launch drawer, the premium flag set by billing, and per-key ad counters. The config
 * server's last answer is kept in a second file: requestAdNetwork fetches it on a worker thread
 * and calls back on the main thread, and checkFlag later reads what it kept. The rest builds
 * store, share and colour-picker intents and dialogs and localizes digits. The public static
 * fields are set by callers and read here and by PromoAdapter.
 */
package com.melvinor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.torvero.ToastBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Properties;

/**
 * The maker's shared helpers: launch and purchase state, the config server's answer, ad counters,
 * store links, digits in the app's language, toasts and the colour picker.
 */
public final class AppUtils {

    /**
     * Read by isPurchaseDisabled and by PromoAdapter, which creates a billing helper only when
     * this is true at its construction.
     */
    public static boolean inAppEnabled;
    public static boolean buyEnabled;
    public static int purchaseMode;
    /**
     * False makes PromoAdapter report no rows.
     */
    public static boolean showPromoteMenu = true;
    /**
     * Parallel lists: PromoAdapter reads promoIcons at each index it shows from promoTitles, so
     * promoIcons needs at least as many entries.
     */
    public static List<String> promoTitles;
    public static List<Integer> promoIcons;

    private static final String PREFS = "AppUtils";
    /** The config server's last answer is kept apart, so that a new answer replaces it whole. */
    private static final String FLAGS = "AppUtils_FLAGS";
    private static final String LAUNCHES = "LAUNCHES";
    private static final String DRAWER_OPENED = "DRAWER_OPENED";
    private static final String PREMIUM = "IS_PREMIUM";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    /** Counts this launch. */
    public static void initialize(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        // commit writes synchronously, so shouldOpenDrawer called right after sees the new count.
        prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).commit();
    }

    /** True on the first launch, and only the first time it is asked. */
    public static boolean shouldOpenDrawer(Context context) {
        SharedPreferences prefs = prefs(context);
        // Only the very first launch (count exactly 1) qualifies, and the stored DRAWER_OPENED
        // makes a second call in that launch return false. If initialize was never called, the
        // count is 0 and this returns false.
        if (prefs.getInt(LAUNCHES, 0) != 1 || prefs.getBoolean(DRAWER_OPENED, false)) {
            return false;
        }
        prefs.edit().putBoolean(DRAWER_OPENED, true).commit();
        return true;
    }

    public static boolean isPremium(Context context) {
        return prefs(context).getBoolean(PREMIUM, false);
    }

    public static boolean isAdsRemoved(Context context) {
        return isPremium(context);
    }

    /** Set by the billing helper once a purchase verifies. */
    public static void setPremium(Context context, boolean premium) {
        prefs(context).edit().putBoolean(PREMIUM, premium).commit();
    }

    public static boolean isPurchaseDisabled(Context context) {
        return !inAppEnabled;
    }

    /** True on every n-th call for the key; the count is kept in AppUtils' preferences. */
    public static boolean checkCounter(Context context, String key, int n) {
        SharedPreferences prefs = prefs(context);
        // Counter keys share this file with LAUNCHES, DRAWER_OPENED and IS_PREMIUM, so a key must
        // differ from those.
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).commit();
        // With n = 3 the calls count 1, 2, 3 and return false, false, true; n = 0 throws
        // ArithmeticException.
        return count % n == 0;
    }

    public static boolean isTimeToShowAd(Context context, String key, int n) {
        return checkCounter(context, key, n);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which reads as unavailable.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Asks the config server off the main thread and hands the AD_NETWORK names, in its order, to
     * the listener on the main thread, or null when the request fails. address null means the
     * config_server_url setting; keepFlags keeps the whole answer for checkFlag.
     */
    public static void requestAdNetwork(final Activity activity, final AdNetworkListener listener,
                                        String address, final boolean keepFlags) {
        final String url = address != null ? address : activity.getString(R.string.config_server_url);
        // The application context writes the flags from the worker thread; the activity is used
        // only to post the result back.
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override public void run() {
                String[] networks = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    Properties answer = new Properties();
                    try (InputStream in = connection.getInputStream()) {
                        answer.load(in);
                    }
                    if (keepFlags) {
                        // Cleared first, so keys missing from the new answer no longer match in
                        // checkFlag.
                        SharedPreferences.Editor flags = context.getSharedPreferences(FLAGS, Context.MODE_PRIVATE).edit().clear();
                        for (String key : answer.stringPropertyNames()) {
                            flags.putString(key, answer.getProperty(key));
                        }
                        flags.commit();
                    }
                    String order = answer.getProperty("AD_NETWORK");
                    if (order != null) {
                        // Spaces around commas and at the ends are dropped, so " FAN , ADMOB "
                        // gives {"FAN", "ADMOB"}. An empty value gives one empty name, and a
                        // missing AD_NETWORK key also hands on null.
                        networks = order.trim().split("\\s*,\\s*");
                    }
                } catch (IOException e) {
                    // networks stays null: the listener is told that the request failed.
                }
                final String[] result = networks;
                // The listener runs on the main thread, including after a failure.
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        listener.onNetworkResult(result);
                    }
                });
            }
        }).start();
    }

    /** True when the config server's last kept answer set the flag to this value. */
    public static boolean checkFlag(Context context, String key, double value) {
        String flag = context.getSharedPreferences(FLAGS, Context.MODE_PRIVATE).getString(key, null);
        try {
            // Compared as numbers, so "2", "2.0" and "2e0" all match 2.0; a missing or non-numeric
            // flag gives false.
            return flag != null && Double.parseDouble(flag) == value;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Opens the store page of the package; source is the caller's tag, sent as the referrer. */
    public static void openStorePage(Context context, int source, String packageName) {
        // For example, package a.b with source 3 gives the store link followed by a.b&referrer=3.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(STORE_LINK + packageName + "&referrer=" + source));
        // Needed because context may be an application context, which can start an activity only
        // in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareApp(Activity activity, int requestCode) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, STORE_LINK + activity.getPackageName());
        // The chooser is titled with the activity's title, and its result comes back under
        // requestCode.
        activity.startActivityForResult(Intent.createChooser(send, activity.getTitle()), requestCode);
    }

    /** Replaces the ASCII digits with those of the language appTag names ("ODIYA"); others stay. */
    public static String localizeDigits(Context context, String text, String appTag) {
        // Any other tag, including null, returns text untouched, even when text is null.
        if (!"ODIYA".equals(appTag)) {
            return text;
        }
        StringBuilder localized = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Digits map by offset onto the Odia digits starting at U+0B66: '0' becomes U+0B66 and
            // '7' becomes U+0B6D.
            localized.append(c >= '0' && c <= '9' ? (char) ('\u0B66' + c - '0') : c);
        }
        return localized.toString();
    }

    public static String localizeNumber(Context context, int number, String appTag) {
        return localizeDigits(context, String.valueOf(number), appTag);
    }

    public static void showToast(Context context, String text) {
        new ToastBuilder(context).text(text).show();
    }

    /** A dialog of the named colours; a pick hands its "#RRGGBB" value on and closes the dialog. */
    public static void showColorPicker(Activity activity, final ColorPickerListener listener) {
        final String[] values = activity.getResources().getStringArray(R.array.color_values);
        new AlertDialog.Builder(activity)
                .setItems(R.array.color_names, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in color_names, so color_values must
                        // list its values in the same order.
                        listener.onColorSelected(values[which]);
                    }
                })
                .show();
    }
}
