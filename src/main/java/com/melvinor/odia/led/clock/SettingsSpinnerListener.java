/*
 * Spinner selections cause no action here. SaveSettingsClickListener reads the selected item only
 * when the save button is clicked.
 */
package com.melvinor.odia.led.clock;

import android.view.View;
import android.widget.AdapterView;

class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity activity;

    SettingsSpinnerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
