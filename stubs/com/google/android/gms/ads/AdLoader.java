// Stand-in for AdMob's native ad loader com.google.android.gms.ads.AdLoader and its Builder: loadAd hands
// one NativeContentAd (plain texts, ColorDrawable images) to the content listener, then reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Delivers a fixed content ad synchronously, before returning, whatever the request. The
     * library loads over the network asynchronously and may call onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest request) {
        Log.d("Ads", "native " + builder.adUnitId + " load " + request + " " + builder.options);
        if (builder.contentListener != null) {
            NativeContentAd ad = new NativeContentAd("Stand-in ad", "An ad served by the stand-in", "Open",
                    Collections.singletonList(new NativeAd.Image(new ColorDrawable(0xFF607D8B))),
                    new NativeAd.Image(new ColorDrawable(0xFFFF9800)));
            builder.contentListener.onContentAdLoaded(ad);
        }
        if (builder.adListener != null) {
            builder.adListener.onAdLoaded();
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;
        private NativeAdOptions options;

        /**
         * Ignores the context, which the library's builder uses.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Kept for the API: the stand-in serves content ads only. */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
