/*
 * Declares the lobby screen's two roles: the view takes cards, each with a priority that sets
 * where it goes among the cards already shown, and supplies a Context, while the presenter adds
 * nothing to BasePresenter.
 */
package com.valnoro.guitartuner2019.screen.lobby;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.valnoro.guitartuner2019.screen.BasePresenter;
import com.valnoro.guitartuner2019.screen.BaseView;

public interface LobbyContract {
    interface View extends BaseView<Presenter> {
        void showTunerCard(int priority);

        void showFrequencyCard(int priority);

        void showMetronomeCard(int priority);

        void showWelcomeCard(int priority, String text);

        void showRateUsCard(int priority);

        void showAdmobAppInstallAd(int priority, NativeAppInstallAd nativeAppInstallAd);

        void showAdmobContentAd(int priority, NativeContentAd nativeContentAd);

        /**
         * Gives the presenter a Context for reading preferences and building ad requests.
         */
        Context getContext();
    }

    interface Presenter extends BasePresenter {
    }
}
