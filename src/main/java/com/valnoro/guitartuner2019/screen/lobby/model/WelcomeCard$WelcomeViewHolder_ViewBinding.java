/*
 * Connects a WelcomeCard.WelcomeViewHolder to its inflated layout by finding the message, title
 * and switch views in source and storing them in the holder's fields. A lookup fails if an id is
 * absent or its view has a different type. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class WelcomeCard$WelcomeViewHolder_ViewBinding implements Unbinder {
  private WelcomeCard.WelcomeViewHolder target;

  @UiThread
  public WelcomeCard$WelcomeViewHolder_ViewBinding(WelcomeCard.WelcomeViewHolder target,
      View source) {
    this.target = target;

    target.vMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'vMessage'", TextView.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'vSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeCard.WelcomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMessage = null;
    target.vTitle = null;
    target.vSwitch = null;
  }
}
