// Stand-in for the Google Play services Task, kept under the name the callers use: a() tells whether
// it succeeded, a(listener) adds a completion listener, called at once when the task is complete.
package com.google.android.gms.b;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class b<T> {
    private final List<a_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    public synchronized boolean a() {
        return successful;
    }

    public b<T> a(a_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    /**
     * Completes the task once and tells the listeners added so far.
     */
    public void complete(boolean successful) {
        List<a_2<T>> toTell;
        synchronized (this) {
            if (complete) return;
            complete = true;
            this.successful = successful;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        Log.d("Task", "complete, successful: " + successful);
        for (a_2<T> listener : toTell) {
            listener.onComplete(this);
        }
    }
}
