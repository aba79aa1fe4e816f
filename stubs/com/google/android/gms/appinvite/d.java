// Stand-in for the app-invite invitation result (obfuscated com.google.android.gms.appinvite.d).
package com.google.android.gms.appinvite;

public class d {
    /** The result's status: the stand-in never finds an invitation. */
    public String a() {
        return "no invitation";
    }
}
