// Stand-in for the app-invite API (com.google.android.gms.appinvite.AppInvite): API is the API to add to a
// client, AppInviteApi reads the invitation that launched the app (the stand-in never has one).
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

public class AppInvite {
    public static final String API = "AppInvite.API";

    public static class AppInviteApi {
        /** The invitation result, handed to the callback given to the pending result's setResultCallback. */
        public static PendingResult getInvitation(GoogleApiClient client, Activity activity,
                boolean autoLaunchDeepLink) {
            Log.d("AppInvite", "getInvitation " + client + ", autoLaunchDeepLink " + autoLaunchDeepLink);
            return new PendingResult();
        }
    }

    public static class PendingResult {
        public void setResultCallback(ResultCallback<AppInviteInvitationResult> callback) {
            callback.onResult(new AppInviteInvitationResult());
        }
    }
}
