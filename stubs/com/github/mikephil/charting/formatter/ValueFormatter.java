// Stand-in for the MPAndroidChart library (not served): turns an axis value into its label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    /** Default: the value with at most one decimal. */
    public String getAxisLabel(float value, AxisBase axis) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
