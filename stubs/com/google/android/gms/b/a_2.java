// Stand-in for the Google Play services tasks completion listener (OnCompleteListener), kept under
// the name the callers use.
package com.google.android.gms.b;

import android.support.annotation.NonNull;

public interface a_2<T> {
    void onComplete(@NonNull b<T> task);
}
