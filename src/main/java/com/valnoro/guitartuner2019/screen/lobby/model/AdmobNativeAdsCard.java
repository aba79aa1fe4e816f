/*
 * Shows an AdMob native ad as a lobby card in a RecyclerView. AdmobNativeAdsCard holds the
 * NativeAd and reports the ADVERTISEMENT_ADMOB type; createViewHolder inflates the card shell, and
 * bindViewHolder hands the card to the holder's loadData. loadData empties the shell's container,
 * then inflates either an app-install or a content ad layout. It fills that layout's headline,
 * call-to-action, body, icon or logo and main image, registers those views with the ad view and
 * adds the ad view to the container.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.valnoro.guitartuner2019.R;

public class AdmobNativeAdsCard extends BaseCard {

    public static class AdmobAdsCardViewHolder extends CardViewHolder {

        /**
         * Filled by the ButterKnife.bind call in the constructor; after each completed loadData it
         * holds a single ad view.
         */
        @BindView(R.id.container)
        ViewGroup vContainer;

        View mView;

        public AdmobAdsCardViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

        public static AdmobAdsCardViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the item view itself; passing
            // parent still lets the root's layout params be resolved.
            View view = inflater.inflate(R.layout.view_card_admob_native, parent, false);
            return new AdmobAdsCardViewHolder(view);
        }

        @Override
        public void loadData(BaseCard card) {
            // Holders are recycled, so the previous card's ad view must be removed before the new
            // one is added; otherwise ad views would stack up in the container.
            vContainer.removeAllViews();

            NativeAd ad = ((AdmobNativeAdsCard) card).getNativeAd();

            // Any ad that is not a NativeAppInstallAd is cast to NativeContentAd, so the card
            // expects one of these two kinds.
            if (ad instanceof NativeAppInstallAd) {
                displayAppInstallAd(vContainer, (NativeAppInstallAd) ad);
            } else {
                displayContentAd(vContainer, (NativeContentAd) ad);
            }
        }

        private void displayAppInstallAd(ViewGroup container, NativeAppInstallAd nativeAd) {
            nativeAd.getVideoController();

            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root because the view is added to the container by hand at the
            // end of the method; the layout's root must be a NativeAppInstallAdView for the cast
            // to hold.
            NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout
                    .view_card_admob_native_appinstall, null);

            TextView vTitle = ButterKnife.findById(adView, R.id.title);
            adView.setHeadlineView(vTitle);
            vTitle.setText(nativeAd.getHeadline());

            ImageView vImage = ButterKnife.findById(adView, R.id.image);
            ImageView vIcon = ButterKnife.findById(adView, R.id.icon);

            Button vAction = ButterKnife.findById(adView, R.id.action);
            vAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(vAction);

            TextView vBody = ButterKnife.findById(adView, R.id.body);

            // An empty body hides the text view with GONE, so the layout closes the gap, and the
            // view is not registered with the ad view.
            if (nativeAd.getBody().length() > 0) {
                vBody.setVisibility(View.VISIBLE);
                vBody.setText(nativeAd.getBody());
                adView.setBodyView(vBody);
            } else {
                vBody.setVisibility(View.GONE);
            }

            // Without an icon drawable, the icon view is removed from the layout and not
            // registered.
            if (nativeAd.getIcon().getDrawable() == null) {
                vIcon.setVisibility(View.GONE);
            } else {
                vIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.setIconView(vIcon);
            }

            adView.setImageView(vImage);
            vImage.setVisibility(View.VISIBLE);
            // Uses the first of the ad's images, so the ad must carry at least one image.
            vImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            // Called only after every asset view has been filled and registered.
            adView.setNativeAd(nativeAd);
            container.addView(adView);
        }

        private void displayContentAd(ViewGroup container, NativeContentAd nativeAd) {
            nativeAd.getVideoController();

            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout
                    .view_card_admob_native_content, null);

            TextView vTitle = ButterKnife.findById(adView, R.id.title);
            adView.setHeadlineView(vTitle);
            vTitle.setText(nativeAd.getHeadline());

            ImageView vImage = ButterKnife.findById(adView, R.id.image);
            ImageView vIcon = ButterKnife.findById(adView, R.id.icon);

            // Content ads show their logo in the same icon view. Without a logo the view is
            // INVISIBLE and keeps its space, unlike the GONE used for a missing app-install icon.
            NativeAd.Image logoImage = nativeAd.getLogo();
            if (logoImage == null) {
                vIcon.setVisibility(View.INVISIBLE);
            } else {
                vIcon.setImageDrawable(logoImage.getDrawable());
                vIcon.setVisibility(View.VISIBLE);
                adView.setLogoView(vIcon);
            }

            Button vAction = ButterKnife.findById(adView, R.id.action);
            vAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(vAction);

            TextView vBody = ButterKnife.findById(adView, R.id.body);
            if (nativeAd.getBody().length() > 0) {
                vBody.setVisibility(View.VISIBLE);
                vBody.setText(nativeAd.getBody());
                adView.setBodyView(vBody);
            } else {
                vBody.setVisibility(View.GONE);
            }

            adView.setImageView(vImage);
            vImage.setVisibility(View.VISIBLE);
            vImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            adView.setNativeAd(nativeAd);
            container.addView(adView);
        }
    }

    /**
     * The ad this card shows; it is set in the constructor and read by the holder through
     * getNativeAd.
     */
    NativeAd nativeAd;

    public AdmobNativeAdsCard(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public int getType() {
        return BaseCard.ADVERTISEMENT_ADMOB;
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        viewHolder.loadData(this);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public static CardViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return AdmobAdsCardViewHolder.inflate(layoutInflater, parent);
    }
}
