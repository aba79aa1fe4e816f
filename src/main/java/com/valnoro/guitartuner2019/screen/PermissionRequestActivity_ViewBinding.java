/*
 * Wires PermissionRequestActivity's ok and exit views to its onOk and onExit methods through
 * debounced click listeners; no fields are bound. Both views are kept so unbind can detach their
 * listeners. After one unbind the binding is cleared, and a second call throws.
 */
package com.valnoro.guitartuner2019.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class PermissionRequestActivity_ViewBinding implements Unbinder {
  private PermissionRequestActivity target;

  private View view2131296436;

  private View view2131296361;

  @UiThread
  public PermissionRequestActivity_ViewBinding(PermissionRequestActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionRequestActivity_ViewBinding(final PermissionRequestActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExit'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null before the listeners are removed, so only the first call gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
