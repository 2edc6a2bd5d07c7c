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
 * Day sleep chart: the night's segments side by side from left to right, each as wide as its
 * share of the total duration and as tall as its depth (deep full height, light two thirds,
 * awake one third), with the first segment's begin time under the left edge.
 */
public class SleepChartView extends View {

    private static final int MODE_AWAKE = 0;
    private static final int MODE_LIGHT = 1;

    private final List<SleepChartData> values = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepChartView(Context context) {
        this(context, null);
    }

    public SleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(List<SleepChartData> list) {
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
        int total = 0;
        for (SleepChartData data : values) {
            total += Math.max(data.duration, 0);
        }
        if (total == 0) {
            return;
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float height = bottom - getPaddingTop();
        for (SleepChartData data : values) {
            float right = left + width * Math.max(data.duration, 0) / total;
            float barHeight;
            if (data.sleepMode == MODE_AWAKE) {
                barPaint.setColor(Color.parseColor("#F5A623"));
                barHeight = height / 3;
            } else if (data.sleepMode == MODE_LIGHT) {
                barPaint.setColor(Color.parseColor("#A88BF5"));
                barHeight = height * 2 / 3;
            } else {
                barPaint.setColor(Color.parseColor("#5B3FD9"));
                barHeight = height;
            }
            canvas.drawRect(left, bottom - barHeight, right, bottom, barPaint);
            left = right;
        }
        if (values.get(0).beginTime != null) {
            canvas.drawText(values.get(0).beginTime, getPaddingLeft(), getHeight() - getPaddingBottom(), textPaint);
        }
    }

    /**
     * One sleep segment: its begin time ("HH:mm"), its duration in minutes and its mode (0 awake,
     * 1 light, any other value deep).
     */
    public static class SleepChartData {
        private String beginTime;
        private int duration;
        private int sleepMode;

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setSleepMode(int sleepMode) {
            this.sleepMode = sleepMode;
        }
    }
}
