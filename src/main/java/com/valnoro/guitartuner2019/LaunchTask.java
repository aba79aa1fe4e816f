/*
 * Resolves a package's launch intent and starts it from the held context, then reports the
 * outcome. A caller builds the task, optionally sets a listener, then runs it on whatever thread
 * calls run().
 */
package com.valnoro.guitartuner2019;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the launch intent of the package the lookup key names, this app's own when the key is
 * empty, and tells the listener whether it started.
 */
class LaunchTask implements Runnable {
    private final Context context;
    private final String lookupKey;
    private final Bundle extras;
    private LaunchListener listener;

    LaunchTask(Context context, String lookupKey, Bundle extras) {
        this.context = context;
        this.lookupKey = lookupKey;
        this.extras = extras;
    }

    void setListener(LaunchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null or empty key both fall back to this app's own package, so the task then
        // relaunches the app itself.
        String packageName = lookupKey == null || lookupKey.isEmpty() ? context.getPackageName() : lookupKey;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean started = false;
        if (intent != null) {
            if (extras != null) intent.putExtras(extras);
            // A context that is not an Activity has no task to start into, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for such starts; without it startActivity would throw.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The listener is optional and only read here. It hears false without any start attempt
        // when the package has no launch intent, and also when the start threw
        // ActivityNotFoundException.
        if (listener != null) listener.onLaunch(started);
    }
}
