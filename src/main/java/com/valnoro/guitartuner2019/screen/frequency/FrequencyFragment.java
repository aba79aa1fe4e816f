/*
 * Shows the pitch heard by the microphone as the nearest note, its octave and the signed offset
 * from that note, and drives a tuning meter. An anonymous EstimateEngine subclass gets pitch and
 * silence callbacks, moves each one onto the UI thread and writes to the bound views. onResume
 * starts the engine after a 1.2 s timer, and onPause cancels that timer and stops the engine. A
 * failure to start or stop is shown as a microphone error dialog. onCreateView must bind the views
 * before any callback touches them.
 */
package com.valnoro.guitartuner2019.screen.frequency;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.model.EstimateEngine;
import com.valnoro.guitartuner2019.model.RawPitch;
import com.valnoro.guitartuner2019.screen.BaseAnimationFragment;
import com.valnoro.guitartuner2019.utility.SoundUtility;
import com.valnoro.guitartuner2019.view.TuningMeterView;

public class FrequencyFragment extends BaseAnimationFragment {

    final String TAG = getClass().getSimpleName();

    float currentPitch = 0.0f;
    private CountDownTimer startTimer;
    /**
     * onRaw and onSilent post their work through runOnUiThread because views may only be changed
     * on the UI thread.
     */
    private EstimateEngine estimateEngine = new EstimateEngine() {
        @Override
        public void onRaw(RawPitch rawPitch) {
            // getActivity() returns null once the fragment is detached, so the post is skipped in
            // that case.
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUi(rawPitch);
                    }
                });
            }
        }

        private void updateUi(RawPitch rawPitch) {
            // This is checked again because the fragment can be detached between posting the
            // Runnable and running it.
            if (isAdded()) {
                // The first reading replaces the tips text with the meter, and later readings skip
                // this swap.
                if (tips.getVisibility() == View.VISIBLE) {
                    tips.setVisibility(View.INVISIBLE);
                    meterView.setVisibility(View.VISIBLE);
                }
                setViewVisible(true);
                // One index serves both the Note lookup here and the meter call at the end.
                final int minIndex = SoundUtility.findNoteIndexByPitch(rawPitch.getPitch());
                final Note minNote = Note.values()[minIndex];

                noteView.setText(minNote.note.length() > 0 ? minNote.note : "");
                octaveView.setText(String.format(getString(R.string.octave_value), minNote.octave));

                // A positive value means the pitch is above the note. For example, a reading of
                // 441.5 against a note of 440 gives +1.5, which is shown white with a plus sign.
                final float different = rawPitch.getPitch() - minNote.getFrequency();

                // Within one unit the colour turns yellow.
                if (Math.abs(different) < 1) {
                    mhzView.setTextColor(Color.YELLOW);
                    // Negative values get their minus sign from the format, so only positive
                    // values need a "+" added.
                    mhzView.setText((different > 0 ? "+" : "") + String.format(getString(R.string.mhz_value), different));
                } else {
                    if (different > 0) {
                        mhzView.setTextColor(Color.WHITE);
                        mhzView.setText("+" + String.format(getString(R.string.mhz_value), different));
                    } else {
                        mhzView.setTextColor(Color.WHITE);
                        mhzView.setText(String.format(getString(R.string.mhz_value), different));
                    }
                }
                meterView.setCurrentPitch(minIndex, rawPitch.getPitch());
            }
        }

        @Override
        public void onSilent() {
                // onSilent has no isAdded check, so a null getActivity() after detach shows up as
                // the NullPointerException caught here.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The meter is given index 0 and pitch -1 while the three labels are
                            // emptied.
                            meterView.setCurrentPitch(0, -1);
                            mhzView.setText("");
                            noteView.setText("");
                            octaveView.setText("");
                        }
                    });
                } catch(NullPointerException e) {
                    e.printStackTrace();
                }

        }

        @Override
        public void onPitchStart(RawPitch rawPitch) {

        }
    };

    @BindView(R.id.note) TextView noteView;
    @BindView(R.id.mhz) TextView mhzView;
    @BindView(R.id.octave)TextView octaveView;
    @BindView(R.id.tips) TextView tips;
    @BindView(R.id.tuningMeterView) TuningMeterView meterView;
    private void initViews() {
    }

    /**
     * INVISIBLE keeps the views' layout space, so the screen does not shift when readings start or
     * stop.
     */
    private void setViewVisible(boolean isVisible){
        if(isVisible) {
            noteView.setVisibility(View.VISIBLE);
            octaveView.setVisibility(View.VISIBLE);
            mhzView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.INVISIBLE);
            octaveView.setVisibility(View.INVISIBLE);
            mhzView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frequency, container, false);
        // This binding must run before the engine starts, because the callbacks write straight to
        // these fields.
        ButterKnife.bind(this, rootView);
        initViews();
        ((App) getActivity().getApplication()).logFirebassScreen(getClass()
                .getSimpleName());

        return rootView;
    }

    @Override
    public void onPause() {
        // The pending start is cancelled so the engine is not started after the pause. onResume
        // always runs before onPause, so startTimer is set by this point.
        startTimer.cancel();
        try {
            estimateEngine.stop();
        } catch (Exception e) {
            e.printStackTrace();
            showAlertDialog(R.string.error_mic);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start the pitch engine after a short delay
        startTimer = new CountDownTimer(1200,1200) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    estimateEngine.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertDialog(R.string.error_mic);
                }
            }
        };
        startTimer.start();

    }

    private void showAlertDialog(int messageId) {
        // The timer's onFinish can fire after the fragment is detached, and building the dialog
        // needs a non-null activity.
        if(isAdded()){
            AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity());
            mAlertDialog.setMessage(messageId);
            AlertDialog mDialog = mAlertDialog.create();
            mDialog.show();
        }
    }

    @Override
    public void preTransition() {

    }
}
