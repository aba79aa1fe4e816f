/*
 * Screen for editing one instrument's tuning. It shows one tappable view per string note, an edit
 * panel with up and down buttons, and a list of saved custom tunings followed by built-in presets.
 * Input arrives through static fields that launch() sets before startActivityForResult. onCreate
 * passes them to a presenter, or finishes at once if no notes were set. The activity mostly
 * forwards clicks to the presenter, which calls back through the contract methods to redraw
 * strings, move the panel, play notes and finish with a result intent carrying "name" and "notes".
 * A timed chain of tutorial prompts walks through choosing a tuning, then adjusting, then saving.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import uk.co.samatkinson.materialtaptargetprompt.MaterialTapTargetPrompt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hudomju.swipe.OnItemClickListener;
import com.hudomju.swipe.SwipeToDismissTouchListener;
import com.hudomju.swipe.SwipeableItemClickListener;
import com.hudomju.swipe.adapter.RecyclerViewAdapter;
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
import com.valnoro.guitartuner2019.constant.UkuleleTuning;
import com.valnoro.guitartuner2019.constant.ViolaTuning;
import com.valnoro.guitartuner2019.constant.ViolinTuning;
import com.valnoro.guitartuner2019.model.orm.CustomTuning;
import com.valnoro.guitartuner2019.screen.purchase.IabActivity;
import com.valnoro.guitartuner2019.utility.GoogleAnaylticsHelper;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.utility.SoundUtility;
import com.valnoro.guitartuner2019.view.SaveTuningDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdjustTuningActivity extends AppCompatActivity implements AdjustTuningContract.View {
    /**
     * Request code passed by both launch overloads, so the caller's onActivityResult can recognise
     * this screen's result.
     */
    public static int REQUEST_TUNING = 321;
    // Passed in statically by launch() before the activity starts
    private static Instrument sInstrument;
    private static String sTuningName;
    /**
     * onCreate checks only this field. When it is null, for example in a fresh process where the
     * statics were never set, the screen finishes without creating a presenter.
     */
    private static Note[] sNotes;
    private AdjustTuningContract.Presenter mPresenter;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private TuningAdapter adapter;
    private CountDownTimer tutorialTimer;
    @BindView(R.id.toolbar)
    Toolbar vToolbar;
    @BindView(R.id.image)
    ImageView vImage;
    @BindView(R.id.container)
    ViewGroup vStringWrapper;
    @BindView(R.id.edit_panel)
    ViewGroup vEditPanel;
    @BindView(R.id.list)
    RecyclerView vList;
    @BindView(R.id.arrow)
    ImageView vArrow;
    @BindView(R.id.note)
    TextView vNote;
    @BindView(R.id.octave)
    TextView vOctave;
    @BindView(R.id.up)
    ImageButton vUp;
    private MaterialTapTargetPrompt tutorialPrompt;
    private MenuItem vSave;
    /**
     * One listener is shared by every string view. The presenter receives the tapped view itself,
     * whose tag holds the string index set in setupStringViews.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.editNote(view);
        }
    };

    /**
     * The arguments are stored in statics rather than intent extras, so they must be set by this
     * call before the activity is created. They stay in memory after the screen finishes.
     */
    public static void launch(Activity context, Instrument instrument, Note[] notes, String name) {
        sNotes = notes;
        sTuningName = name;
        sInstrument = instrument;
        context.startActivityForResult(new Intent(context, AdjustTuningActivity.class), REQUEST_TUNING);
    }

    public static void launch(Fragment fragment, Instrument instrument, Note[] notes, String name) {
        sNotes = notes;
        sTuningName = name;
        sInstrument = instrument;
        fragment.startActivityForResult(new Intent(fragment.getContext(), AdjustTuningActivity.class), REQUEST_TUNING);
    }

    /**
     * Second tutorial step, pointing at the up button. When this prompt has fully hidden, the save
     * step is shown.
     */
    private void showTutorialAdjust() {
        try {
            tutorialPrompt = new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(vUp)
                    .setFocalColour(-1)
                    .setBackgroundColour(getResources().getColor(R.color.primary_color))
                    .setPrimaryText(getString(R.string.tutorial_adjust_tuning))
                    .setSecondaryText(getString(R.string.tutorial_adjust_tuning_tip))
                    .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                        @Override
                        public void onHidePrompt(MotionEvent event, boolean tappedTarget) {

                        }

                        @Override
                        public void onHidePromptComplete() {
                            showTutorialSave();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last tutorial step. Its target is looked up by the save menu item's id at the moment it is
     * shown. Any exception from building or showing the prompt is only printed, which ends the
     * chain quietly.
     */
    private void showTutorialSave() {
        try {
            tutorialPrompt = new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(findViewById(R.id.save))
                    .setFocalColour(0)
                    .setBackgroundColour(getResources().getColor(R.color.primary_color))
                    .setPrimaryText(getString(R.string.tutorial_save_tuning))
                    .setSecondaryText(getString(R.string.tutorial_save_tuning_tip))
                    .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                        @Override
                        public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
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
    public void clearNoteSelection() {
        // Deselects every string view so that no more than one is highlighted after the presenter
        // selects a new one.
        for (int i = 0; i < vStringWrapper.getChildCount(); i++) {
            vStringWrapper.getChildAt(i).setSelected(false);
        }
    }

    @Override
    public void clickFirstNote() {
        // Simulates a tap on the first string, so selection goes through the normal path:
        // mOnClickListener, then the presenter's editNote.
        vStringWrapper.getChildAt(0).performClick();
    }

    @Override
    public void finishWithResultOK() {
        // The caller reads these two extras. "notes" is the presenter's JSON form of the edited
        // notes.
        Intent intent = new Intent();
        intent.putExtra("name", mPresenter.getTuningName());
        intent.putExtra("notes", mPresenter.getNewNoteJson());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initViews() {
        // Called by the presenter from start(). It sets the toolbar title and image from the
        // instrument, then wires the tuning list with its adapter, swipe-to-dismiss and item taps.
        setSupportActionBar(vToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(sInstrument.name());
        vImage.setImageResource(sInstrument.drawableRes);
        adapter = new TuningAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vList.setLayoutManager(linearLayoutManager);
        vList.setAdapter(adapter);
        // Wraps the RecyclerView for swipe handling. Only rows for which adapter.canDismiss
        // returns true, meaning custom tunings, can be swiped.
        SwipeToDismissTouchListener<RecyclerViewAdapter> touchListener = new SwipeToDismissTouchListener<>(
                new RecyclerViewAdapter(vList),
                new SwipeToDismissTouchListener.DismissCallbacks<RecyclerViewAdapter>() {

                    @Override
                    public boolean canDismiss(int position) {
                        return adapter.canDismiss(position);
                    }

                    @Override
                    public void onPendingDismiss(RecyclerViewAdapter recyclerView, int position) {

                    }

                    @Override
                    public void onDismiss(RecyclerViewAdapter recyclerView, int position) {
                        // Deletes the row and tells the list about it. notifyItemRangeChanged
                        // makes the following rows rebind, because their positions have shifted
                        // down by one.
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                        // After a removal the presenter switches to whatever now sits at position
                        // 0: the next custom tuning if any remain, otherwise the first preset.
                        if (adapter.getItem(0) instanceof CustomTuning) {
                            CustomTuning tuning = (CustomTuning) adapter.getItem(0);
                            mPresenter.changeTuning(tuning.getName(), tuning.getNoteArray());
                        } else {
                            Tuning tuning = (Tuning) adapter.getItem(0);
                            mPresenter.changeTuning(tuning.name, tuning.notes);
                        }
                    }
                });
        // A swiped row stays pending for 3000 ms, offering undo or remove, before onDismiss runs.
        touchListener.setDismissDelay(3000L);
        vList.setOnTouchListener(touchListener);
        vList.setOnScrollListener((RecyclerView.OnScrollListener) touchListener.makeScrollListener());
        vList.addOnItemTouchListener(new SwipeableItemClickListener(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the undo or remove buttons of a pending row settle the pending dismiss.
                // A tap anywhere else loads that row's tuning into the presenter.
                if (view.getId() == R.id.undo) {
                    touchListener.undoPendingDismiss();
                } else if (view.getId() == R.id.remove) {
                    touchListener.processPendingDismisses();
                } else {
                    if (adapter.getItem(position) instanceof CustomTuning) {
                        CustomTuning tuning = (CustomTuning) adapter.getItem(position);
                        mPresenter.changeTuning(tuning.getName(), tuning.getNoteArray());
                    } else {
                        Tuning tuning = (Tuning) adapter.getItem(position);
                        mPresenter.changeTuning(tuning.name, tuning.notes);
                    }
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_tuning);
        ButterKnife.bind(this);
        // The presenter needs the instrument, the notes and the name set by launch(). start() then
        // drives initViews and the first drawing.
        if (sNotes != null) {
            setPresenter(new AdjustTuningPresenter(this, sInstrument, sNotes, sTuningName));
            mPresenter.start();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_adjust_tuning, menu);
        // The options menu must be inflated before showTutorialSave can find a view for R.id.save.
        vSave = menu.findItem(R.id.save);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending tutorial delay and closes an open prompt, so neither acts on the
        // activity after it is destroyed.
        if (tutorialTimer != null) {
            tutorialTimer.cancel();
        }
        if (tutorialPrompt != null) {
            tutorialPrompt.dismiss();
        }
    }

    @OnClick(R.id.down)
    void onDownPressed() {
        mPresenter.downNoteAtPosition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for home and save. Any other item is passed to the superclass.
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            // Up navigation returns RESULT_CANCELED with no data, discarding the edits.
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (item.getItemId() == R.id.save) {
            // The presenter decides how to finish, through contract methods such as
            // finishWithResultOK, showSaveCustomTuningDialog or showPurchaseTips.
            mPresenter.jobComplete();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnaylticsHelper.logActivityResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @OnClick(R.id.up)
    void onUpPressed() {
        mPresenter.upNoteAtPosition();
    }

    @Override
    public void playSound(Note note) {
        SoundUtility.playSound(this, note.getMp3());
    }

    @Override
    public void setPresenter(AdjustTuningContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setupStringViews(Note[] notes, boolean animate) {
        // Rebuilds the string row from scratch each time, so the number of views always matches
        // notes.length. Each view's tag is its index.
        vStringWrapper.removeAllViews();
        for (int i = 0; i < notes.length; i++) {
            Note note = notes[i];
            View view = LayoutInflater.from(this).inflate(R.layout.layout_string, null);
            view.setClickable(true);
            view.setTag(i);
            // Width comes from text_note and height from string_height. Weight 1 on every child
            // makes the LinearLayout share spare space equally among the strings.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.text_note), (int) getResources().getDimension(R.dimen.string_height));
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            ((TextView) ButterKnife.findById(view, R.id.note)).setText(note.note);
            view.setOnClickListener(mOnClickListener);
            vStringWrapper.addView(view);
        }

        if (animate) {
            vStringWrapper.startLayoutAnimation();
        }
    }

    @Override
    public void showEditPannel(View view, boolean visible) {
        if (visible) {
            // Centres the arrow under the tapped string: view x + half the view width − half the
            // arrow width. Example: a view at x 200 that is 80 px wide, with a 20 px arrow, gives
            // 200 + 40 − 10 = 230.
            vArrow.setX(view.getX() + view.getWidth() / 2 - vArrow.getWidth() / 2);
            vEditPanel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the panel's layout space, so the views around it do not jump when it
            // is hidden.
            vEditPanel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showNoteSelected(int position, boolean select) {
        // position indexes the children of vStringWrapper, which match the note indices set as
        // tags in setupStringViews.
        vStringWrapper.getChildAt(position).setSelected(select);
    }

    @Override
    public void showNoteSelected(View noteView, boolean select) {
        noteView.setSelected(select);
    }

    @Override
    public void showPanelContent(Note note) {
        vNote.setText(note.getNote());
        vOctave.setText("octave " + note.getOctave());
    }

    @Override
    public void showPurchaseTips() {
        IabActivity.launch(this);
    }

    @Override
    public void showSaveCustomTuningDialog() {
        // Choosing not to save returns the edited notes under the custom_tuning string without
        // persisting them. OK first asks the presenter to save them under the entered name, then
        // returns that name.
        SaveTuningDialog dialog = new SaveTuningDialog();
        dialog.setListener(new SaveTuningDialog.SaveTuningListener() {
            @Override
            public void onDontSave() {
                Intent intent = new Intent();
                intent.putExtra("name", getString(R.string.custom_tuning));
                intent.putExtra("notes", mPresenter.getNewNoteJson());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onOk(String name) {
                mPresenter.saveTuning(name);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("notes", mPresenter.getNewNoteJson());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showTutorials() {
        // Both the duration and the tick interval are 2000 ms, and onTick does nothing. The timer
        // is therefore just a 2-second delay before the first prompt.
        tutorialTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onFinish() {
                try {
                    // First tutorial step, pointing at the first visible list row.
                    tutorialPrompt = new MaterialTapTargetPrompt.Builder(AdjustTuningActivity.this)
                            .setTarget(vList.getChildAt(0))
                            .setFocalColour(0)
                            .setBackgroundColour(getResources().getColor(R.color.primary_color))
                            .setPrimaryText(getString(R.string.tutorial_select_tuning))
                            .setSecondaryText(getString(R.string.tutorial_select_tuning_tip))
                            .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                                @Override
                                public void onHidePrompt(MotionEvent event, boolean tappedTarget) {
                                    try {
                                        // Stores false under SHOW_CUSTOM_TUNING_TUTORIAL as soon
                                        // as the first prompt starts hiding, before the later
                                        // steps run.
                                        SharePrefHandler.getEditor(AdjustTuningActivity.this).putBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", false).apply();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onHidePromptComplete() {
                                    showTutorialAdjust();
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * The list shows all custom tunings first, then the presets. Example: with 2 custom and 5
     * presets, getItemCount is 7, position 1 is customTunings[1], and position 3 is tunings[3 − 2]
     * = tunings[1].
     */
    private class TuningAdapter extends RecyclerView.Adapter<TuningViewHolder> {

        Tuning[] tunings;
        List<CustomTuning> customTunings = new ArrayList<>();

        TuningAdapter() {
            init();
        }

        private void init() {
            // Chooses the preset enum that matches the instrument and copies each constant's
            // content into tunings. An instrument not covered here falls back to the guitar
            // presets.
            if (sInstrument == Instrument.GUITAR) {
                tunings = new Tuning[GuitarTuning.values().length];
                for (int i = 0; i < GuitarTuning.values().length; i++) {
                    tunings[i] = GuitarTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.BANJO) {
                tunings = new Tuning[BanjoTuning.values().length];
                for (int i = 0; i < BanjoTuning.values().length; i++) {
                    tunings[i] = BanjoTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.SITAR) {
                tunings = new Tuning[SitarTuning.values().length];
                for (int i = 0; i < SitarTuning.values().length; i++) {
                    tunings[i] = SitarTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.BASS) {
                tunings = new Tuning[BassTuning.values().length];
                for (int i = 0; i < BassTuning.values().length; i++) {
                    tunings[i] = BassTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.BASS5) {
                tunings = new Tuning[Bass5StringTuning.values().length];
                for (int i = 0; i < Bass5StringTuning.values().length; i++) {
                    tunings[i] = Bass5StringTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.BASS6) {
                tunings = new Tuning[Bass6StringTuning.values().length];
                for (int i = 0; i < Bass6StringTuning.values().length; i++) {
                    tunings[i] = Bass6StringTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.CELLO) {
                tunings = new Tuning[CelloTuning.values().length];
                for (int i = 0; i < CelloTuning.values().length; i++) {
                    tunings[i] = CelloTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.MANDOLIN) {
                tunings = new Tuning[MandolinTuning.values().length];
                for (int i = 0; i < MandolinTuning.values().length; i++) {
                    tunings[i] = MandolinTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.UKULELE) {
                tunings = new Tuning[UkuleleTuning.values().length];
                for (int i = 0; i < UkuleleTuning.values().length; i++) {
                    tunings[i] = UkuleleTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.VIOLA) {
                tunings = new Tuning[ViolaTuning.values().length];
                for (int i = 0; i < ViolaTuning.values().length; i++) {
                    tunings[i] = ViolaTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.VIOLINE) {
                tunings = new Tuning[ViolinTuning.values().length];
                for (int i = 0; i < ViolinTuning.values().length; i++) {
                    tunings[i] = ViolinTuning.values()[i].content;
                }
            } else if (sInstrument == Instrument.SANSHIN) {
                tunings = new Tuning[SanshinTuning.values().length];
                for (int i = 0; i < SanshinTuning.values().length; i++) {
                    tunings[i] = SanshinTuning.values()[i].content;
                }
            } else {
                tunings = new Tuning[GuitarTuning.values().length];
                for (int i = 0; i < GuitarTuning.values().length; i++) {
                    tunings[i] = GuitarTuning.values()[i].content;
                }
            }
            // Loads the saved custom tunings for this instrument, matched by its enum name. A null
            // result is replaced with an empty list so the size() calls below always work.
            customTunings = CustomTuning.findWithQuery(CustomTuning.class, "Select * from custom_Tuning where instrument = ?", sInstrument.name());
            if (customTunings == null) {
                customTunings = new ArrayList<>();
            }
        }

        // Only custom tunings (listed first) can be swiped away
        public boolean canDismiss(int position) {
            return position < customTunings.size();
        }

        /**
         * Returns a CustomTuning or a Tuning, so callers check the type with instanceof.
         */
        public Object getItem(int position) {
            if (position < customTunings.size()) {
                return customTunings.get(position);
            } else {
                return tunings[position - customTunings.size()];
            }
        }

        @Override
        public int getItemCount() {
            return tunings.length + customTunings.size();
        }

        @Override
        public void onBindViewHolder(TuningViewHolder holder, int position) {
            if (getItem(position) instanceof CustomTuning) {
                // Reaching this branch means position < customTunings.size(), so position indexes
                // the custom list directly.
                holder.loadData(customTunings.get(position));
            } else {
                holder.loadData(tunings[position - customTunings.size()]);
            }
        }

        @Override
        public TuningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is stored as the view's tag, so code that has only the row view can reach
            // it.
            View v = LayoutInflater.from(AdjustTuningActivity.this).inflate(R.layout.view_tuning_list_item, null);
            TuningViewHolder holder = new TuningViewHolder(v);
            v.setTag(holder);
            return holder;
        }

        /**
         * Acts only on custom rows: it deletes the stored record, then removes the list entry. A
         * preset position is ignored, and canDismiss never allows one to be swiped.
         */
        public void remove(int position) {
            if (getItem(position) instanceof CustomTuning) {
                customTunings.get(position).delete();
                customTunings.remove(position);
            }
        }
    }

    class TuningViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        ViewGroup vRoot;
        @BindView(R.id.title)
        TextView vTitle;
        @BindView(R.id.subtitle)
        TextView vSubTitle;
        @BindView(R.id.image)
        ImageView vImage;

        /**
         * loadData sets exactly one of these two and clears the other, and onClick relies on that
         * to know which kind of tuning the row holds.
         */
        private CustomTuning mCustomTuning;
        private Tuning mTuning;

        public TuningViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void loadData(Tuning tuning) {
            mTuning = tuning;
            mCustomTuning = null;
            vTitle.setText(tuning.name);
            vSubTitle.setText(tuning.description);
            vImage.setImageResource(R.drawable.bitmap_default_tuning);
        }

        public void loadData(CustomTuning customTuning) {
            mTuning = null;
            mCustomTuning = customTuning;
            vTitle.setText(customTuning.getName());
            vImage.setImageResource(R.drawable.bitmap_custom_tuning);
            try {
                // The custom tuning's notes are stored as a JSON array of strings.
                JSONArray array = new JSONArray(customTuning.getNotes());
                String notesTxt = "";
                // Join the notes, dropping the last character of each
                for (int i = 0; i < array.length(); i++) {
                    // Example: ["E2","A2","D3"] becomes "EAD".
                    notesTxt += array.getString(i).substring(0, array.getString(i).length() - 1);
                }
                vSubTitle.setText(notesTxt);
            } catch (JSONException e) {
                // If the notes are not valid JSON, the subtitle keeps whatever text the recycled
                // row showed before.
                e.printStackTrace();
            }
        }

        /**
         * Sends the row's tuning to the presenter, the same way the list's item-click handler
         * does.
         */
        public void onClick() {
            if (mTuning != null) {
                mPresenter.changeTuning(mTuning.name, mTuning.notes);
            } else {
                mPresenter.changeTuning(mCustomTuning.getName(), mCustomTuning.getNoteArray());
            }
        }
    }
}
