/*
 * Shows one tab per Instrument. Selecting a tab stores it as the default, loads that instrument's
 * standard tuning and builds one tappable view per string. Pitch readings from the estimate engine
 * are moved onto the UI thread and matched to a target string: the tapped one, or else the nearest
 * by frequency. That string's progress bar then grows while readings stay in tune. The adjust
 * button hands the tuning to AdjustTuningActivity, whose OK result replaces it, and stopEngine
 * undoes the delayed start on pause or before a transition.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import uk.co.samatkinson.materialtaptargetprompt.MaterialTapTargetPrompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.BanjoTuning;
import com.valnoro.guitartuner2019.constant.Bass5StringTuning;
import com.valnoro.guitartuner2019.constant.Bass6StringTuning;
import com.valnoro.guitartuner2019.constant.BassTuning;
import com.valnoro.guitartuner2019.constant.CelloTuning;
import com.valnoro.guitartuner2019.constant.GuitarTuning;
import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.constant.MandolinTuning;
import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.constant.SanshinTuning;
import com.valnoro.guitartuner2019.constant.SitarTuning;
import com.valnoro.guitartuner2019.constant.Tuning;
import com.valnoro.guitartuner2019.constant.TuningReference;
import com.valnoro.guitartuner2019.constant.UkuleleTuning;
import com.valnoro.guitartuner2019.constant.ViolaTuning;
import com.valnoro.guitartuner2019.constant.ViolinTuning;
import com.valnoro.guitartuner2019.model.EstimateEngine;
import com.valnoro.guitartuner2019.model.RawPitch;
import com.valnoro.guitartuner2019.screen.BaseAnimationFragment;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.utility.SoundUtility;
import com.valnoro.guitartuner2019.view.PitchIndicatorView;
import com.valnoro.guitartuner2019.view.RuntimeFrequencyView;
import com.valnoro.guitartuner2019.view.TuningProgressView;
import com.valnoro.guitartuner2019.view.WaveView;

/**
 * Tunes the strings of the chosen instrument against live pitch from an EstimateEngine; the engine
 * starts 1200 ms after resume and stops on pause.
 */
