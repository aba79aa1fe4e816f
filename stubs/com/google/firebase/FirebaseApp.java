// Stand-in for the Firebase start (com.google.firebase.FirebaseApp): logs it.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static void initializeApp(Context context) {
        Log.d("Firebase", "initialised for " + context.getPackageName());
    }
}
