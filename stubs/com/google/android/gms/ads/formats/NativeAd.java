// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAd and NativeAd.Image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** The stand-in's ads carry no video: null. */
    public Object getVideoController() {
        return null;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
