// Stand-in for the Firebase start (obfuscated com.google.firebase.a_2, FirebaseApp): logs it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context) {
        Log.d("Firebase", "initialised for " + context.getPackageName());
    }
}
