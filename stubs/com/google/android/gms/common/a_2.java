// Stand-in for Google Play services' connection result (obfuscated com.google.android.gms.common.a_2,
// ConnectionResult), handed to f.c.onConnectionFailed; the stand-in client never fails, so it is empty.
package com.google.android.gms.common;

public class a_2 {
}
