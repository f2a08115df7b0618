/*
 * Runs the clock screen. onCreate wires the promo drawer, toolbar, connectivity receiver and clock
 * views, then posts a ClockTickRunnable on the handler. refreshClock redraws the time, day and
 * date from the "_PREF" shared preferences each time it is called. Leaving the screen goes through
 * PromoteActivity: onBackPressed starts it for a result with requestCode, and onActivityResult
 * finishes this activity when that result returns. Interstitial ads reach PromoteActivity and
 * SettingsActivity through their static fields, set just before each start.
 */
package com.melvinor.odia.led.clock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.TextView;

import com.melvinor.billing.inapp.util.AdController;
import com.melvinor.util.AppUtils;
import com.melvinor.util.PromoAdapter;
import com.melvinor.util.PromoItemClickListener;
import com.melvinor.util.PromoteActivity;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the exit PromoteActivity launch. onActivityResult finishes this activity
     * when a result comes back with it.
     */
    final int requestCode = 111;
    private static String publicKey = "YOUR_LICENSE_PUBLIC_KEY";
    /**
     * Tag passed to every digit-localizing call in refreshClock.
     */
    private static String appTag = "ODIYA";
    /**
     * Sent as the AD_NETWORK extra to both PromoteActivity and SettingsActivity.
     */
    static String adNetwork = "ADMOB";
    static String fanBannerId = "YOUR_FAN_PLACEMENT_ID";
    static String fanInterstitialId = "YOUR_FAN_SECOND_PLACEMENT_ID";
    InterstitialAd fanInterstitialAd;
    ShimmerTextView shimmerClock;
    /**
     * Built during construction, which happens on the main thread, so posted runnables run on the
     * UI thread.
     */
    Handler handler = new Handler();
    TextView dayText;
    TextView dateText;


    Shimmer shimmerAnimator = new Shimmer();
    /**
     * Loaded from assets in onCreate. refreshClock applies it to all three text views, so it must
     * not run before onCreate has set it.
     */
    private static Typeface clockTypeface;
    /**
     * Starts true to match the toolbar shown by the layout, and only toggleToolbar flips it.
     */
    private boolean toolbarVisible = true;
    private PromoAdapter promoAdapter;
    DrawerLayout drawerLayout;


    /**
     * These three lists hold four entries each in matching order, so the title, store package and
     * icon of one app share an index.
     */
    private List<String> promoTitles = new ArrayList<>(
            Arrays.asList("Odia Talking Battery",
                    "Odia Timer",
                    "Odia Talking Clock",
                    "Odia 3D Calculator"
            ));
    List<String> promoPackages = new ArrayList<>(Arrays.asList("com.melvinor.odia.talking.battery",
            "com.melvinor.odia.timer.clock",
            "com.melvinor.odiya.talking.clock",
            "com.melvinor.odia.calculator"
    ));
    private List<Integer> promoIcons = new ArrayList<>(Arrays.asList(R.drawable.od_tk_batt,
            R.drawable.od_timer,
            R.drawable.od_tk_clock,
            R.drawable.od_calc
    ));

    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    List<String> adNetworks = new ArrayList<>(Arrays.asList("ADMOB", "FAN"));
    private PromoItemClickListener drawerClickListener;

    private Toolbar toolbar;

    final void toggleToolbar() {
        if (toolbarVisible) {
            // INVISIBLE, not GONE, keeps the toolbar's space, so the views below do not shift when
            // it hides.
            toolbar.setVisibility(View.INVISIBLE);
            toolbarVisible = false;
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbarVisible = true;
        }
    }

    final void requestAdNetwork() {
        AppUtils.requestAdNetwork(this, new AdNetworkCallback(this), null, true);
    }

    final void refreshClock() {
        // These statics are reassigned on every refresh, ahead of every AppSettings call that
        // follows.
        AppSettings.context = getApplicationContext();
        AppSettings.prefs = getSharedPreferences(getPackageName() + "_PREF", MODE_PRIVATE);


        // hh is a 12-hour field with no AM/PM marker, so 14:05:09 renders as 02:05:09 before its
        // digits are localized.
        final DateFormat df = new SimpleDateFormat("hh:mm:ss");

        shimmerClock.setTypeface(clockTypeface);

        shimmerClock.setText(
                AppSettings.getClockPrefix() + " " + AppUtils.localizeDigits(this, df.format(new Date()), appTag)
        );
         // Reflection color and the shimmer animation apply only on API 16 and above. Older
         // devices get plain colored text.
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
             // Color.parseColor throws IllegalArgumentException if the stored string is not a
             // valid color.
             shimmerClock.setReflectionColor(
                    Color.parseColor(AppSettings.prefs.getString("SHADOW_COLOR", "#FF0000")));
             shimmerAnimator.start(shimmerClock);
         }
        shimmerClock.setTextColor(Color.parseColor(AppSettings.prefs.getString("TEXT_COLOR", "#76ff03")));
        // setTextSize(float) takes sp, so the default of 40 means 40 sp.
        shimmerClock.setTextSize(AppSettings.prefs.getInt("CLOCK_TEXT_SIZE", 40));

        final AnalogClock analogClock = (AnalogClock) findViewById(R.id.AnalogClock01);
        final  View view = findViewById(R.id.linear_1);
        // The analog clock and its container linear_1 are shown or hidden together.
        if (AppSettings.isAnalogChecked()) {
            analogClock.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            analogClock.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        dayText.setTypeface(clockTypeface);
        if (AppSettings.isDayChecked()) {
            dayText.setText(
                    Html.fromHtml(AppSettings.getDayHtml()));
            // Saturday and Sunday are drawn in red, the other days in the layout's white.
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                    || Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                dayText.setTextColor(getResources().getColor(R.color.my_red));
            } else {
                dayText.setTextColor(Color.WHITE);
            }
            dayText.setVisibility(View.VISIBLE);
        } else {
            dayText.setVisibility(View.GONE);
        }

        dateText.setTypeface(clockTypeface);
        if (AppSettings.isEngDateChecked()) {
            // Day and year go through localizeNumber, and the month name comes from AppSettings.
            // The three parts are joined by single spaces.
            String date = AppUtils.localizeNumber(this, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), appTag)
                    + " " + AppSettings.getMonthName()
                    + " " + AppUtils.localizeNumber(this, Calendar.getInstance().get(Calendar.YEAR), appTag);
            dateText.setText(date);
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
    }



    /**
     * adMobInterstitial must already hold an ad object before this is called.
     */
    final void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks run in turn. A matching request code finishes the activity, and the ad
        // controller still sees the same result afterwards.
        if (requestCode == this.requestCode) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }
        if (promoAdapter.getAdController() != null) {
            if (!promoAdapter.getAdController().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override public void onBackPressed() {
        // While the drawer is open, back only closes it and the exit flow does not start.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            // The ads and the exit flag are placed in PromoteActivity's statics before the intent
            // is started.
            PromoteActivity.adMobInterstitial = adMobInterstitial;
            PromoteActivity.fanInterstitialAd = fanInterstitialAd;
            PromoteActivity.isExitPromo = true;
            Intent promoActivityIntent = new Intent(getApplicationContext(), PromoteActivity.class);
            promoActivityIntent.putExtra("AD_NETWORK", adNetwork);
            startActivityForResult(promoActivityIntent, this.requestCode);
        }
    }

    InterstitialAdListener fanAdListener;
    private final BroadcastReceiver connectivityReceiver;

    /**
     * The listeners and the receiver are built here, before onCreate, because onCreate registers
     * the receiver and hands the click listener to the adapter.
     */
    public MainActivity() {
        drawerClickListener = new DrawerItemClickListener(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        fanAdListener = new MainActivityAdListener(this);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // These static flags are set before AppUtils.initialize runs. buyEnabled is checked again
        // in onCreateOptionsMenu.
        AppUtils.inAppEnabled = true;
        AppUtils.buyEnabled = true;
        AppUtils.purchaseMode = 1;
        AppUtils.initialize(this);

        // When the flag check passes, the drawer gets an empty title list instead of the four
        // defaults. The package and icon lists stay as they are.
        if (AppUtils.checkFlag(getApplicationContext(), "SHOW_PROMOTE_MENU", 2.0)) {
            AppUtils.showPromoteMenu = false;
            promoTitles = new ArrayList<>();
        } else {
            AppUtils.showPromoteMenu = true;
        }

        // Assigned after the flag check, so AppUtils receives the list that may have been emptied.
        AppUtils.promoTitles = promoTitles;
        AppUtils.promoIcons = promoIcons;
        promoAdapter = new PromoAdapter(this, publicKey);
        promoAdapter.setItemClickListener(drawerClickListener);


        final IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, and the two calls must stay paired.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        this.registerReceiver(connectivityReceiver, connectivityFilter);

        clockTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALL.ttf");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(promoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        MainDrawerToggle drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();


        // The views are bound before the tick is posted. The post goes through the main looper, so
        // it runs only after onCreate returns.
        shimmerClock = (ShimmerTextView) findViewById(R.id.text_time_main);
        dayText = (TextView) findViewById(R.id.text_day_main);
        dateText = (TextView) findViewById(R.id.text_date_eng_main);

        //set a clock click listener
        findViewById(R.id.linear_main).setOnClickListener(new MainClickListener(this));

        //post the clock update runnable
        handler.post(new ClockTickRunnable(this));

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The buy item is hidden if any one of the three conditions holds.
        if (AppUtils.isPremium(MainActivity.this)
                || AppUtils.isPurchaseDisabled(MainActivity.this)
                || (!AppUtils.buyEnabled)) {
            menu.findItem(R.id.action_buy).setVisible(false);
        }

        // The adapter receives the menu only after it has been inflated.
        promoAdapter.setMenu(menu);

        return true;
    }


    /**
     * The clock ticks, ad controller, receiver and FAN ad are released before super.onDestroy.
     */
    @Override public void onDestroy() {
        // A null token removes every pending callback and message, including any clock tick still
        // queued.
        handler.removeCallbacksAndMessages(null);
        if (promoAdapter != null) {
            AdController adController = promoAdapter.getAdController();
            if (adController != null) {
                adController.dispose();
            }
        }
        this.unregisterReceiver(connectivityReceiver);

        if (fanInterstitialAd != null) {
            fanInterstitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Returns true for the three items handled here, and defers every other item to super.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        boolean toReturn = true;
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            AppUtils.shareApp(this, RESULT_FIRST_USER);
        } else if (itemId == R.id.action_buy) {
            promoAdapter.startPurchase();
        } else if (itemId == R.id.action_settings) {
            // The static handoff happens before the start. The AD_NETWORK extra is always
            // adNetwork.
            SettingsActivity.adMobInterstitial = adMobInterstitial;
            SettingsActivity.fanInterstitialAd = fanInterstitialAd;
            Intent intent = new Intent(getApplicationContext(),
                    SettingsActivity.class);
            intent.putExtra("AD_NETWORK", adNetwork);
            startActivity(intent);

        } else {
            toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;

    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        // The drawer is opened before super.onResume when AppUtils.shouldOpenDrawer returns true.
        if (AppUtils.shouldOpenDrawer(this)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
        super.onResume();
    }

}
