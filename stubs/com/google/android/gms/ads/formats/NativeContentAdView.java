// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeContentAdView: the FrameLayout root of the
// content ad layout; it keeps the asset views it is given and logs the ad it shows.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View imageView;
    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setNativeAd(NativeAd ad) {
        Log.d("Ads", "native ad shown: " + ad + ", assets: headline " + (headlineView != null) + ", body " + (bodyView != null)
                + ", call to action " + (callToActionView != null) + ", image " + (imageView != null) + ", logo " + (logoView != null));
    }
}
