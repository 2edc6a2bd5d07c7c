package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup window built from a layout by {@link PopupBuilder}; the builder's view listener fills the
 * inflated content before the popup is shown.
 */
public class CustomPopup extends PopupWindow {

    /** Called once with the inflated content and the layout it came from. */
    public interface ViewListener {
        void onViewCreated(View contentView, int layoutResId);
    }

    private CustomPopup(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public static class PopupBuilder {
        private final Context context;
        private float backgroundAlpha = 1f;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private ViewListener viewListener;
        private boolean outsideTouchable;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        /** Alpha of the popup's content, 0 (clear) to 1 (opaque). */
        public PopupBuilder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public PopupBuilder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public PopupBuilder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupBuilder setViewListener(ViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopup create() {
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            contentView.setAlpha(backgroundAlpha);
            CustomPopup popup = new CustomPopup(contentView, width, height);
            popup.setAnimationStyle(animationStyle);
            popup.setOutsideTouchable(outsideTouchable);
            // A background lets a touch outside the popup dismiss it.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            if (viewListener != null) {
                viewListener.onViewCreated(contentView, layoutResId);
            }
            return popup;
        }
    }
}
