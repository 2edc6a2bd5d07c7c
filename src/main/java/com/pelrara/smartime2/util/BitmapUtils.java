package com.pelrara.smartime2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * Draws overlay over a copy of base, stretched to base's size (a dial's hands over its face).
     * Null when either is missing.
     */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay) {
        if (base == null || overlay == null) {
            return null;
        }
        // A mutable ARGB_8888 copy, because Canvas draws only into mutable bitmaps; base itself is
        // left unchanged.
        Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        // A null source rect takes the whole overlay and scales it to fill base.
        canvas.drawBitmap(overlay, null, new Rect(0, 0, merged.getWidth(), merged.getHeight()), null);
        return merged;
    }
}
