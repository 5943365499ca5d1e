/*
 * Stand-in for ColorPicker's OnColorSelectedListener: told each time a colour is tapped.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
