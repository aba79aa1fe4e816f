/*
 * Fills the image, name and container fields of a SoundView by id from a source view, checking
 * each type. unbind sets the three fields and the target to null. Calling unbind again throws
 * IllegalStateException rather than doing nothing.
 */
package com.valnoro.guitartuner2019.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnoro.guitartuner2019.R;

public class SoundView_ViewBinding implements Unbinder
{
	private SoundView target;
	
	@UiThread
	public SoundView_ViewBinding(SoundView target)
	{
		// The item's views are inflated into the SoundView itself, so it serves as both target and
		// source.
		this(target, target);
	}
	
	@UiThread
	public SoundView_ViewBinding(SoundView target, View source)
	{
		this.target = target;
		
		// Lookups are required, so a missing id or wrong view type fails here instead of leaving a
		// null field.
		target.imageButton = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageButton'", ImageView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind()
	{
		SoundView target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, and this is what makes a repeated unbind throw.
		this.target = null;
		
		target.imageButton = null;
		target.nameView = null;
		target.container = null;
	}
}
