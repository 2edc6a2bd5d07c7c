package com.pelrara.smartime2.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density of the context.
 */
public class DensityUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result: 10 dp at density 2.75 is 27.5 and
        // becomes 28. This rounding holds only for non-negative dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
