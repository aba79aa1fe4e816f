/*
 * Binds the animation view, title and message of a MetronomeCard.MetronomeViewHolder, and sends
 * clicks on the animation view and the start view to onStart through debounced listeners. unbind
 * clears the three fields and both listeners, and throws if called twice.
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
import com.valnoro.guitartuner2019.screen.lobby.widget.AnimImageView;

public class MetronomeCard$MetronomeViewHolder_ViewBinding implements Unbinder {
  private MetronomeCard.MetronomeViewHolder target;

  private View view2131296291;

  private View view2131296497;

  @UiThread
  public MetronomeCard$MetronomeViewHolder_ViewBinding(final MetronomeCard.MetronomeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The animation view is both a bound field and a click target. It is looked up once, then cast
    // to AnimImageView, and castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.animView, "field 'vAnimView' and method 'onStart'");
    target.vAnimView = Utils.castView(view, R.id.animView, "field 'vAnimView'", AnimImageView.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
    // All fields are set before the holder's constructor resumes, where it starts the animation
    // and sets both texts.
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
    target.vMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'vMessage'", TextView.class);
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
    MetronomeCard.MetronomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAnimView = null;
    target.vTitle = null;
    target.vMessage = null;

    // The view references kept in this object let the listeners be removed even though the
    // target's fields are already null.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
