/*
 * Connects NewMetronomeFragment's annotated fields to views in the inflated layout. Clicks on the
 * bpm label go to onBpmClicked and clicks on the play button go to onPlay. The constructor fails
 * if any required view is missing or has the wrong type. unbind clears the fields and detaches
 * both click listeners, and may be called only once.
 */
package com.valnoro.guitartuner2019.screen.metronome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.metronome.widget.MeasureTempoView;

public class NewMetronomeFragment_ViewBinding implements Unbinder {
  private NewMetronomeFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296308;

  private View view2131296445;

  @UiThread
  public NewMetronomeFragment_ViewBinding(final NewMetronomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bpm, "field 'vBpm' and method 'onBpmClicked'");
    target.vBpm = Utils.castView(view, R.id.bpm, "field 'vBpm'", TextView.class);
    view2131296308 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
    // quick double tap does not open two dialogs or toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBpmClicked();
      }
    });
    target.vSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'vSeekbar'", SeekBar.class);
    target.vMeasureTempoView = Utils.findRequiredViewAsType(source, R.id.measure_view, "field 'vMeasureTempoView'", MeasureTempoView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'vPlay' and method 'onPlay'");
    target.vPlay = Utils.castView(view, R.id.play, "field 'vPlay'", ImageButton.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    target.vSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'vSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMetronomeFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBpm = null;
    target.vSeekbar = null;
    target.vMeasureTempoView = null;
    target.vPlay = null;
    target.vSpinner = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
