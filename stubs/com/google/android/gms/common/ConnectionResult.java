// Stand-in for Google Play services' connection result (com.google.android.gms.common.ConnectionResult),
// handed to GoogleApiClient.OnConnectionFailedListener; the stand-in client never fails, so it is empty.
package com.google.android.gms.common;

public class ConnectionResult {
}
