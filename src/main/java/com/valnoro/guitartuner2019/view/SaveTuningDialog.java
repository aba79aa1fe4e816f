/*
 * Asks for a name in an AlertDialog with one text field and passes the trimmed name to a listener.
 * onCreateDialog builds the dialog without a real OK handler. onStart, after the dialog is shown,
 * puts its own click handler on the OK button, so an empty name shows an error and keeps the
 * dialog open, while a valid one calls onOk and then dismisses. Cancel uses the builder's default
 * handling and calls no listener method.
 */
package com.valnoro.guitartuner2019.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.R;

public class SaveTuningDialog extends DialogFragment
{
	SaveTuningListener listener;
	EditText vEditText;
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// No parent is given because the AlertDialog hosts the view through setView.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_tuning, null);
		vEditText = (EditText) ButterKnife.findById(view, R.id.editText);
		
		return new AlertDialog.Builder(getContext())
				.setTitle(R.string.save)
				.setMessage(R.string.save_tips)
				.setView(view)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();    //super.onStart() is where dialog.show() is actually called on the underlying dialog, so we have to do it after this point
		final AlertDialog d = (AlertDialog) getDialog();
		// getDialog can return null, so the handler is installed only when a dialog exists.
		if (d != null)
		{
			Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A name of only spaces counts as empty.
					if (TextUtils.isEmpty(vEditText.getText().toString().trim()))
					{
						// Returning without dismissing keeps the dialog open with the error shown
						// on the field.
						vEditText.setError(getString(R.string.error_naming_required));
						return;
					}
					else
					{
						if (listener != null)
						{
							// The name is trimmed, so "  Drop D " reaches the listener as "Drop
							// D"; with no listener set, the dialog still closes.
							listener.onOk(vEditText.getText().toString().trim());
						}
						d.dismiss();
					}
				}
			});
		}
	}
	
	public void setListener(SaveTuningListener listener)
	{
		this.listener = listener;
	}
	
	public interface SaveTuningListener
	{
		void onOk(String name);
		
		void onDontSave();
	}
	
}
