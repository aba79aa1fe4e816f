// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAppInstallAdView: the root of the
// app-install ad layout, a NativeAdView with an icon.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        badgeView = view;
    }
}
