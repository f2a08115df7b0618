/*
 * Robolectric tests of SettingsActivity against the preferences file it saves to: values seeded
 * before open() must show in the widgets, and widget changes must be stored on save, then read
 * back by a freshly launched MainActivity. Colours are checked both as the tint on each swatch and
 * as hex strings in preferences. The last test checks ToastBuilder's defaults.
 */
package com.melvinor.odia.led.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvero.ToastBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, its colour pickers, save, and the toast library. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The file is the package name plus _PREF; Robolectric resets app data between tests, so each
     * test starts as a fresh install unless it writes here first.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_PREF", Context.MODE_PRIVATE);

    private SettingsActivity open() {
        Intent intent = new Intent(context, SettingsActivity.class).putExtra("AD_NETWORK", "ADMOB");
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static void assertSwatch(int color, View swatch) {
        // PorterDuffColorFilter compares by colour and mode, so this matches only a swatch tinted
        // with SRC_IN in exactly this ARGB colour.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), swatch.getBackground().getColorFilter());
    }

    @Test public void aFreshInstallShowsTheDefaults() {
        SettingsActivity settings = open();
        assertTrue(settings.dayCheckBox.isChecked() && settings.engDateCheckBox.isChecked() && settings.analogCheckBox.isChecked());
        assertEquals("40", settings.textSizeSpinner.getSelectedItem());
        assertSwatch(0xFF76FF03, settings.findViewById(R.id.text_color_picker));
        assertSwatch(0xFFFF0000, settings.findViewById(R.id.shadow_color_picker));
    }

    @Test public void pickersRecolourTheirSwatchAndSaveStoresAllValuesThenCloses() {
        prefs.edit().putBoolean("IS_DAY_CHECKED", false).commit();
        SettingsActivity settings = open();
        assertFalse(settings.dayCheckBox.isChecked());
        settings.findViewById(R.id.text_color_picker).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the text colour list gives 0xFF2979FF on the swatch and, after save, "#2979FF"
        // in TEXT_COLOR: the stored string keeps the six RGB digits and drops the alpha.
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        assertSwatch(0xFF2979FF, settings.findViewById(R.id.text_color_picker));
        settings.findViewById(R.id.shadow_color_picker).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertSwatch(0xFFFFEA00, settings.findViewById(R.id.shadow_color_picker));
        settings.analogCheckBox.setChecked(false);
        // Spinner position 0 is stored as text size 10.
        settings.textSizeSpinner.setSelection(0);

        settings.findViewById(R.id.btn_save).performClick();
        assertFalse(prefs.getBoolean("IS_DAY_CHECKED", true));
        // The English date box is left untouched, so its default, on, is what gets saved.
        assertTrue(prefs.getBoolean("IS_ENG_DAY_CHECKED", false));
        assertFalse(prefs.getBoolean("IS_ANALOG_CHECKED", true));
        assertEquals(10, prefs.getInt("CLOCK_TEXT_SIZE", 0));
        assertEquals("#2979FF", prefs.getString("TEXT_COLOR", null));
        assertEquals("#FFEA00", prefs.getString("SHADOW_COLOR", null));
        assertEquals("Settings Saved!", toastText());
        assertTrue(settings.isFinishing());

        // A MainActivity launched after the save reads the stored values: the shimmer text takes
        // the picked colour and the analog clock is hidden.
        MainActivity clock = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFF2979FF, clock.shimmerClock.getCurrentTextColor());
        assertEquals(View.GONE, clock.findViewById(R.id.AnalogClock01).getVisibility());
    }

    @Test public void textSizeAndSpinnerPositionMapBothWays() {
        int[] sizes = {10, 40, 150};
        // The three pairs fit position = (size - 10) / 5, for example (150 - 10) / 5 = 28.
        int[] positions = {0, 6, 28};
        for (int i = 0; i < sizes.length; i++) {
            prefs.edit().putInt("CLOCK_TEXT_SIZE", sizes[i]).commit();
            SettingsActivity settings = open();
            assertEquals(positions[i], settings.textSizeSpinner.getSelectedItemPosition());
            // Clearing the preferences before save means the size read back can only come from the
            // spinner, not from the value seeded above.
            prefs.edit().clear().commit();
            settings.findViewById(R.id.btn_save).performClick();
            assertEquals(sizes[i], prefs.getInt("CLOCK_TEXT_SIZE", 0));
        }
    }

    private static String toastText() {
        // The text is read from R.id.textview inside the toast's custom view, so this works only
        // for toasts built on that layout, such as the save message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview)).getText().toString();
    }

    @Test public void toastShowsItsTextOnTheDefaultBackground() {
        new ToastBuilder(context).text("Hello").show();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Hello", toastText());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        GradientDrawable background = (GradientDrawable) toast.getView().getBackground();
        assertEquals(context.getResources().getColor(R.color.defaultBackgroundColor), background.getColor().getDefaultColor());
        assertEquals(context.getResources().getInteger(R.integer.defaultBackgroundAlpha), background.getAlpha());
        // The corner radius is a float dimension, hence the tolerance.
        assertEquals(context.getResources().getDimension(R.dimen.default_corner_radius), background.getCornerRadius(), 0.01);
    }
}
