/*
 * Connects LobbyFragment's vRecycler field to the RecyclerView with id recycler inside the given
 * source view, and clears that field on unbind.
 */
package com.valnoro.guitartuner2019.screen.lobby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class LobbyFragment_ViewBinding implements Unbinder {
  private LobbyFragment target;

  @UiThread
  public LobbyFragment_ViewBinding(LobbyFragment target, View source) {
    this.target = target;

    target.vRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'vRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LobbyFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecycler = null;
  }
}
