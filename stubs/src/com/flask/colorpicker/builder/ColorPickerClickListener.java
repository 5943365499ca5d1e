/*
 * Stand-in for ColorPicker's ColorPickerClickListener: the dialog's OK button hands on the chosen
 * colour (allColors holds just that colour here).
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
