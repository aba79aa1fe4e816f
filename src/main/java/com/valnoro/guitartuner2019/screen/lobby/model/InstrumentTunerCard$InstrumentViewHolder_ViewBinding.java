/*
 * Binds the title text and the FixedHightGridView of an InstrumentTunerCard.InstrumentViewHolder,
 * and attaches a debounced click listener on the start view that calls onStart. unbind clears both
 * fields and the listener, and a second call throws because target is already null.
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
import com.valnoro.guitartuner2019.view.FixedHightGridView;

public class InstrumentTunerCard$InstrumentViewHolder_ViewBinding implements Unbinder {
  private InstrumentTunerCard.InstrumentViewHolder target;

  private View view2131296497;

  @UiThread
  public InstrumentTunerCard$InstrumentViewHolder_ViewBinding(
      final InstrumentTunerCard.InstrumentViewHolder target, View source) {
    this.target = target;

    View view;
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    // Both fields must be set when bind returns, because the holder's constructor calls initViews
    // right after it, and initViews sets the title and the grid adapter.
    target.vGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'vGrid'", FixedHightGridView.class);
    view = Utils.findRequiredView(source, R.id.start, "method 'onStart'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentTunerCard.InstrumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitle = null;
    target.vGrid = null;

    // The listener is removed so the start view no longer refers to the holder.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
