// Stand-in for the app-invite API (obfuscated com.google.android.gms.appinvite.a_2, AppInvite): a is the
// API to add to a client, b reads the invitation that launched the app (the stand-in never has one).
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.j;

public class a_2 {
    public static final String a = "AppInvite.API";
    public static final Invitations b = new Invitations();

    public static class Invitations {
        /** The invitation result, handed to the callback given to the pending result's a(j). */
        public Pending a(f client, Activity activity, boolean autoLaunchDeepLink) {
            Log.d("AppInvite", "getInvitation " + client + ", autoLaunchDeepLink " + autoLaunchDeepLink);
            return new Pending();
        }
    }

    public static class Pending {
        public void a(j<d> callback) {
            callback.onResult(new d());
        }
    }
}
