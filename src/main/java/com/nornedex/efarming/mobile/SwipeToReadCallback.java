package com.nornedex.efarming.mobile;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.nornedex.efarming.mobile.Adapter.NotifikasiPlanAdapter;

/**
 * Swiping a plan notification left or right opens it the same way as the adapter's read action.
 */
public class SwipeToReadCallback extends ItemTouchHelper.SimpleCallback {
    private final NotifikasiPlanAdapter adapter;

    public SwipeToReadCallback(NotifikasiPlanAdapter adapter) {
        // 0 drag flags: rows cannot be dragged, only swiped left or right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false keeps the order of the rows unchanged.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION when the row was removed or the data changed before the swipe was handled.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.onChangeRead(position);
        // The row stays in the list; rebinding brings it back after the swipe animation.
        adapter.notifyItemChanged(position);
    }
}
