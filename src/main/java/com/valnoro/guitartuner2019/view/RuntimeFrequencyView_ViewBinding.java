/*
 * Fills the three label fields of a RuntimeFrequencyView by looking up their ids in a source view
 * and checking each one's type. unbind clears those fields and drops the target. A second unbind
 * throws instead of passing silently.
 */
package com.valnoro.guitartuner2019.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class RuntimeFrequencyView_ViewBinding implements Unbinder
{
	private RuntimeFrequencyView target;
	
	@UiThread
	public RuntimeFrequencyView_ViewBinding(RuntimeFrequencyView target)
	{
		// The view itself is the source, because its labels are inflated into it.
		this(target, target);
	}
	
	@UiThread
	public RuntimeFrequencyView_ViewBinding(RuntimeFrequencyView target, View source)
	{
		this.target = target;
		
		// A required lookup fails at once if the id is missing or the view has the wrong type, and
		// the message names the field.
		target.vLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'vLeft'", TextView.class);
		target.vCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'vCenter'", TextView.class);
		target.vRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'vRight'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		RuntimeFrequencyView target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target first is what makes a later unbind throw.
		this.target = null;
		
		target.vLeft = null;
		target.vCenter = null;
		target.vRight = null;
	}
}
