// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAdView, the FrameLayout root that the
// app-install and content ad views share: it keeps the asset views it is given and logs the ad it shows.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View imageView;
    /** The app-install ad's icon or the content ad's logo. */
    View badgeView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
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

    public void setNativeAd(NativeAd ad) {
        Log.d("Ads", "native ad shown: " + ad + ", assets: headline " + (headlineView != null) + ", body " + (bodyView != null)
                + ", call to action " + (callToActionView != null) + ", image " + (imageView != null) + ", icon or logo " + (badgeView != null));
    }
}
