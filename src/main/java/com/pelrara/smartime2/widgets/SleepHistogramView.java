package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Week or month sleep bars: one slot per day (7 in mode 0, a week from Monday; 31 in mode 1, a
 * month from the 1st), each day's bar stacking deep, light and awake minutes, scaled to the
 * longest day.
 */
public class SleepHistogramView extends View {

    private final List<SleepHistogramData> values = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;

    public SleepHistogramView(Context context) {
        this(context, null);
    }

    public SleepHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 shows a week, 1 a month.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setValue(List<SleepHistogramData> list) {
        values.clear();
        values.addAll(list);
        invalidate();
    }

    public void clear() {
        values.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = 0;
        for (SleepHistogramData data : values) {
            max = Math.max(max, data.deepSleep + data.lightSleep + data.awakeTime);
        }
        if (max == 0) {
            return;
        }
        int slots = mode == 0 ? 7 : 31;
        float slotWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / slots;
        float barWidth = slotWidth / 2;
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        for (SleepHistogramData data : values) {
            if (data.time < 0 || data.time >= slots) {
                continue;
            }
            float left = getPaddingLeft() + data.time * slotWidth + (slotWidth - barWidth) / 2;
            float top = bottom;
            top = drawPart(canvas, left, barWidth, top, height * data.deepSleep / max, Color.parseColor("#5B3FD9"));
            top = drawPart(canvas, left, barWidth, top, height * data.lightSleep / max, Color.parseColor("#A88BF5"));
            drawPart(canvas, left, barWidth, top, height * data.awakeTime / max, Color.parseColor("#F5A623"));
        }
    }

    private float drawPart(Canvas canvas, float left, float width, float bottom, float height, int color) {
        barPaint.setColor(color);
        canvas.drawRect(left, bottom - height, left + width, bottom, barPaint);
        return bottom - height;
    }

    /**
     * One day's sleep in minutes, at its slot: the weekday (Monday 0) in a week, the day of the
     * month minus one in a month.
     */
    public static class SleepHistogramData {
        private int deepSleep;
        private int lightSleep;
        private int awakeTime;
        private int time;

        public void setDeepSleep(int deepSleep) {
            this.deepSleep = deepSleep;
        }

        public void setLightSleep(int lightSleep) {
            this.lightSleep = lightSleep;
        }

        public void setAwakeTime(int awakeTime) {
            this.awakeTime = awakeTime;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
