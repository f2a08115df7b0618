/*
 * Robolectric tests of MainActivity's clock. They check that the stored colours, size and switches
 * are drawn and re-read on each tick, and that ticking stops on destroy. They also check that
 * AppSettings' day-part boundaries hold and that a tap on the clock toggles the toolbar.
 */
package com.melvinor.odia.led.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The clock face and the toolbar toggle. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void clockFaceDrawsTheStoredLookEachCheckBoxHidesItsViewAndDestroyStopsTheTicks() {
        // Writes the preferences file MainActivity is expected to read; colours are #RRGGBB
        // strings and the size is in sp.
        context.getSharedPreferences(context.getPackageName() + "_PREF", Context.MODE_PRIVATE).edit()
                .putString("TEXT_COLOR", "#112233").putString("SHADOW_COLOR", "#445566")
                .putInt("CLOCK_TEXT_SIZE", 60).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        String[] time = activity.shimmerClock.getText().toString().split(" ");
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.odia_day_parts)).contains(time[0]));
        // The clock text is a day-part word, a space, then hh:mm:ss in Odia digits as
        // localizeDigits produces them.
        assertTrue(time[1], time[1].matches("[୦-୯]{2}:[୦-୯]{2}:[୦-୯]{2}"));
        // A six-digit colour is parsed as fully opaque, hence the FF alpha.
        assertEquals(0xFF112233, activity.shimmerClock.getCurrentTextColor());
        assertEquals(0xFF445566, activity.shimmerClock.getReflectionColor());
        // 60 sp becomes 60 × scaledDensity pixels.
        assertEquals(60 * context.getResources().getDisplayMetrics().scaledDensity, activity.shimmerClock.getTextSize(), 0.01);

        Calendar now = Calendar.getInstance();
        int weekday = now.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday, so weekday - 1 matches AppSettings' index.
        assertEquals(context.getResources().getStringArray(R.array.odia_days)[weekday - 1], activity.dayText.getText().toString());
        boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        // Saturday and Sunday are expected in my_red, and other days not.
        assertEquals(weekend, activity.dayText.getCurrentTextColor() == context.getResources().getColor(R.color.my_red));
        String[] date = activity.dateText.getText().toString().split(" ");
        // The date splits on spaces into day, Odia month name and a four-digit Odia year.
        assertEquals(context.getResources().getStringArray(R.array.odia_months)[now.get(Calendar.MONTH)], date[1]);
        assertTrue(date[2].matches("[୦-୯]{4}"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.AnalogClock01).getVisibility());

        context.getSharedPreferences(context.getPackageName() + "_PREF", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_DAY_CHECKED", false).putBoolean("IS_ENG_DAY_CHECKED", false)
                .putBoolean("IS_ANALOG_CHECKED", false).putInt("CLOCK_TEXT_SIZE", 20).commit();
        // One second of main-looper time lets the next tick re-read the changed preferences.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int id : new int[] {R.id.text_day_main, R.id.text_date_eng_main, R.id.AnalogClock01, R.id.linear_1}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(20 * context.getResources().getDisplayMetrics().scaledDensity, activity.shimmerClock.getTextSize(), 0.01);

        // After destroy the text is blanked; if ticks still ran, the two idle seconds would redraw
        // it.
        controller.pause().stop().destroy();
        activity.shimmerClock.setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", activity.shimmerClock.getText().toString());
    }

    @Test public void partOfTheDayChangesAtItsBoundaryHours() {
        // getClockPrefix(int) reads only context, so prefs need not be set.
        AppSettings.context = context;
        String[] parts = context.getResources().getStringArray(R.array.odia_day_parts);
        // Each boundary hour is paired with its neighbour: 4 and 5 split night from morning, and
        // 11 and 12, 16 and 17, and 19 and 20 mark the other changes.
        int[] hours = {0, 4, 5, 11, 12, 16, 17, 19, 20, 23};
        int[] expected = {3, 3, 0, 0, 1, 1, 2, 2, 3, 3};
        for (int i = 0; i < hours.length; i++) {
            assertEquals("hour " + hours[i], parts[expected[i]], AppSettings.getClockPrefix(hours[i]));
        }
    }

    @Test public void tapOnTheClockHidesThenShowsTheToolbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View toolbar = activity.findViewById(R.id.tool_bar);
        // Each tap on the main layout flips the toolbar between INVISIBLE and VISIBLE.
        activity.findViewById(R.id.linear_main).performClick();
        assertEquals(View.INVISIBLE, toolbar.getVisibility());
        activity.findViewById(R.id.linear_main).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }
}
