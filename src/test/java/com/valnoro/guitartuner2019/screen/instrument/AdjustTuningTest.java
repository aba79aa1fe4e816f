/*
 * Opens AdjustTuningActivity the way the tuner's adjust button does: it clicks the button in
 * MainActivity, then builds the started intent with Robolectric. The tests drive the preset list,
 * the note editor, the save dialog, the swipe-to-dismiss rows and the tutorial chain. setUp clears
 * state, turns the custom-tuning tutorial off and leaves MainActivity stopped. tearDown destroys
 * MainActivity and terminates SugarContext after each test. The helpers lay the window out at 480
 * by 800 so RecyclerView rows exist. They read texts from rows and from the note container, and
 * they feed raw MotionEvents to the list so its touch listeners see real taps and swipes.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.orm.SugarContext;
import com.valnoro.guitartuner2019.AppDriver;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.constant.Tuning;
import com.valnoro.guitartuner2019.model.orm.CustomTuning;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.view.SaveTuningDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** AdjustTuningActivity as the tuner's adjust button starts it, with Sugar's real database. */
@RunWith(RobolectricTestRunner.class)
public class AdjustTuningTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Off so no prompt covers the list. The tutorial test sets it back to true before opening
        // the screen.
        SharePrefHandler.getEditor(RuntimeEnvironment.getApplication()).putBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", false).commit();
        main = AppDriver.startMain();
        main.pause().stop(); // covered by the adjust screen: the tuner's engine stays off
    }

    @After
    public void tearDown() {
        main.destroy();
        SugarContext.terminate();
    }

    @Test
    public void guitarPresetsPickEditAndSave() throws Exception {
        AdjustTuningActivity a = adjust();
        // Presets are listed in a fixed order: row 0 is the standard tuning, and row 1 gives
        // DADGBE.
        assertEquals("Standard Tunning", text(row(a, 0), R.id.title));
        tap(a, 1);
        assertEquals("DADGBE", strings(a));
        RecyclerView list = a.findViewById(R.id.list);
        // Row 26 is off the first screen, so the list is scrolled and laid out again. Without
        // that, findViewHolderForAdapterPosition gives null and row fails.
        list.scrollToPosition(26);
        layout(a);
        assertEquals("C Tuning", text(row(a, 26), R.id.title));
        tap(a, 26);
        assertEquals("CFA#D#GC", strings(a));
        list.scrollToPosition(0);
        layout(a);
        tap(a, 0);
        // Up raises the first string from E to F, and the edit panel then shows that note and its
        // octave.
        a.findViewById(R.id.up).performClick();
        assertEquals("FADGBE", strings(a));
        View panel = a.findViewById(R.id.edit_panel);
        assertEquals("F", text(panel, R.id.note));
        assertEquals("octave 2", text(panel, R.id.octave));

        save(a);
        // The dialog is found by the empty tag it was shown with.
        SaveTuningDialog dialog = (SaveTuningDialog) a.getSupportFragmentManager().findFragmentByTag("");
        AlertDialog d = (AlertDialog) dialog.getDialog();
        EditText name = d.findViewById(R.id.editText);
        // OK with an empty name only sets an error on the box: nothing is saved and the activity
        // keeps running. The second OK, after a name is typed, stores one CustomTuning and
        // returns.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(R.string.error_naming_required), String.valueOf(name.getError()));
        assertFalse(a.isFinishing());
        assertEquals(0, CustomTuning.count(CustomTuning.class));
        name.setText("Mine");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, CustomTuning.count(CustomTuning.class));
        // The notes come back as a JSON array of note names with octaves, lowest string first: F2
        // up to E4.
        assertResult(a, "Mine", "[\"F2\",\"A2\",\"D3\",\"G3\",\"B3\",\"E4\"]");

        // On reopening, the saved tuning is row 0, above the presets, so every preset moves down
        // by one.
        a = adjust();
        assertEquals("Mine", text(row(a, 0), R.id.title));
        assertEquals("FADGBE", text(row(a, 0), R.id.subtitle));
        assertEquals("Standard Tunning", text(row(a, 1), R.id.title));
        a.findViewById(R.id.up).performClick();
        tap(a, 2); // an edit, then a preset picked: unedited again
        // Because the preset is unedited again, save shows no naming dialog and returns Drop D's
        // own name and notes at once.
        save(a);
        assertResult(a, "Drop D", "[\"D2\",\"A2\",\"D3\",\"G3\",\"B3\",\"E4\"]");
    }

    @Test
    public void sitarListsItsOwnStandardTuning() {
        // Started directly with the sitar and its standard notes. follow still finds the intent on
        // main's activity.
        AdjustTuningActivity.launch(main.get(), Instrument.SITAR, Tuning.Sitar_standard.notes, "Standard");
        AdjustTuningActivity a = follow();
        RecyclerView list = a.findViewById(R.id.list);
        // The sitar list has a single row, its standard preset.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("FCGCGCC", text(row(a, 0), R.id.subtitle));
        assertEquals("FCGCGCC", strings(a));
    }

    @Test
    public void swipedCustomTuningUndoneStaysLeftIsDeleted() {
        // The saved tuning puts a dismissable row at position 0, with the presets after it.
        new CustomTuning(Instrument.GUITAR.name(), "Mine", "[\"F2\",\"A2\",\"D3\",\"G3\",\"B3\",\"E4\"]").save();
        AdjustTuningActivity a = adjust();
        swipe(a, 1); // a preset: not dismissable
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.undo).getVisibility());
        swipe(a, 0);
        View undo = row(a, 0).findViewById(R.id.undo);
        assertEquals(View.VISIBLE, undo.getVisibility());
        // Converts the undo view's position inside the row into list coordinates, 5 px in from its
        // top-left corner.
        tapAt(a, row(a, 0).getLeft() + undo.getLeft() + 5, row(a, 0).getTop() + undo.getTop() + 5);
        // 3.5 s of looper time outlasts the pending delete. Undo was tapped, so the row is back
        // and the tuning is still stored.
        AppDriver.idle(3500);
        assertEquals(View.GONE, undo.getVisibility());
        assertEquals(1, CustomTuning.count(CustomTuning.class));
        assertEquals("Mine", text(row(a, 0), R.id.title));

        // No undo this time, so after the wait the tuning is deleted and the standard preset
        // returns to row 0 with its EADGBE strings.
        swipe(a, 0);
        AppDriver.idle(3500);
        assertEquals(0, CustomTuning.count(CustomTuning.class));
        layout(a);
        assertEquals("Standard Tunning", text(row(a, 0), R.id.title));
        assertEquals("EADGBE", strings(a));
    }

    @Test
    public void tutorialChainPointsAtTheListThenTheUpButtonAndRunsOnce() {
        SharePrefHandler.getEditor(RuntimeEnvironment.getApplication()).putBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", true).commit();
        AdjustTuningActivity a = adjust();
        // 2.1 s lets the delayed first prompt appear. Prompts are added as the content view's last
        // child, so that child is read.
        AppDriver.idle(2100);
        ViewGroup content = a.findViewById(android.R.id.content);
        View prompt = content.getChildAt(content.getChildCount() - 1);
        assertTrue(AppDriver.texts(prompt).contains(a.getString(R.string.tutorial_select_tuning)));
        // Clicking the prompt stores the tutorial as seen and brings up the next prompt, the one
        // about the up button.
        prompt.performClick();
        AppDriver.idle(100);
        assertFalse(SharePrefHandler.getSharedPrefences(a).getBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", true));
        prompt = content.getChildAt(content.getChildCount() - 1);
        assertTrue(AppDriver.texts(prompt).contains(a.getString(R.string.tutorial_adjust_tuning)));
    }

    /**
     * Clicks adjust on the stopped main activity and opens the activity it asked for.
     */
    private AdjustTuningActivity adjust() {
        main.get().findViewById(R.id.adjust).performClick();
        AppDriver.idle(100);
        return follow();
    }

    /**
     * Takes the next intent main started for a result and builds the activity from it with setup,
     * which runs it up to resumed. The idle and the layout then give the list its rows.
     */
    private AdjustTuningActivity follow() {
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        AdjustTuningActivity a = Robolectric.buildActivity(AdjustTuningActivity.class, intent).setup().get();
        AppDriver.idle(100);
        layout(a);
        return a;
    }

    /**
     * Measures and lays out the whole window at 480 by 800 px. Without this the RecyclerView has
     * no size and binds no rows.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Only laid-out rows have a holder. A position off screen gives null, and reading itemView
     * then throws.
     */
    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins each string's note text in container order without octaves, e.g. EADGBE.
     */
    private static String strings(Activity a) {
        ViewGroup container = a.findViewById(R.id.container);
        StringBuilder notes = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            notes.append(text(container.getChildAt(i), R.id.note));
        }
        return notes.toString();
    }

    /**
     * Runs the toolbar's save item as a tap would.
     */
    private static void save(AdjustTuningActivity a) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        AppDriver.idle(100);
    }

    /**
     * Checks that the activity finished with RESULT_OK and with the name and notes extras.
     */
    private static void assertResult(Activity a, String name, String notes) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(name, shadowOf(a).getResultIntent().getStringExtra("name"));
        assertEquals(notes, shadowOf(a).getResultIntent().getStringExtra("notes"));
    }

    /**
     * Taps 20 px from the left, at the row's vertical centre, in list coordinates.
     */
    private static void tap(Activity a, int position) {
        View row = row(a, position);
        tapAt(a, 20, row.getTop() + row.getHeight() / 2);
    }

    /** A tap on the list, which SwipeableItemClickListener turns into onItemClick(view under the finger, row). */
    private static void tapAt(Activity a, float x, float y) {
        RecyclerView list = a.findViewById(R.id.list);
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        AppDriver.idle(100);
    }

    /** A horizontal swipe over 1/3 of the row width, which SwipeToDismissTouchListener takes as a dismiss (undo first). */
    private static void swipe(Activity a, int position) {
        // Moves from x 20 through 60 to 60% of the row width and lifts there. On a 480 px row that
        // is 288 − 20 = 268 px, more than a third. The layout after the swipe shows the row's new
        // state.
        View row = row(a, position);
        RecyclerView list = a.findViewById(R.id.list);
        float y = row.getTop() + row.getHeight() / 2;
        touch(list, MotionEvent.ACTION_DOWN, 20, y);
        touch(list, MotionEvent.ACTION_MOVE, 60, y);
        touch(list, MotionEvent.ACTION_MOVE, row.getWidth() * 0.6f, y);
        touch(list, MotionEvent.ACTION_UP, row.getWidth() * 0.6f, y);
        AppDriver.idle(50);
        layout(a);
    }

    /**
     * Down time and event time are both the current uptime, and the event is recycled after
     * dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
