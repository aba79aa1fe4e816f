/*
 * Binds the four row views of a tuning list item to fields of the given view holder, looking each
 * one up by id inside the source view. unbind() clears those fields and drops the holder
 * reference. A second call to unbind() finds the target already null and throws
 * IllegalStateException.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class AdjustTuningActivity$TuningViewHolder_ViewBinding implements Unbinder {
    private AdjustTuningActivity.TuningViewHolder target;

    @UiThread
    public AdjustTuningActivity$TuningViewHolder_ViewBinding(AdjustTuningActivity.TuningViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the requested class, and uses the quoted field name in that error message.
        target.vRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'vRoot'", ViewGroup.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
        target.vSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'vSubTitle'", TextView.class);
        target.vImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'vImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdjustTuningActivity.TuningViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vRoot = null;
        target.vTitle = null;
        target.vSubTitle = null;
        target.vImage = null;
    }
}
