/*
 * Binding class that finds the dialog's input field in the inflated view and assigns it to vValue,
 * then clears that field again on unbind. Each binding can be unbound only once.
 */
package com.valnoro.guitartuner2019.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class InputBpmDialog_ViewBinding implements Unbinder {
  private InputBpmDialog target;

  @UiThread
  public InputBpmDialog_ViewBinding(InputBpmDialog target, View source) {
    this.target = target;

    target.vValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'vValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBpmDialog target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vValue = null;
  }
}
