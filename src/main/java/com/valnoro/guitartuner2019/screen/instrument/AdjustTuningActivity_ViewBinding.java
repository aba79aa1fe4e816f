/*
 * Wires AdjustTuningActivity to its layout. It looks up eight view fields plus the up button, and
 * routes taps on up and down to onUpPressed and onDownPressed. Both clicked views are remembered
 * so unbind can detach their listeners and drop them. After unbind the binding cannot be reused.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class AdjustTuningActivity_ViewBinding implements Unbinder {
  private AdjustTuningActivity target;

  private View viewUp;

  private View viewDown;

  @UiThread
  public AdjustTuningActivity_ViewBinding(AdjustTuningActivity target) {
    // The activity form uses the window's decor view as the root, so any view in the activity's
    // content can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustTuningActivity_ViewBinding(final AdjustTuningActivity target, View source) {
    this.target = target;

    View view;
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'vToolbar'", Toolbar.class);
    target.vImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'vImage'", ImageView.class);
    target.vStringWrapper = Utils.findRequiredViewAsType(source, R.id.container, "field 'vStringWrapper'", ViewGroup.class);
    target.vEditPanel = Utils.findRequiredViewAsType(source, R.id.edit_panel, "field 'vEditPanel'", ViewGroup.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", RecyclerView.class);
    target.vArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'vArrow'", ImageView.class);
    target.vNote = Utils.findRequiredViewAsType(source, R.id.note, "field 'vNote'", TextView.class);
    target.vOctave = Utils.findRequiredViewAsType(source, R.id.octave, "field 'vOctave'", TextView.class);
    // The up button is both a field and a click target, so it is looked up once as a plain View
    // and then cast for the field; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.up, "field 'vUp' and method 'onUpPressed'");
    target.vUp = Utils.castView(view, R.id.up, "field 'vUp'", ImageButton.class);
    viewUp = view;
    // ButterKnife's DebouncingOnClickListener lets one click through per main-thread frame, so a
    // fast double tap moves the note one step rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpPressed();
      }
    });
    // The down button has a click handler but no field in the activity, so only the listener and
    // viewDown refer to it.
    view = Utils.findRequiredView(source, R.id.down, "method 'onDownPressed'");
    viewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustTuningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.vImage = null;
    target.vStringWrapper = null;
    target.vEditPanel = null;
    target.vList = null;
    target.vArrow = null;
    target.vNote = null;
    target.vOctave = null;
    target.vUp = null;

    // The anonymous listeners capture the activity. Clearing them and dropping viewUp and viewDown
    // stops the views from keeping the activity reachable after unbind.
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
  }
}
