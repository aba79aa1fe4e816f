/*
 * Binds IabActivity's layout to the activity. The constructor finds the message text view, and the
 * donate and close views, in the given root. Clicks on donate and close go to onDonate and onClose
 * through debouncing listeners. Those two views are kept in fields so unbind can detach their
 * listeners and drop every reference. unbind can run only once: it nulls the target and throws if
 * called again.
 */
package com.valnoro.guitartuner2019.screen.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class IabActivity_ViewBinding implements Unbinder {
  private IabActivity target;

  private View viewDonate;

  private View viewClose;

  @UiThread
  public IabActivity_ViewBinding(IabActivity target) {
    // Binding against the window's decor view means the layout must already be set, because the
    // required lookups throw when a view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IabActivity_ViewBinding(final IabActivity target, View source) {
    this.target = target;

    View view;
    target.vMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'vMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donate, "method 'onDonate'");
    viewDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonate();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMessage = null;

    viewDonate.setOnClickListener(null);
    viewDonate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
