/*
 * Wires a RateUsCard.RateusViewHolder to its inflated layout. The constructor finds the title and
 * message text views and the good and bad buttons in source, and routes button clicks to onGood
 * and onBad. unbind clears those fields and listeners, and it may run only once.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class RateUsCard$RateusViewHolder_ViewBinding implements Unbinder {
  private RateUsCard.RateusViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from the R.id.good view; view7f09002b
   * does the same for R.id.bad.
   */
  private View view7f090077;

  private View view7f09002b;

  @UiThread
  public RateUsCard$RateusViewHolder_ViewBinding(final RateUsCard.RateusViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'vMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good, "method 'onGood'");
    view7f090077 = view;
    // A debouncing listener drops a click that lands right after another, so one quick double tap
    // does not run onGood twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGood();
      }
    });
    view = Utils.findRequiredView(source, R.id.bad, "method 'onBad'");
    view7f09002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateUsCard.RateusViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vMessage = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
  }
}
