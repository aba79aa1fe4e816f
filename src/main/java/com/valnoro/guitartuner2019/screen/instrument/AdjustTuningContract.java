/*
 * An MVP contract. The presenter pushes rendering to the view: string layout, selection, the edit
 * panel, dialogs, sounds and the finish result. The view forwards user actions to the presenter:
 * string taps, up and down, the chosen tuning, save and done. The pair is joined through
 * setPresenter inherited from BaseView.
 */
package com.valnoro.guitartuner2019.screen.instrument;

import com.valnoro.guitartuner2019.constant.Note;
import com.valnoro.guitartuner2019.screen.BasePresenter;
import com.valnoro.guitartuner2019.screen.BaseView;

/**
 * The adjust-tuning screen: the view draws the strings and the edit panel, the presenter holds the
 * tuning being edited.
 */
public interface AdjustTuningContract {
    interface View extends BaseView<Presenter> {
        void initViews();

        void setupStringViews(Note[] notes, boolean animate);

        /**
         * The view argument positions the panel next to the tapped string; the presenter passes
         * null together with false to hide it.
         */
        void showEditPannel(android.view.View view, boolean visible);

        /**
         * Two overloads: by string index after a note step, and by the tapped view when a string
         * is first picked.
         */
        void showNoteSelected(int position, boolean select);

        void showNoteSelected(android.view.View noteView, boolean select);

        void showPanelContent(Note note);

        void showPurchaseTips();

        void showSaveCustomTuningDialog();

        void showTutorials();

        void clearNoteSelection();

        void clickFirstNote();

        void finishWithResultOK();

        void playSound(Note note);
    }

    interface Presenter extends BasePresenter {
        void editNote(android.view.View view);

        void upNoteAtPosition();

        void downNoteAtPosition();

        void changeTuning(String name, Note[] notes);

        String getTuningName();

        /**
         * The notes come back serialized as a JSON array string, in string order.
         */
        String getNewNoteJson();

        void saveTuning(String name);

        /**
         * Called when the user is done. The presenter chooses between asking to save and finishing
         * with a result.
         */
        void jobComplete();
    }
}
