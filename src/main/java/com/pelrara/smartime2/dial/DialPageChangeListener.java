/*
 * Drives the dial-pointer pager's swipe effect. The constructor registers this listener on the
 * ViewPager. onPageScrolled raises the elevation of the two cards the swipe moves between, and
 * also their size when scaling is on, reading the cards and base elevation from the
 * DialPointerProvider. setScaled switches scaling on or off and animates the current card to 1.1
 * or 1. lastOffset is kept across calls to tell the swipe direction.
 */
package com.pelrara.smartime2.dial;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * 表盘指针滑动事件监听器
 */
public class DialPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /** viewPager */
    private ViewPager viewPager;
    /** DialPointerProvider */
    private DialPointerProvider provider;
    /** 上一个的移动距离 */
    private float lastOffset;
    /** 大小变化 */
    private boolean scaled;

    public DialPageChangeListener(ViewPager viewPager, DialPointerProvider provider) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.provider = provider;
    }

    /**
     * @param scale true：大小变化 false:没变化
     */
    public void setScaled(boolean scale) {
        CardView current = provider.getCardView(viewPager.getCurrentItem());

        // When the current page has no card yet, only the flag is stored and the next scroll
        // applies it.
        if (current == null) {
            scaled = scale;

            return;
        }

        // Only a change of state animates, so repeated calls with the same value leave the card
        // alone.
        if (scaled && !scale) {
            current.animate().scaleX(1);
            current.animate().scaleY(1);
        } else if (!scaled && scale) {
            current.animate().scaleY(1.1f);
            current.animate().scaleX(1.1f);
        }
        scaled = scale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Empty
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Empty
    }

    @Override
    public void onPageSelected(int position) {
        // Empty
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float standardElevation = provider.getElevation();
        int nextPos;
        int currentPos;
        float offset;

        // A smaller offset than last time means the swipe goes backward, so the page at position +
        // 1 is the one being left and the offset is measured from its side.
        if (lastOffset > positionOffset) {
            currentPos = position + 1;
            nextPos = position;
            offset = 1 - positionOffset;
        } else {
            currentPos = position;
            nextPos = position + 1;
            offset = positionOffset;
        }

        // On the last page, position + 1 is past the end, so nothing changes.
        if (nextPos > provider.getCount() - 1 || currentPos > provider.getCount() - 1) {
            return;
        }

        CardView current = provider.getCardView(currentPos);

        if (null != current) {
            // 表盘大小
            if (scaled) {
                // With offset 0.3, the current card gets scale 1.07 and elevation e + 7e × 0.7 =
                // 5.9e, and the next card gets 1.03 and 3.1e. At offset 0 the current card reaches
                // 1.1 and 8e, the maximum elevation the adapter allows.
                float sizeDiff = (float) (0.1 * (1 - offset));
                current.setScaleY(1 + sizeDiff);
                current.setScaleX(1 + sizeDiff);
            }
            // 表盘阴影
            float elevationDiff = 7 * standardElevation * (1 - offset);
            current.setCardElevation(standardElevation + elevationDiff);
        }

        CardView next = provider.getCardView(nextPos);
        if (null != next) {
            // 表盘大小
            if (scaled) {

                float sizeDiff = (float) (0.1 * offset);
                next.setScaleX(1 + sizeDiff);
                next.setScaleY(1 + sizeDiff);
            }
            // 表盘阴影
            float elevationDiff = 7 * standardElevation * offset;
            next.setCardElevation(standardElevation + elevationDiff);
        }
        lastOffset = positionOffset;
    }
}
