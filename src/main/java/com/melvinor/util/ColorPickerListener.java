/*
 * Callback that showColorPicker invokes with the picked colour's value.
 */
package com.melvinor.util;

/**
 * Told the "#RRGGBB" value of the colour picked in AppUtils.showColorPicker.
 */
public interface ColorPickerListener {
    void onColorSelected(String color);
}