public class InstrumentTunerFragment extends BaseAnimationFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs) TabLayout vTabs;
    @BindView(R.id.image) ImageView vImage;
    @BindView(R.id.tuning_name) TextView vTuningName;
    @BindView(R.id.strings) LinearLayout vStrings;
    @BindView(R.id.pitch_indicator) PitchIndicatorView vPitchIndicator;
    @BindView(R.id.wave) WaveView vWave;
    @BindView(R.id.runtime_frequency) RuntimeFrequencyView vRuntimeFrequency;

    /**
     * The current selection, set by selectInstrument and setTuning and passed unchanged to the
     * adjust screen.
     */
    private Instrument mInstrument;
    private String mTuningName;
    private Note[] mNotes;
    // the tapped string, -1 until a tap; before that the target follows the pitch heard
    private int mTapped = -1;
    /**
     * Index of the string the indicator is centred on. It stays -1 until the first setTarget, so
     * the first reading always re-centres the indicator.
     */
    private int mTarget = -1;
    /**
     * Progress of the current target from 0 to 100, in steps of 20; it resets whenever the target
     * changes.
     */
    private int mProgress = 0;
    /**
     * Written by updateUi on the UI thread and read by the wave's offerItem callback; volatile
     * makes the latest write visible if that callback runs on another thread.
     */
    private volatile float mLastPitch = 0;
    /**
     * True from the moment the delayed start fires until stopEngine, so the engine and the wave
     * are only stopped after a start was attempted.
     */
    private boolean mListening = false;
    /**
     * Kept so stopEngine can cancel a start still pending when the screen pauses within the delay.
     */
    private CountDownTimer mStartTimer;
    /**
     * Kept only so onDestroyView can dismiss a prompt still on screen.
     */
    private MaterialTapTargetPrompt tutorialPrompt;

    private EstimateEngine estimateEngine = new EstimateEngine() {
        @Override
        public void onRaw(final RawPitch rawPitch) {
            // Callbacks arrive off the UI thread and may come after the fragment is detached.
            if (isAdded()) {
                // isAdded is checked again inside run because the fragment can detach between
                // posting the runnable and its execution, and the views would then be unusable.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            updateUi(rawPitch.getPitch());
                        }
                    }
                });
            }
        }

        @Override
        public void onSilent() {
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            vPitchIndicator.hideIndicator(true);
                        }
                    }
                });
            }
        }

        // Left empty: only onRaw and onSilent drive the UI.
        @Override
        public void onPitchStart(RawPitch rawPitch) {

        }
    };

    private View.OnClickListener mOnStringClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the string index set in setTuning. Tapping pins the target to this string
            // until setTuning resets mTapped to -1.
            mTapped = (int) view.getTag();
            setTarget(mTapped);
            // Plays the reference recording of the tapped string's note.
            SoundUtility.playSound(getContext(), mNotes[mTapped].getMp3());
        }
    };

    /**
     * Runs on the UI thread for every raw reading. It records the pitch for the wave, picks the
     * target string and updates the indicator and that string's progress bar.
     */
    private void updateUi(float pitch) {
        mLastPitch = pitch;
        vRuntimeFrequency.setCurrentPitch(pitch);
        // A tapped string always wins; otherwise the target follows whichever string is closest to
        // the pitch heard.
        setTarget(mTapped >= 0 ? mTapped : nearestString(pitch));
        // Read after setTarget, so mTarget is never -1 here.
        float center = mNotes[mTarget].frequency;
        vPitchIndicator.hideIndicator(false);
        vPitchIndicator.setCurrentPitch(pitch);

        // The child index equals the string index, because setTuning adds one child per note in
        // order.
        TuningProgressView view = ButterKnife.findById(vStrings.getChildAt(mTarget), R.id.progress);
        float closeness = SoundUtility.getCloseness(center, pitch);
        // The band limits come from TuningReference; readings outside them reset the progress.
        if (closeness >= TuningReference.MIN_ACCURATION && closeness <= TuningReference.MAX_ACCURATION) {
            // each pitch in the band advances the string; at 100 it is in tune
            if (mProgress < 100) {
                // Example: five readings in the band in a row give 20, 40, 60, 80, 100, and
                // showComplete fires once on the fifth. Further in-band readings change nothing
                // because of the < 100 guard, and one out-of-band reading drops back to 0.
                mProgress = Math.min(100, mProgress + 20);
                view.setProgress(mProgress);
                if (mProgress == 100) {
                    view.showComplete();
                }
            }
        } else {
            mProgress = 0;
            view.setProgress(0);
        }
    }

    /**
     * Example: string frequencies 82 and 110 with a pitch of 100 give differences of 18 and 10, so
     * index 1 is returned. The strict < sends ties to the lower index, and string 0 is the start
     * value.
     */
    private int nearestString(float pitch) {
        int nearest = 0;
        for (int i = 1; i < mNotes.length; i++) {
            if (Math.abs(mNotes[i].frequency - pitch) < Math.abs(mNotes[nearest].frequency - pitch)) {
                nearest = i;
            }
        }
        return nearest;
    }

    private void setTarget(int index) {
        if (index != mTarget) {
            mTarget = index;
            mProgress = 0;
            // The indicator is re-centred and progress restarted only when the target actually
            // changes, so repeated readings on one string keep building progress.
            vPitchIndicator.setCenterPitch(mNotes[index].frequency);
        }
    }

    private void setTuning(String name, Note[] notes) {
        mTuningName = name;
        // Stored as given; this class only reads the array.
        mNotes = notes;
        mTapped = -1;
        mTarget = -1;
        mProgress = 0;
        vTuningName.setText(name);
        // Old string views are removed so the child count always matches notes.length. Width 0
        // with weight 1 splits the row evenly among the strings.
        vStrings.removeAllViews();
        for (int i = 0; i < notes.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tuner_string, vStrings, false);
            ((TextView) ButterKnife.findById(view, R.id.note)).setText(notes[i].note);
            view.setTag(i);
            view.setOnClickListener(mOnStringClick);
            vStrings.addView(view, new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.string_height), 1));
        }
    }

    /**
     * The tab position is used as the Instrument ordinal, so the tabs must stay in the order of
     * Instrument.values().
     */
    private void selectInstrument(int index) {
        mInstrument = Instrument.values()[index];
        // apply() persists asynchronously; onCreateView reads this key back to preselect the tab
        // next time.
        SharePrefHandler.getEditor(getContext()).putInt("DEFAULT_INSTRUMENT", index).apply();
        vImage.setImageResource(mInstrument.drawableRes);
        ((App) getActivity().getApplication()).logInstrumentScreen(mInstrument.name());
        Tuning tuning = standardTuning(mInstrument);
        setTuning(tuning.name, tuning.notes);
    }

    /**
     * Maps each listed instrument to its standard tuning; any instrument not listed falls to the
     * guitar standard.
     */
    private static Tuning standardTuning(Instrument instrument) {
        switch (instrument) {
            case UKULELE: return UkuleleTuning.Standard.content;
            case BASS: return BassTuning.Standard.content;
            case BASS5: return Bass5StringTuning.Standard.content;
            case BASS6: return Bass6StringTuning.Standard.content;
            case VIOLINE: return ViolinTuning.Standard.content;
            case BANJO: return BanjoTuning.Standard.content;
            case CELLO: return CelloTuning.Standard.content;
            case VIOLA: return ViolaTuning.Standard.content;
            case MANDOLIN: return MandolinTuning.Standard.content;
            case SANSHIN: return SanshinTuning.Standard.content;
            case SITAR: return SitarTuning.Standard.content;
            default: return GuitarTuning.Standard.content;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instrument_tuner, container, false);
        ButterKnife.bind(this, rootView);
        // Defaults to index 0, the first instrument, when nothing is stored yet.
        int index = SharePrefHandler.getSharedPrefences(getContext()).getInt("DEFAULT_INSTRUMENT", 0);
        for (int i = 0; i < Instrument.values().length; i++) {
            // The second argument preselects the stored instrument's tab while the tabs are being
            // added.
            vTabs.addTab(vTabs.newTab().setText(getString(Instrument.values()[i].nameRes)), i == index);
        }
        // Added after the tabs, so the stored instrument is set up once, below.
        vTabs.addOnTabSelectedListener(this);
        // Needs the bound views, so it must run after ButterKnife.bind.
        selectInstrument(index);
        vWave.prepare(10, 500, new WaveView.WaveViewListener() {
            @Override
            public WaveView.PitchNode offerItem() {
                // The wave pulls samples through this callback; each one wraps the latest pitch,
                // which is 0 before any reading arrives.
                return new WaveView.PitchNode(mLastPitch);
            }
        });
        ((App) getActivity().getApplication()).logFirebassScreen(getClass()
                .getSimpleName());

        return rootView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the same tab is ignored by the empty onTabReselected, so the tuning is not
        // reset by a repeat tap.
        selectInstrument(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @OnClick(R.id.adjust)
    void onAdjust() {
        // Hands over the current instrument, notes and name; the edited tuning comes back in
        // onActivityResult.
        AdjustTuningActivity.launch(this, mInstrument, mNotes, mTuningName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data replaces the tuning; a cancelled or empty result keeps the
        // current one.
        if (requestCode == AdjustTuningActivity.REQUEST_TUNING && resultCode == Activity.RESULT_OK && data != null) {
            // The notes extra arrives as a string and is turned back into Notes by
            // SoundUtility.getNoteFromString. setTuning then clears the tapped and target strings.
            setTuning(data.getStringExtra("name"), SoundUtility.getNoteFromString(data.getStringExtra("notes")));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start the pitch engine after a short delay
        mStartTimer = new CountDownTimer(1200, 1200) {
            // The tick interval equals the total, so onTick is unused and only onFinish matters.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Set before start(), so stopEngine will also try to stop an engine whose
                    // start threw.
                    mListening = true;
                    estimateEngine.start();
                    // the wave draws on the TextureView's surface, which exists only once shown
                    if (vWave.isAvailable()) {
                        vWave.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from starting the engine or the wave ends in the microphone
                    // error dialog.
                    showAlertDialog(R.string.error_mic);
                }
            }
        };
        // A new timer is made on every resume; onPause cancels the previous one through
        // stopEngine.
        mStartTimer.start();
    }

    @Override
    public void onPause() {
        // The engine is stopped before super.onPause, while the fragment and its views are still
        // in their resumed state.
        stopEngine();
        super.onPause();
    }

    @Override
    public void preTransition() {
        // Stops listening ahead of a screen transition; the later onPause then finds mListening
        // false and only cancels the timer.
        stopEngine();
    }

    private void stopEngine() {
        // Cancels a start still pending; this does nothing harmful once the timer has already
        // fired.
        if (mStartTimer != null) {
            mStartTimer.cancel();
        }
        // The guard makes repeated calls a no-op, since onPause and preTransition can both arrive.
        if (mListening) {
            mListening = false;
            vWave.stop();
            try {
                estimateEngine.stop();
            } catch (Exception e) {
                e.printStackTrace();
                showAlertDialog(R.string.error_mic);
            }
        }
    }

    private void showAlertDialog(int messageId) {
        // Callers include the delayed timer, which may fire after the fragment has detached; the
        // guard avoids building a dialog without an activity.
        if (isAdded()) {
            AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(getActivity());
            mAlertDialog.setMessage(messageId);
            AlertDialog mDialog = mAlertDialog.create();
            mDialog.show();
        }
    }

    /**
     * Any exception while building or showing the prompt is only logged, so a failure simply skips
     * the tutorial.
     */
    public void showTutorialTabs() {
        try {
            tutorialPrompt = new MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(vTabs)
                    .setFocalColour(0)
                    .setBackgroundColour(getResources().getColor(R.color.primary_color))
                    .setPrimaryText(getString(R.string.tutorial_instrument_tabs))
                    .setSecondaryText(getString(R.string.tutorial_instrument_tabs_tip))
                    .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                        @Override
                        public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                            // Any hide, whether the target was tapped or not, stores false under
                            // this key.
                            SharePrefHandler.getEditor().putBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", false).apply();
                        }

                        @Override
                        public void onHidePromptComplete() {

                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a prompt still showing so it does not outlive the fragment's views.
        if (tutorialPrompt != null) {
            tutorialPrompt.dismiss();
        }
    }
}
