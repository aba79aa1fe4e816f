// Stand-in for AdMob's com.google.android.gms.ads.NativeExpressAdView (the project only declares one).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
