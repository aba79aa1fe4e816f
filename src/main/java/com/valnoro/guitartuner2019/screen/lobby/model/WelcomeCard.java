/*
 * Shows a what's-new card with an HTML message and a switch that turns the app's three tutorials
 * on or off together. createViewHolder builds the holder, whose constructor syncs the switch with
 * three tutorial flags in shared preferences and installs a listener that writes changes back.
 * bindViewHolder then passes the card to loadData, which sets the title and renders the card's
 * message.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

public class WelcomeCard extends BaseCard {
    String message;

    public WelcomeCard(String message) {
        this.message = message;
    }

    @Override
    public int getType() {
        // The type must stay unique among card types; it picks the view holder to create.
        return WELCOME;
    }

    public static CardViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return WelcomeViewHolder.inflate(inflater, parent);
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        ((WelcomeViewHolder) viewHolder).loadData(this);
    }

    public String getMessage() {
        return message;
    }

    public static class WelcomeViewHolder extends CardViewHolder {
        @BindView(R.id.message)
        TextView vMessage;
        @BindView(R.id.title)
        TextView vTitle;
        @BindView(R.id.switch1)
        SwitchCompat vSwitch;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViews();
        }

        public static WelcomeViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.view_card_welcome, parent, false);
            return new WelcomeViewHolder(v);
        }

        private void initViews() {
            // Each flag defaults to true when it was never written. The flags are read only here,
            // when the holder is built, so later binds do not resync the switch.
            boolean isShowCustomTuningTuturial = SharePrefHandler.getSharedPrefences(App.getInstance()).getBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", true);
            boolean isShowMetronomeTutorial = SharePrefHandler.getSharedPrefences(App.getInstance()).getBoolean("SHOW_METRONOME_TUTORIAL", true);
            boolean isShowInstrumentTunerTutorial = SharePrefHandler.getSharedPrefences(App.getInstance()).getBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", true);
            // The switch is on if any one tutorial is still pending. For example, custom tuning
            // false, metronome false and instrument tuner true give a checked switch.
            if (isShowCustomTuningTuturial || isShowInstrumentTunerTutorial || isShowMetronomeTutorial) {
                vSwitch.setChecked(true);
            } else {
                vSwitch.setChecked(false);
            }

            // The listener is attached after setChecked, so the initial sync does not write the
            // preferences back.
            vSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // All three flags take the new state. Turning the switch off in the mixed case
                    // above therefore sets every flag to false.
                    if (isChecked) {
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", true).apply();
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", true).apply();
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_METRONOME_TUTORIAL", true).apply();
                    } else {
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_CUSTOM_TUNING_TUTORIAL", false).apply();
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_INSTRUMENT_TUNER_TUTORIAL", false).apply();
                        SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_METRONOME_TUTORIAL", false).apply();
                    }
                }
            });
        }

        @Override
        public void loadData(BaseCard item) {
            vTitle.setText(R.string.whats_new);
            // The message is parsed as HTML, so markup in the string renders as formatting rather
            // than as literal tags.
            vMessage.setText(Html.fromHtml(((WelcomeCard) item).getMessage()));
        }
    }
}
