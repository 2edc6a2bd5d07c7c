/*
 * Sets RecyclerView item offsets for three columns, choosing the left and right spacing from the
 * adapter position modulo 3.
 */
package com.pelrara.smartime2.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.util.DensityUtils;

/**
 * Item间隔修饰符
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    /** 间距 */
    private int spacing;

    public ItemSpacingDecoration(Context context) {
        spacing = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);

        outRect.top = spacing;

        // With spacing of 30 px, column 0 gets left 30 and right 15, column 1 gets 15 and 15, and
        // column 2 gets right 30. An unplaced view's position of -1 gives -1 % 3 = -1 in Java, so
        // it takes the last branch.
        if (index % 3 == 0) {
            // left
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else if (index % 3 == 1) {
            // center
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        } else {
            // right
            outRect.right = spacing;
        }
    }
}
