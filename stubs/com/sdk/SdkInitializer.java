// Stand-in for the third-party com.sdk.SdkInitializer: logs the start.
package com.sdk;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {
    public static void init(Context context) {
        Log.d("SdkInitializer", "init " + context.getPackageName());
    }
}
