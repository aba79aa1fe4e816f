// Stand-in for the app-invite invitation (obfuscated com.google.android.gms.appinvite.c) and its intent
// builder c.a_2: the intent carries the title, message and call to action as extras.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.util.Log;

public class c {
    public static final String ACTION = "com.google.android.gms.appinvite.ACTION_APP_INVITE";

    public static class a_2 {
        private final String title;
        private String message;
        private String callToAction;

        public a_2(String title) {
            this.title = title;
        }

        public a_2 a(String message) {
            this.message = message;
            return this;
        }

        public a_2 b(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Intent a() {
            Log.d("AppInvite", "invitation: " + title + " / " + message + " / " + callToAction);
            return new Intent(ACTION)
                    .putExtra("title", title)
                    .putExtra("message", message)
                    .putExtra("callToAction", callToAction);
        }
    }
}
