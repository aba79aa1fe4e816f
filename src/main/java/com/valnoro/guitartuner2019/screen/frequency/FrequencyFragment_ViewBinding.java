/*
 * Links FrequencyFragment's view fields to views in the inflated layout by their ids, and clears
 * those fields again on unbind. The constructor fills every field, and unbind can succeed only
 * once per binding.
 */
package com.valnoro.guitartuner2019.screen.frequency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.view.TuningMeterView;

public class FrequencyFragment_ViewBinding implements Unbinder {
  private FrequencyFragment target;

  @UiThread
  public FrequencyFragment_ViewBinding(FrequencyFragment target, View source) {
    this.target = target;

    target.noteView = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteView'", TextView.class);
    target.mhzView = Utils.findRequiredViewAsType(source, R.id.mhz, "field 'mhzView'", TextView.class);
    target.octaveView = Utils.findRequiredViewAsType(source, R.id.octave, "field 'octaveView'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.meterView = Utils.findRequiredViewAsType(source, R.id.tuningMeterView, "field 'meterView'", TuningMeterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequencyFragment target = this.target;
    // The target is set to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to views from a destroyed
    // layout.
    target.noteView = null;
    target.mhzView = null;
    target.octaveView = null;
    target.tips = null;
    target.meterView = null;
  }
}
