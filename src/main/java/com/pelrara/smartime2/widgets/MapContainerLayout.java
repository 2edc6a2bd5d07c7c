/*
 * Frame layout that, on touch down, asks its parent to stop intercepting touch events so its
 * children receive the whole gesture, and on touch up lets the parent intercept again.
 */
package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 地图可触摸
 */
public class MapContainerLayout extends FrameLayout {

    public MapContainerLayout(Context context) {
        super(context);
    }

    public MapContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时请求父布局不拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Once the finger lifts, the parent may intercept again, e.g. to scroll.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The request does not consume the event; it still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
