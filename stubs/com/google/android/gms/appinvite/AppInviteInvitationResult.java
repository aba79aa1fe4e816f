// Stand-in for the app-invite invitation result (com.google.android.gms.appinvite.AppInviteInvitationResult).
package com.google.android.gms.appinvite;

public class AppInviteInvitationResult {
    /** The result's status: the stand-in never finds an invitation. */
    public String getStatus() {
        return "no invitation";
    }
}
