/*
 * Relative layout that clips its children to a rounded rectangle covering its measured size,
 * rebuilding the clip path on every dispatchDraw and choosing the clip call by API level.
 */
package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelrara.smartime2.Styleables;

public class MapRoundRelativeLayout extends RelativeLayout {
    /**
     * Used only when there are no attributes; an inflated layout reads the attribute instead.
     */
    private float cornerRadius = 20;
    private Path clipPath;

    public MapRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public MapRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MapRoundRelativeLayout);
            // The fallback of 30 is in pixels, not dp.
            cornerRadius = a.getDimension(0, 30);
            a.recycle();
        }
        clipPath = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // Rebuilt on each draw from the measured size, so the corners follow resizes.
        clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // From API 28, clip operations that can expand the clip, such as REPLACE, are rejected, so
        // the plain intersecting clipPath is used there.
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.REPLACE);
        }
        // The clip is set before the children draw, so they are clipped; the layout's own
        // background is drawn before dispatchDraw and is not clipped.
        super.dispatchDraw(canvas);
    }
}
