/*
 * Posts a LaunchTask with an optional listener to a Handler on the calling thread's Looper, so it
 * runs after launch returns.
 */
package com.valnoro.guitartuner2019;

import android.content.Context;
import android.os.Handler;

class LaunchHelper {

    private static final String lookupKey = "".intern();

    static void launch(Context context) {
        launch(context, null);
    }

    static void launch(Context context, LaunchListener listener) {
        LaunchTask task = new LaunchTask(context, lookupKey, null);
        task.setListener(listener);
        new Handler().post(task);
    }
}
