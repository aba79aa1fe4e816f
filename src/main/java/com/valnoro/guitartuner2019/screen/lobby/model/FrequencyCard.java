/*
 * Lobby card with two entry points: taps on the frequency image or button open FrequencyFragment,
 * and taps on the metronome animation or button open NewMetronomeFragment. Both go through
 * MainActivity.switchFragment. The card carries no data, so loadData does nothing.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.frequency.FrequencyFragment;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;

public class FrequencyCard extends BaseCard {

    @Override
    public int getType() {
        return FREQUENCY;
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        viewHolder.loadData(this);
    }

    public static CardViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return FrequencyViewHolder.inflate(layoutInflater, parent);
    }

    public static class FrequencyViewHolder extends CardViewHolder {

        MainActivity mActivity;

        /**
         * Reached through the click listeners that ButterKnife.bind attaches in the constructor.
         */
        @OnClick({R.id.frequency_image, R.id.frequency_start})
        void onFrequencyStart() {
            mActivity.switchFragment(new FrequencyFragment(), MainActivity.PAGE.frequency);
        }

        @OnClick({R.id.metronome_animView, R.id.metronome_start})
        void onMetronomeStart() {
            mActivity.switchFragment(new NewMetronomeFragment(), MainActivity.PAGE.metronome);
        }

        public FrequencyViewHolder(View itemView, MainActivity activity) {
            super(itemView);
            // bind runs before mActivity is set. This works because the listeners read mActivity
            // only when a click arrives.
            ButterKnife.bind(this, itemView);
            mActivity = activity;
        }

        public static FrequencyViewHolder inflate(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.view_card_frequency, parent, false);
            // The parent's context is cast to MainActivity, so this card works only in a
            // RecyclerView hosted by that activity.
            return new FrequencyViewHolder(view, (MainActivity) parent.getContext());
        }

        @Override
        public void loadData(BaseCard card) {
            // do nothing
        }
    }
}
