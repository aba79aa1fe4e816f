// Stand-in for the swipe-to-dismiss-with-undo list helper (com.hudomju.swipe.SwipeableItemClickListener): turns a tap on a
// RecyclerView row into onItemClick(view under the finger, row position).
package com.hudomju.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeableItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final int slop;
    private float downX, downY;
    private boolean tap;

    public SwipeableItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                tap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                tap &= Math.abs(x - downX) <= slop && Math.abs(y - downY) <= slop;
                break;
            case MotionEvent.ACTION_UP:
                boolean isTap = tap && Math.abs(x - downX) <= slop && Math.abs(y - downY) <= slop;
                tap = false;
                View row = rv.findChildViewUnder(x, y);
                int position = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
                if (isTap && position != RecyclerView.NO_POSITION && listener != null) {
                    View target = findClickable(row, x - row.getLeft() - row.getTranslationX(),
                            y - row.getTop() - row.getTranslationY());
                    listener.onItemClick(target != null ? target : row, position);
                    return true;
                }
                break;
            default:
                tap = false;
        }
        return false;
    }

    /** The deepest visible clickable view at (x, y) in view's own coordinates, or null. */
    private static View findClickable(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float gx = x + group.getScrollX(), gy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = gx - child.getLeft() - child.getTranslationX();
                float cy = gy - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()) {
                    View hit = findClickable(child, cx, cy);
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
