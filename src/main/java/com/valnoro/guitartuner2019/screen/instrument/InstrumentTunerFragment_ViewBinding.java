/*
 * Binds InstrumentTunerFragment to its inflated root. The constructor resolves seven view fields
 * by id and routes taps on the adjust button to onAdjust. unbind clears every field and detaches
 * the adjust listener, and a second unbind fails because target is already null.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.view.PitchIndicatorView;
import com.valnoro.guitartuner2019.view.RuntimeFrequencyView;
import com.valnoro.guitartuner2019.view.WaveView;

public class InstrumentTunerFragment_ViewBinding implements Unbinder {
  private InstrumentTunerFragment target;

  private View viewAdjust;

  /**
   * Only the fragment form exists: the root comes from the fragment's own inflated view, not a
   * window.
   */
  @UiThread
  public InstrumentTunerFragment_ViewBinding(final InstrumentTunerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when binding if the id is missing or the view has another type;
    // the description names the field.
    target.vTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'vTabs'", TabLayout.class);
    target.vImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'vImage'", ImageView.class);
    target.vTuningName = Utils.findRequiredViewAsType(source, R.id.tuning_name, "field 'vTuningName'", TextView.class);
    target.vStrings = Utils.findRequiredViewAsType(source, R.id.strings, "field 'vStrings'", LinearLayout.class);
    target.vPitchIndicator = Utils.findRequiredViewAsType(source, R.id.pitch_indicator, "field 'vPitchIndicator'", PitchIndicatorView.class);
    target.vWave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'vWave'", WaveView.class);
    target.vRuntimeFrequency = Utils.findRequiredViewAsType(source, R.id.runtime_frequency, "field 'vRuntimeFrequency'", RuntimeFrequencyView.class);
    // The adjust button has a click handler but no field, so viewAdjust is the only reference kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.adjust, "method 'onAdjust'");
    viewAdjust = view;
    // ButterKnife's debouncing listener lets one click through per main-thread frame, so a double
    // tap does not open the adjust screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjust();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentTunerFragment target = this.target;
    // target is nulled before anything else is cleared, so the binding is single-use and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabs = null;
    target.vImage = null;
    target.vTuningName = null;
    target.vStrings = null;
    target.vPitchIndicator = null;
    target.vWave = null;
    target.vRuntimeFrequency = null;

    // Removing the listener drops its captured reference to the fragment, so the view no longer
    // keeps the fragment reachable.
    viewAdjust.setOnClickListener(null);
    viewAdjust = null;
  }
}
