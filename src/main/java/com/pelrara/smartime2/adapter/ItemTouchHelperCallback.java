/*
 * Lets the rows of a ContactAdapter list be reordered by long-press dragging up or down, and
 * deleted by swiping toward the start edge. Drags are passed to ContactAdapter.moveItem and swipes
 * to removeItem. Those methods update the list and then notify the adapter's listener.
 */
package com.pelrara.smartime2.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ContactAdapter adapter;

    public ItemTouchHelperCallback(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // ContactAdapter uses a single view type, so this check passes for every pair of its rows.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // START means left in left-to-right layouts and right in right-to-left ones; swipes toward
        // the end edge are not allowed.
        int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
}
