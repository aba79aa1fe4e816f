// Stand-in for Google Play services' result callback (obfuscated com.google.android.gms.common.api.j,
// ResultCallback).
package com.google.android.gms.common.api;

public interface j<R> {
    void onResult(R result);
}
