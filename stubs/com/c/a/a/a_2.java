// Stand-in for the swipe-to-dismiss-with-undo list helper (obfuscated com.c.a.a.a_2): wraps the
// RecyclerView whose rows com.c.a.b lets the user swipe away.
package com.c.a.a;

import android.support.v7.widget.RecyclerView;

public class a_2 {
    private final RecyclerView recyclerView;

    public a_2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The wrapped RecyclerView. */
    public RecyclerView a() {
        return recyclerView;
    }
}
