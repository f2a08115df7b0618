/*
 * Reads the clock's show/hide switches from prefs and picks today's weekday, month and part-of-day
 * names from Odia string arrays using the current Calendar. Both static fields must be set first;
 * a getter called before that throws NullPointerException.
 */
package com.melvinor.odia.led.clock;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * What refreshClock draws, from the preferences that SettingsActivity writes and the Odia names in
 * res/values. context and prefs are set before any getter is called.
 */
final class AppSettings {

    static Context context;
    static SharedPreferences prefs;

    private AppSettings() {
    }

    /**
     * All three switches default to true, so everything shows until the user unchecks it.
     */
    static boolean isDayChecked() {
        return prefs.getBoolean("IS_DAY_CHECKED", true);
    }

    static boolean isEngDateChecked() {
        return prefs.getBoolean("IS_ENG_DAY_CHECKED", true);
    }

    static boolean isAnalogChecked() {
        return prefs.getBoolean("IS_ANALOG_CHECKED", true);
    }

    /** Today's weekday name in Odia, as HTML. */
    static String getDayHtml() {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so Sunday gives index 0 and odia_days
        // needs seven entries starting with Sunday.
        return context.getResources().getStringArray(R.array.odia_days)[
                Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /** This month's Gregorian name in Odia script. */
    static String getMonthName() {
        // MONTH is zero-based, so January is index 0 of a twelve-entry odia_months.
        return context.getResources().getStringArray(R.array.odia_months)[
                Calendar.getInstance().get(Calendar.MONTH)];
    }

    /** The Odia word for the part of the day now, since the "hh" clock drops AM/PM. */
    static String getClockPrefix() {
        return getClockPrefix(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Morning from 5 to 11, day from 12 to 16, evening from 17 to 19, night from 20 to 4. */
    static String getClockPrefix(int hourOfDay) {
        // Index 0 is morning, 1 day, 2 evening and 3 night. For example, hour 19 passes <5, <12
        // and <17 and stops at <20, giving 2, while hour 4 gives 3 just as 22 does.
        int part = hourOfDay < 5 ? 3 : hourOfDay < 12 ? 0 : hourOfDay < 17 ? 1 : hourOfDay < 20 ? 2 : 3;
        return context.getResources().getStringArray(R.array.odia_day_parts)[part];
    }
}
