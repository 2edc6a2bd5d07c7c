// Stand-in for the type-4 wristband SDK's dial drawer (not available): fits a picture into the dial's shape with the Android canvas.
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DialDrawer {

    /** A dial face of w x h pixels. */
    public static class Shape {
        final int width;
        final int height;

        private Shape(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** A rectangle of w x h. */
        public static Shape a(int width, int height) {
            return new Shape(width, height);
        }
    }

    /** How a picture is fitted into the shape. */
    public enum b_2 {
        /** Scaled to cover the shape, the middle kept. */
        CENTER_CROP
    }

    /** Where the time is placed on a composed dial. */
    public enum a_2 {
        BOTTOM
    }

    /** The picture fitted into the shape (a new bitmap of the shape's size). */
    public static Bitmap a(Bitmap source, Shape shape, b_2 scaleType) {
        Bitmap out = Bitmap.createBitmap(shape.width, shape.height, Bitmap.Config.ARGB_8888);
        float scale = Math.max(shape.width / (float) source.getWidth(), shape.height / (float) source.getHeight());
        int w = Math.round(shape.width / scale);
        int h = Math.round(shape.height / scale);
        int left = (source.getWidth() - w) / 2;
        int top = (source.getHeight() - h) / 2;
        new Canvas(out).drawBitmap(source, new Rect(left, top, left + w, top + h),
                new Rect(0, 0, shape.width, shape.height), null);
        return out;
    }
}
