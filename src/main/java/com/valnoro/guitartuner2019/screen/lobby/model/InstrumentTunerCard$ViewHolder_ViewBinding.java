/*
 * Binds the title TextView of the grid-row InstrumentTunerCard.ViewHolder, a plain tag object
 * rather than a RecyclerView holder; unbind clears the field and throws if called a second time.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class InstrumentTunerCard$ViewHolder_ViewBinding implements Unbinder {
  private InstrumentTunerCard.ViewHolder target;

  @UiThread
  public InstrumentTunerCard$ViewHolder_ViewBinding(InstrumentTunerCard.ViewHolder target,
      View source) {
    this.target = target;

    // This is a required view, so a row layout without R.id.title fails here at bind time.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentTunerCard.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
  }
}
