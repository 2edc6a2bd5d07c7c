package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress of a health card: a grey ring with the part value / max drawn over it, starting
 * at the top and going clockwise; a value above the maximum fills the ring.
 */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValue = 100;
    private float value;

    public CircleProgress(Context context) {
        // Chains to the two-argument constructor so the paint is always set up.
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 200x200 view gets a 20 px stroke. The stroke is centred on the oval, so insetting by a
        // full stroke leaves a 10 px margin for the round caps.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.rgb(0xEB, 0xEB, 0xEB));
        canvas.drawArc(oval, 0, 360, false, paint);
        // This avoids dividing by zero, and draws no arc for a zero or negative value.
        if (maxValue > 0 && value > 0) {
            paint.setColor(Color.rgb(0x1C, 0xBC, 0xDF));
            // -90 starts the arc at the top, since 0 is 3 o'clock. A value of 75 out of 100 sweeps
            // 270 degrees.
            canvas.drawArc(oval, -90, 360 * Math.min(1f, value / maxValue), false, paint);
        }
    }
}
