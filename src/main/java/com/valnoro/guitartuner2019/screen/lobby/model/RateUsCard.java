/*
 * Shows a lobby card that asks whether the user is satisfied, with a good button and a bad button.
 * The holder sets the fixed title and message once, when it is built, and loadData draws nothing
 * from the card. Each button sends the user out of the app, to a store listing or to an email
 * draft, and then stores SHOW_RATE_US as false.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;

public class RateUsCard extends BaseCard {

    @Override
    public int getType() {
        return RATEUS;
    }

    public static CardViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return RateusViewHolder.inflate(inflater, parent);
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        viewHolder.loadData(this);
    }

    public static class RateusViewHolder extends CardViewHolder {
        @BindView(R.id.message)
        TextView vMessage;
        @BindView(R.id.title)
        TextView vTitle;

        MainActivity mActivity;

        public RateusViewHolder(View itemView, MainActivity activity) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mActivity = activity;
            vTitle.setText(R.string.are_you_satisfied);
            vMessage.setText(R.string.rateus);
        }

        public static RateusViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
            View v = inflater.inflate(R.layout.view_card_rateus, parent, false);
            // The parent's context must be a MainActivity, since the holder launches intents
            // through it; any other context fails this cast.
            return new RateusViewHolder(v, (MainActivity) parent.getContext());
        }

        @Override
        public void loadData(BaseCard item) {
        }

        @OnClick(R.id.good)
        void onGood() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.valnoro.guitartuner2019"));
            App.getInstance().logFirebaseEvent("cross_promote", "rate_us");
            // startActivity throws when no installed app handles the market: URI; the exception is
            // printed and swallowed so that the tap does not crash the lobby.
            try {
                mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not the store opened, so any tap on good clears the flag.
            SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_RATE_US", false).apply();
        }

        @OnClick(R.id.bad)
        void onBad() {
            App.getInstance().logFirebaseEvent("about_fragment", "email_feedback");
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the
            // recipient and subject go in as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@tuner.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.app_name) + " Feedback");

            // resolveActivity skips the launch when no email app exists, rather than catching the
            // failure as onGood does; the flag below is cleared either way.
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
            }
            SharePrefHandler.getEditor(App.getInstance()).putBoolean("SHOW_RATE_US", false).apply();
        }
    }
}
