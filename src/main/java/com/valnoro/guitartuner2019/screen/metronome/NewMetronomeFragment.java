/*
 * Drives a metronome screen: a seek bar, a tappable bpm label and a spinner of time signatures set
 * up a MeasureTempoView, and a play button starts or stops it. The bpm and the spinner index are
 * kept in shared preferences under SAVED_TEMPO_SPEED and SAVED_TEMPO_TYPE. They are read back with
 * defaults 72 and 3 (FourOfFour) and written on every change. Any change of bpm or signature
 * rebuilds the beats through prepareTempo. A running view is restarted only after a seek bar drag;
 * the bpm dialog, the spinner, pausing and screen transitions leave playback stopped.
 */
package com.valnoro.guitartuner2019.screen.metronome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.BaseAnimationFragment;
import com.valnoro.guitartuner2019.screen.metronome.model.TEMPO;
import com.valnoro.guitartuner2019.screen.metronome.widget.MeasureTempoView;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.view.InputBpmDialog;

public class NewMetronomeFragment extends BaseAnimationFragment {


    /**
     * Tempo range in bpm; the seek bar's 0..1000 progress is spread across it.
     */
    public static final int MAX_TEMPO = 250;
    public static final int MIN_TEMPO = 20;
    @BindView(R.id.spinner)
    Spinner vSpinner;
    @BindView(R.id.play)
    ImageButton vPlay;
    @BindView(R.id.measure_view)
    MeasureTempoView vMeasureTempoView;
    @BindView(R.id.bpm)
    TextView vBpm;
    @BindView(R.id.seekbar)
    SeekBar vSeekbar;


    /**
     * Maps seek bar progress (0..1000) to a bpm between MIN_TEMPO and MAX_TEMPO.
     */

    private int seekBarValueToBpm(int value) {
        // Integer arithmetic truncates: progress 500 gives 500 * 230 / 1000 + 20 = 135, progress 0
        // gives 20 and progress 1000 gives 250.
        return value * (MAX_TEMPO - MIN_TEMPO) / 1000 + MIN_TEMPO;

    }

    private void setSeekBarValue(int bpm) {
        // Inverse of seekBarValueToBpm, rounding up so a round trip keeps the bpm: 72 gives
        // 52000/230 = 226.1, up to 227, which maps back to 72.
        int value = (int) Math.ceil((bpm - MIN_TEMPO) * 1000.0 / (MAX_TEMPO - MIN_TEMPO));
        // setProgress from code is not a user change, so the progress listener does not write the
        // bpm back to preferences here.
        vSeekbar.setProgress(value);
        vBpm.setText(String.format("%d ", bpm));
    }


    /**
     * start and stop keep the play button's selected state in step with the view.
     */
    private void start() {
        vMeasureTempoView.play();
        vPlay.setSelected(true);
    }

    private void stop() {
        vMeasureTempoView.stop();
        vPlay.setSelected(false);

    }

    @OnClick(R.id.bpm)
    void onBpmClicked() {
        // The dialog opens on the saved bpm. Its listener updates the label, seek bar and
        // preferences, then rebuilds the beats at the new bpm with the saved signature, leaving
        // playback stopped.
        InputBpmDialog.create(SharePrefHandler.getSharedPrefences(getContext()).getInt("SAVED_TEMPO_SPEED", 72), new InputBpmDialog.InputBpmListener() {
            @Override
            public void onValueChanged(int value) {
                vBpm.setText(String.valueOf(value));
                setSeekBarValue(value);
                SharePrefHandler.getEditor(getContext()).putInt("SAVED_TEMPO_SPEED", value).apply();
                int currentIndex = SharePrefHandler.getSharedPrefences(getContext()).getInt("SAVED_TEMPO_TYPE", 3);
                vMeasureTempoView.stop();
                // The saved index is used directly on TEMPO.values(), so it must stay within the
                // enum's eleven constants.
                vMeasureTempoView.prepareTempo(TEMPO.values()[currentIndex], value);

            }
        }).show(getFragmentManager(), "");
        // Playback stops as soon as the dialog is shown, before any value is entered.
        stop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_metronome_new, container, false);
        ButterKnife.bind(this, view);
        ((App) getActivity().getApplication()).logFirebassScreen(this.getClass().getSimpleName());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback does not continue while the fragment is paused.
        if (vMeasureTempoView.isPlaying()) {
            stop();
        }
    }

    @OnClick(R.id.play)
    void onPlay() {
        if (vMeasureTempoView.isPlaying()) {
            stop();
        } else {
            start();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A max of 1000 gives more steps than the 231 possible bpm values, so several neighbouring
        // progress values map to the same bpm.
        vSeekbar.setMax(1000);
        vSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label and save the bpm, which keeps setSeekBarValue
                // from writing back the value it has just read.
                if (fromUser) {
                    vBpm.setText(String.format("%d ", seekBarValueToBpm(progress)));
                    SharePrefHandler.getEditor(getContext()).putInt("SAVED_TEMPO_SPEED", seekBarValueToBpm(progress)).apply();

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The tempo is rebuilt only when the drag ends, and playback starts again only if it
            // was running before.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A running view must be stopped before prepareTempo and play, because play builds
                // a new animator only after stop has dropped the old one.
                int currentIndex = SharePrefHandler.getSharedPrefences(getContext()).getInt("SAVED_TEMPO_TYPE", 3);
                if (vMeasureTempoView.isPlaying()) {
                    vMeasureTempoView.stop();
                    vMeasureTempoView.prepareTempo(TEMPO.values()[currentIndex], seekBarValueToBpm(seekBar.getProgress()));
                    vMeasureTempoView.play();

                } else {
                    vMeasureTempoView.prepareTempo(TEMPO.values()[currentIndex], seekBarValueToBpm(seekBar.getProgress()));

                }
            }
        });
        // The seek bar is set before the spinner listener is added, because onItemSelected reads
        // its progress to pick the bpm.
        setSeekBarValue(SharePrefHandler.getSharedPrefences(getContext()).getInt("SAVED_TEMPO_SPEED", 72));

        vSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes TEMPO.values() directly, so the spinner's entries must
                // follow the enum's order.
                TEMPO t = TEMPO.values()[position];
                stop();
                vMeasureTempoView.prepareTempo(t, seekBarValueToBpm(vSeekbar.getProgress()));
                SharePrefHandler.getEditor(getContext()).putInt("SAVED_TEMPO_TYPE", position).apply();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The listener is registered first, so the saved selection goes through it and prepares
        // the beats. With no saved value, index 3 selects FourOfFour.
        int currentIndex = SharePrefHandler.getSharedPrefences(getContext()).getInt("SAVED_TEMPO_TYPE", 3);
        vSpinner.setSelection(currentIndex);
    }


    @Override
    public void preTransition() {
        // Resets the button if the view is playing, and stops the view in any case.
        if (vMeasureTempoView.isPlaying()) {
            stop();
        }
        vMeasureTempoView.stop();
    }
}
