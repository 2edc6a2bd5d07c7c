// Stand-in for the wheel-view library (not served): a vertical wheel drawn on a Canvas that scrolls by touch and reports the item it stops on.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.List;

import d.k.a.a.a_2;

/**
 * Shows VISIBLE_ITEMS rows with the selected one in the middle. A drag moves the rows, a fling
 * keeps them going, and the wheel then settles on the nearest row and tells the listener.
 */
public class WheelView<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Colours (ARGB) and text sizes (px) of the wheel; 0 keeps the default. */
    public static class WheelViewStyle {
        /** Background colour. */
        public int a;
        /** Text colour of the other rows. */
        public int c;
        /** Text colour of the selected row. */
        public int d;
        /** Text size of the other rows. */
        public int e;
        /** Text size of the selected row. */
        public int f;
    }

    /** The same style under the shrunk name some callers use. */
    public static class k extends WheelViewStyle {
    }

    /** Decoration around the selected row; the callers use none. */
    public enum Skin {
        None
    }

    /** The skins under the shrunk name some callers use. */
    public static final class j {
        public static final Skin None = Skin.None;

        private j() {
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private a_2<T> adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;

    private int selection;
    /** Scroll position in px: selection * item height when at rest. */
    private float offset;
    private float lastY;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(a_2<T> adapter) {
        this.adapter = adapter;
        setSelection(selection);
    }

    public void setWheelData(List<T> data) {
        if (adapter == null) {
            adapter = new a_2<>(getContext());
        }
        adapter.setData(data);
        setSelection(selection);
    }

    /** Moves to the item without telling the listener; out-of-range positions are clamped. */
    public void setSelection(int position) {
        scroller.forceFinished(true);
        selection = Math.max(0, Math.min(position, count() - 1));
        offset = selection * itemHeight();
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        offset = selection * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Only {@link Skin#None} exists: no decoration is drawn around the selected row. */
    public void setSkin(Skin skin) {
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float textSize() {
        return style.e > 0 ? style.e : 16f * density;
    }

    private float selectedTextSize() {
        return style.f > 0 ? style.f : textSize();
    }

    private float itemHeight() {
        return Math.max(textSize(), selectedTextSize()) * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize((int) (selectedTextSize() * 6), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style.a != 0) {
            canvas.drawColor(style.a);
        }
        int count = count();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int nearest = Math.round(offset / itemHeight);
        int first = Math.max(0, (int) Math.floor((offset - centerY) / itemHeight));
        int last = Math.min(count - 1, (int) Math.ceil((offset + centerY) / itemHeight));
        for (int i = first; i <= last; i++) {
            float rowY = centerY + i * itemHeight - offset;
            boolean selected = i == nearest;
            paint.setTextSize(selected ? selectedTextSize() : textSize());
            paint.setColor(selected ? (style.d != 0 ? style.d : Color.BLACK) : (style.c != 0 ? style.c : Color.GRAY));
            // Rows fade out towards the edges.
            float distance = Math.min(1f, Math.abs(rowY - centerY) / centerY);
            paint.setAlpha((int) (Color.alpha(paint.getColor()) * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(adapter.getText(i), centerX, rowY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                if (scroller.isFinished()) {
                    settle();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /** Snaps to the nearest row; once there, selects it and tells the listener if it changed. */
    private void settle() {
        float itemHeight = itemHeight();
        int target = Math.max(0, Math.min(Math.round(offset / itemHeight), count() - 1));
        int dy = (int) (target * itemHeight - offset);
        if (Math.abs(dy) > 1) {
            scroller.startScroll(0, (int) offset, 0, dy);
            return;
        }
        offset = target * itemHeight;
        if (target != selection) {
            selection = target;
            if (listener != null) {
                listener.onItemSelected(target, adapter.getItem(target));
            }
        }
    }

    private float maxOffset() {
        return Math.max(0, count() - 1) * itemHeight();
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }
}
