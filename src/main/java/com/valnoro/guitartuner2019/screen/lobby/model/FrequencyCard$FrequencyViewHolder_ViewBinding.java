/*
 * Wires the clicks of a FrequencyCard.FrequencyViewHolder. Two views start the frequency screen
 * and two start the metronome screen, each through a DebouncingOnClickListener that calls the
 * holder's method. The views are kept in fields so that unbind can remove the listeners and drop
 * the references.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class FrequencyCard$FrequencyViewHolder_ViewBinding implements Unbinder {
  private FrequencyCard.FrequencyViewHolder target;

  private View view2131296372;

  private View view2131296373;

  private View view2131296410;

  private View view2131296411;

  @UiThread
  public FrequencyCard$FrequencyViewHolder_ViewBinding(final FrequencyCard.FrequencyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from source; the string names the target method in that error.
    view = Utils.findRequiredView(source, R.id.frequency_image, "method 'onFrequencyStart'");
    view2131296372 = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so a fast
    // double tap starts a single fragment switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrequencyStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequency_start, "method 'onFrequencyStart'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrequencyStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.metronome_animView, "method 'onMetronomeStart'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetronomeStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.metronome_start, "method 'onMetronomeStart'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMetronomeStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This binding sets no fields on the holder, so it only checks target and clears it, without
    // copying it to a local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener frees the anonymous listener, which holds the holder as its final
    // target.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
