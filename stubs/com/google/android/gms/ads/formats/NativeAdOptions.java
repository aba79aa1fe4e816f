// Stand-in for AdMob's com.google.android.gms.ads.formats.NativeAdOptions and its Builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * The library adds ORIENTATION_ constants and getters; this stub stores any int and exposes
 * nothing back.
 */
public class NativeAdOptions {
    private final int imageOrientation;
    private final VideoOptions videoOptions;

    private NativeAdOptions(int imageOrientation, VideoOptions videoOptions) {
        this.imageOrientation = imageOrientation;
        this.videoOptions = videoOptions;
    }

    @Override
    public String toString() {
        return "NativeAdOptions{imageOrientation=" + imageOrientation + ", " + videoOptions + "}";
    }

    public static class Builder {
        private int imageOrientation;
        private VideoOptions videoOptions;

        public Builder setImageOrientation(int orientation) {
            imageOrientation = orientation;
            return this;
        }

        public Builder setVideoOptions(VideoOptions options) {
            videoOptions = options;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(imageOrientation, videoOptions);
        }
    }
}
