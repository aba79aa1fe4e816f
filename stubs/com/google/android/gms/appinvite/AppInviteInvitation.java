// Stand-in for the app-invite invitation (com.google.android.gms.appinvite.AppInviteInvitation) and its
// IntentBuilder: the intent carries the title, message and call to action as extras.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.util.Log;

public class AppInviteInvitation {
    public static final String ACTION = "com.google.android.gms.appinvite.ACTION_APP_INVITE";

    /**
     * Takes only title, message and call to action; the library's builder also sets a deep link
     * and custom image.
     */
    public static class IntentBuilder {
        private final String title;
        private String message;
        private String callToAction;

        public IntentBuilder(String title) {
            this.title = title;
        }

        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IntentBuilder setCallToActionText(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Intent build() {
            Log.d("AppInvite", "invitation: " + title + " / " + message + " / " + callToAction);
            return new Intent(ACTION)
                    .putExtra("title", title)
                    .putExtra("message", message)
                    .putExtra("callToAction", callToAction);
        }
    }
}
