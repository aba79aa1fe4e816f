/*
 * The constructor resolves both text views by id in the inflated root and writes them into the
 * fragment's fields. unbind clears them so the fragment holds no views after its view is gone.
 * Each binding object is single-use.
 */
package com.valnoro.guitartuner2019.screen.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

/**
 * Binds the name and version views into AboutFragment and clears them again on unbind.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised if the id is missing or
    // the view is not a TextView, so a layout mismatch fails when binding rather than later on a
    // null.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.versionView = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is nulled before the fields, so a second unbind call fails loudly instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.versionView = null;
  }
}
