// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): its
// values are the app's in-app defaults (an XML resource); a fetch completes successfully on the main
// thread and serves those defaults as the fetched values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    /**
     * This stub builds its singleton on its own, unlike the library, whose getInstance takes the
     * default FirebaseApp and throws IllegalStateException when that app has not been initialised.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Reads the defaults file: <defaultsMap><entry><key>K</key><value>V</value></entry>...
     */
    public synchronized void setDefaults(Context context, int xmlRes) {
        Log.d(TAG, "setDefaults");
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if ("value".equals(parser.getName()) && key != null) {
                    defaults.put(key, parser.nextText());
                    key = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "unreadable defaults", e);
        } finally {
            parser.close();
        }
    }

    public Task<Void> fetch() {
        Log.d(TAG, "fetch");
        final TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseRemoteConfig.this) {
                    fetched = new HashMap<>(defaults);
                }
                task.setResult(null);
            }
        });
        return task.getTask();
    }

    /**
     * Makes the last fetched values active; false when there was nothing new to activate.
     */
    public synchronized boolean activateFetched() {
        Log.d(TAG, "activateFetched");
        if (fetched == null) return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        Log.d(TAG, "getString " + key);
        if (active.containsKey(key)) return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
