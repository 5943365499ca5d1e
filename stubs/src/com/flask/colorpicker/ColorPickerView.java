/*
 * Stand-in for ColorPicker's ColorPickerView: a grid of colour swatches, one column per hue
 * ("density" columns) in rows light, full, dark, plus a grey row. A tap selects a swatch (outlined)
 * and tells the listener; the first full-colour swatch starts selected.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    /** The grid has a single layout, whatever wheel is asked for. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private int selectedColor;
    private GradientDrawable selectedSwatch;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        density = Math.max(2, density);
        float dp = getResources().getDisplayMetrics().density;
        int size = Math.round(22 * dp), margin = Math.round(2 * dp);
        setColumnCount(density);
        setPadding(margin * 8, margin * 4, margin * 8, 0);
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < density; col++) {
                int color = row == 3 ? Color.HSVToColor(new float[]{0, 0, col / (float) (density - 1)})
                        : Color.HSVToColor(new float[]{360f * col / density, row == 0 ? 0.4f : 1f, row == 2 ? 0.6f : 1f});
                GradientDrawable swatch = new GradientDrawable();
                swatch.setColor(color);
                View view = new View(context);
                view.setBackground(swatch);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                addView(view, params);
                view.setOnClickListener(v -> {
                    select(swatch, color);
                    if (listener != null) listener.onColorSelected(color);
                });
                if (row == 1 && col == 0) select(swatch, color);
            }
        }
    }

    private void select(GradientDrawable swatch, int color) {
        if (selectedSwatch != null) selectedSwatch.setStroke(0, Color.TRANSPARENT);
        swatch.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), Color.BLACK);
        selectedSwatch = swatch;
        selectedColor = color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
