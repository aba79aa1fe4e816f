/*
 * Lobby card that shows a fixed metronome title, message and running animation, and opens
 * NewMetronomeFragment when the animation or the start button is tapped. All view setup happens
 * once in the holder's constructor, so loadData has nothing to fill and recycled holders keep
 * their state.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.lobby.widget.AnimImageView;
import com.valnoro.guitartuner2019.screen.metronome.NewMetronomeFragment;

public class MetronomeCard extends BaseCard {

    public static class MetronomeViewHolder extends CardViewHolder {

        @BindView(R.id.animView)
        AnimImageView vAnimView;

        @BindView(R.id.title)
        TextView vTitle;

        @BindView(R.id.message)
        TextView vMessage;

        /**
         * mActivity is declared below this method but is set in the constructor, before any click
         * can arrive.
         */
        @OnClick({R.id.animView, R.id.start})
        void onStart() {
            mActivity.switchFragment(new NewMetronomeFragment(), MainActivity.PAGE.metronome);
        }

        MainActivity mActivity;

        public MetronomeViewHolder(View itemView, MainActivity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mActivity = activity;

            // The animation is switched on and started at construction rather than in loadData, so
            // it starts once per holder, not on each bind.
            vAnimView.setSwim(true);
            vAnimView.animStart();

            vTitle.setText(R.string.metronome);
            vMessage.setText(R.string.intro_metronome);
        }

        public static MetronomeViewHolder inflate(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.view_card_metronome, parent, false);
            // The parent's context is cast to MainActivity, so the list must live in that
            // activity.
            return new MetronomeViewHolder(view, (MainActivity) parent.getContext());
        }

        @Override
        public void loadData(BaseCard card) {
            // do nothing
        }
    }

    @Override
    public int getType() {
        return METRONOME;
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        viewHolder.loadData(this);
    }

    public static CardViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return MetronomeViewHolder.inflate(layoutInflater, parent);
    }
}
