/*
 * Dialog fragment that lets the user type a tempo in beats per minute, starting from a given
 * value, and reports a changed, clamped value through a listener. create stores the listener and
 * the starting value. onCreateDialog inflates the layout, binds the input field and sends both the
 * keyboard action and the OK button to replyAction, which parses, compares and clamps the entry.
 * Cancel closes the dialog without a callback.
 */
package com.valnoro.guitartuner2019.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;

public class InputBpmDialog extends DialogFragment {
    @BindView(R.id.value)
    EditText vValue;

    private InputBpmListener listener;
    /**
     * Shown in the field when the dialog opens, and used to skip the callback when the user leaves
     * the value unchanged.
     */
    private int defaultValue = 0;

    public interface InputBpmListener {
        void onValueChanged(int value);
    }

    public static InputBpmDialog create(int defaultValue, InputBpmListener listener) {
        InputBpmDialog dialog = new InputBpmDialog();
        dialog.listener = listener;
        dialog.defaultValue = defaultValue;
        return dialog;
    }

    private void replyAction() {
        int value;
        // Empty or non-numeric text ends the reply here, and the listener is not called.
        try {
            value = Integer.parseInt(vValue.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The comparison happens before clamping. If the default is MAX_TEMPO and the user types a
        // larger number, the listener is still called, with MAX_TEMPO.
        if (value != defaultValue) {
            if (value > NewMetronomeFragment.MAX_TEMPO) value = NewMetronomeFragment.MAX_TEMPO;
            if (value < NewMetronomeFragment.MIN_TEMPO) value = NewMetronomeFragment.MIN_TEMPO;
            if (listener != null) {
                listener.onValueChanged(value);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_bpm, null);
        ButterKnife.bind(this, view);

        vValue.setText(String.valueOf(defaultValue));
        vValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Editor actions can arrive with a null event. Only a key-down event submits and
                // closes the dialog, so a null event or the matching key-up returns false.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    replyAction();
                    getDialog().dismiss();
                    handled = true;
                }
                return handled;
            }

        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle("BPM")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        replyAction();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }
}
