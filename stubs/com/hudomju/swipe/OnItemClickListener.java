// Stand-in for the swipe-to-dismiss-with-undo list helper (com.hudomju.swipe.OnItemClickListener): the
// listener that SwipeableItemClickListener tells about a tap on a row.
package com.hudomju.swipe;

import android.view.View;

public interface OnItemClickListener {
    /** view is the clickable view under the finger (the row itself if none inside it is). */
    void onItemClick(View view, int position);
}
