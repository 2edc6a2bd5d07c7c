/*
 * Text view that applies the DIN Condensed Bold typeface from the app's font asset in every
 * constructor, so views inflated from XML and those built in code look the same.
 */
package com.pelrara.smartime2.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 项目字体DINCondensed-Bold
 */
public class DINCondensedBoldTextView extends AppCompatTextView {
    public DINCondensedBoldTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public DINCondensedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public DINCondensedBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // A new Typeface is created from the asset for each view instance; nothing is cached here.
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf"));
    }
}
