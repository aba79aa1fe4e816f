/*
 * Binds the container ViewGroup of an AdmobNativeAdsCard.AdmobAdsCardViewHolder from its item
 * view, and clears it again on unbind. The constructor does the lookup, and unbind releases both
 * the holder reference and the field.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class AdmobNativeAdsCard$AdmobAdsCardViewHolder_ViewBinding implements Unbinder {
  private AdmobNativeAdsCard.AdmobAdsCardViewHolder target;

  @UiThread
  public AdmobNativeAdsCard$AdmobAdsCardViewHolder_ViewBinding(
      AdmobNativeAdsCard.AdmobAdsCardViewHolder target, View source) {
    this.target = target;

    target.vContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'vContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdmobNativeAdsCard.AdmobAdsCardViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContainer = null;
  }
}
