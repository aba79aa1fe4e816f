// Stand-in for the swipe-to-dismiss-with-undo list helper (obfuscated com.c.a.a_2): the listener that
// com.c.a.c tells about a tap on a row.
package com.c.a;

import android.view.View;

public interface a_2 {
    /** view is the clickable view under the finger (the row itself if none inside it is). */
    void onItemClick(View view, int position);
}
