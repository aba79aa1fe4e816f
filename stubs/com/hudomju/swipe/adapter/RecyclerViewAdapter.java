// Stand-in for the swipe-to-dismiss-with-undo list helper (com.hudomju.swipe.adapter.RecyclerViewAdapter):
// wraps the RecyclerView whose rows SwipeToDismissTouchListener lets the user swipe away.
package com.hudomju.swipe.adapter;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewAdapter {
    private final RecyclerView recyclerView;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The wrapped RecyclerView. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
