// Stand-in for the CalendarView library (not served): a month grid drawn on a Canvas, with the days of the scheme map filled in their scheme colours.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month (weeks start on Sunday); months are 1-12. A horizontal swipe, {@link #c()} and
 * {@link #b()} change the month and tell the listener.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int year;
    private int month;
    private OnMonthChangeListener listener;
    /** Scheme colour by day, keyed yyyyMMdd as an int. */
    private final Map<Integer, Integer> schemeColors = new HashMap<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * getResources().getDisplayMetrics().scaledDensity);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX > 0) {
                    c();
                } else {
                    b();
                }
                return true;
            }
        });
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.listener = listener;
    }

    /** The days to mark: each item's year/month/day is filled with its scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        // The map's keys are ignored here, and each value's own year, month and day place its
        // colour; the library looks marked days up by key, so a key that does not match its
        // value's date behaves differently there.
        schemeColors.clear();
        if (schemes != null) {
            for (Calendar day : schemes.values()) {
                schemeColors.put(key(day.getYear(), day.getMonth(), day.getDay()), day.getSchemeColor());
            }
        }
        invalidate();
    }

    /** scrollToCurrent: shows the current month; the listener hears of it only if the month changes. */
    public void d() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        int y = today.get(java.util.Calendar.YEAR);
        int m = today.get(java.util.Calendar.MONTH) + 1;
        if (y != year || m != month) {
            showMonth(y, m);
        }
    }

    /** scrollToPre: the previous month. */
    public void c() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** scrollToNext: the next month. */
    public void b() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    private void showMonth(int y, int m) {
        year = y;
        month = m;
        invalidate();
        if (listener != null) {
            listener.onMonthChange(year, month);
        }
    }

    private static int key(int y, int m, int d) {
        return y * 10000 + m * 100 + d;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 44 * density), widthMeasureSpec);
        // A row of week names and six rows of days.
        int height = resolveSize((int) (7 * 44 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;

        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i + 1], cellWidth * (i + 0.5f), cellHeight / 2f + textOffset, textPaint);
        }

        java.util.Calendar cal = java.util.Calendar.getInstance();
        int todayKey = key(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                cal.get(java.util.Calendar.DAY_OF_MONTH));
        cal.clear();
        cal.set(year, month - 1, 1);
        int firstColumn = cal.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = cellHeight * (cell / 7 + 1.5f);
            int dayKey = key(year, month, day);
            // Every marked day looks the same in this stub: a filled circle in its scheme colour
            // with white text. In the library, a marked day's look comes from the month view class
            // the calendar is set up with.
            Integer color = schemeColors.get(dayKey);
            if (color != null) {
                circlePaint.setColor(color);
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.DKGRAY);
            }
            textPaint.setFakeBoldText(dayKey == todayKey);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
        textPaint.setFakeBoldText(false);
    }
}
