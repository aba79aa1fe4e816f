// Stand-in for the swipe-to-dismiss-with-undo list helper (com.hudomju.swipe.SwipeToDismissTouchListener): the RecyclerView's
// touch listener. A horizontal swipe over a row that may go puts it into its undo state (the row's
// "undo" and "remove" views show) and the dismiss follows after the undo delay, unless undone.
package com.hudomju.swipe;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hudomju.swipe.adapter.RecyclerViewAdapter;

public class SwipeToDismissTouchListener<T extends RecyclerViewAdapter> implements View.OnTouchListener {

    public interface DismissCallbacks<T> {
        boolean canDismiss(int position);

        void onPendingDismiss(T recyclerView, int position);

        void onDismiss(T recyclerView, int position);
    }

    private final T view;
    private final DismissCallbacks<T> callbacks;
    private final int slop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long undoDelay = 3000;
    private boolean paused;
    private float downX, downY;
    private View downRow;
    private int downPosition;
    private boolean swiping;
    private View pendingRow;
    private int pendingPosition;
    private final Runnable dismissLater = new Runnable() {
        @Override
        public void run() {
            processPendingDismisses();
        }
    };

    public SwipeToDismissTouchListener(T view, DismissCallbacks<T> callbacks) {
        this.view = view;
        this.callbacks = callbacks;
        slop = ViewConfiguration.get(view.getRecyclerView().getContext()).getScaledTouchSlop();
    }

    /** How long (ms) a swiped row offers undo before it is dismissed. */
    public void setDismissDelay(long delay) {
        undoDelay = delay;
    }

    /** A RecyclerView.OnScrollListener: no swipes while scrolling; a drag carries out the pending dismiss. */
    public Object makeScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                paused = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    processPendingDismisses();
                }
            }
        };
    }

    /** Undoes the pending dismiss: the row comes back unchanged. */
    public void undoPendingDismiss() {
        if (pendingRow == null) {
            return;
        }
        handler.removeCallbacks(dismissLater);
        showUndo(pendingRow, false);
        pendingRow = null;
    }

    /** Carries out the pending dismiss now. */
    public void processPendingDismisses() {
        if (pendingRow == null) {
            return;
        }
        handler.removeCallbacks(dismissLater);
        showUndo(pendingRow, false);
        pendingRow = null;
        callbacks.onDismiss(view, pendingPosition);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        RecyclerView rv = view.getRecyclerView();
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = e.getX();
                downY = e.getY();
                downRow = paused ? null : rv.findChildViewUnder(downX, downY);
                downPosition = downRow == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(downRow);
                if (downRow == pendingRow || downPosition == RecyclerView.NO_POSITION
                        || !callbacks.canDismiss(downPosition)) {
                    downRow = null;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downRow == null) {
                    return false;
                }
                if (!swiping && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    rv.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    rv.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downRow.setTranslationX(dx);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = swiping;
                if (swiping) {
                    // The row snaps straight back with no animation, whether or not it goes
                    // pending, unlike the library, which animates the row out.
                    downRow.setTranslationX(0);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(dx) > Math.max(slop, downRow.getWidth() / 3f)) {
                        startPending(downRow, downPosition);
                    }
                }
                swiping = false;
                downRow = null;
                return handled;
            default:
                return false;
        }
    }

    private void startPending(View row, int position) {
        if (pendingRow != null) {
            int earlier = pendingPosition;
            processPendingDismisses();
            if (earlier < position) {
                position--;
            }
        }
        pendingRow = row;
        pendingPosition = position;
        showUndo(row, true);
        callbacks.onPendingDismiss(view, position);
        handler.postDelayed(dismissLater, undoDelay);
    }

    /** Shows or hides the row's "undo" and "remove" views, looked up by id name in the app's resources. */
    private static void showUndo(View row, boolean show) {
        for (String name : new String[]{"undo", "remove"}) {
            int id = row.getResources().getIdentifier(name, "id", row.getContext().getPackageName());
            View child = id == 0 ? null : row.findViewById(id);
            if (child != null) {
                child.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }
}
