/*
 * Shows the lobby as a list of cards in a RecyclerView whose column count depends on the screen's
 * shape. Once the view exists, the fragment builds the list and its adapter, then creates a
 * LobbyPresenter that registers itself back and asks for cards through the show methods. Each show
 * method wraps its data in a card model and hands it to CardAdapter.addCard, which treats the
 * priority as an insertion index and appends when the priority is past the end. The adapter's list
 * is the shared state, and each card's type decides which view holder its row gets.
 */
package com.valnoro.guitartuner2019.screen.lobby;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.valnoro.guitartuner2019.App;
import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.screen.BaseAnimationFragment;
import com.valnoro.guitartuner2019.screen.lobby.model.AdmobNativeAdsCard;
import com.valnoro.guitartuner2019.screen.lobby.model.BaseCard;
import com.valnoro.guitartuner2019.screen.lobby.model.CardViewHolder;
import com.valnoro.guitartuner2019.screen.lobby.model.FrequencyCard;
import com.valnoro.guitartuner2019.screen.lobby.model.InstrumentTunerCard;
import com.valnoro.guitartuner2019.screen.lobby.model.MetronomeCard;
import com.valnoro.guitartuner2019.screen.lobby.model.RateUsCard;
import com.valnoro.guitartuner2019.screen.lobby.model.WelcomeCard;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LobbyFragment extends BaseAnimationFragment implements LobbyContract.View {
    @BindView(R.id.recycler)
    RecyclerView vRecycler;

    private LobbyContract.Presenter mPresenter;
    private CardAdapter mAdapter;

    /**
     * Uses two columns in landscape or when the screen is wider than 600dp, otherwise one; the
     * decoration and adapter are the same in both cases.
     */
    private void initViews() {
        int space = getResources().getDimensionPixelSize(R.dimen.s_space);

        StaggeredGridLayoutManager layoutManager;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            || getResources().getConfiguration().screenWidthDp > 600) {
            vRecycler.addItemDecoration(new SpaceItemDecoration(space, space/2, 0, space/2));
            mAdapter = new CardAdapter();
            layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        } else {
            vRecycler.addItemDecoration(new SpaceItemDecoration(space, space/2, 0, space/2));
            mAdapter = new CardAdapter();

            layoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
        }

        vRecycler.setLayoutManager(layoutManager);
        vRecycler.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view to the
        // container itself.
        android.view.View layout = inflater.inflate(R.layout.fragment_lobby, container, false);
        ButterKnife.bind(this, layout);

        ((App)getActivity().getApplication()).logFirebassScreen(getClass().getSimpleName());

        return layout;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the presenter starts, because start() calls the show methods
        // at once and each of them uses mAdapter.
        initViews();
        // The presenter's constructor calls setPresenter on this fragment, which is how mPresenter
        // gets filled.
        new LobbyPresenter(this).start();
    }

    @Override
    public void setPresenter(LobbyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showTunerCard(final int priority) {
        LinkedList<Instrument> linkedList = new LinkedList<>();

        // The stored index selects an entry of Instrument.values(); with no saved value it is 0
        // and the order stays unchanged, and an index outside the enum's range makes
        // linkedList.get throw IndexOutOfBoundsException.
        int index = SharePrefHandler.getSharedPrefences(getContext()).getInt("DEFAULT_INSTRUMENT", 0);
        for (Instrument instrument: Instrument.values()) {
            linkedList.add(instrument);
        }

        // Move the saved default instrument to the front
        Instrument defaultInstrument = linkedList.get(index);
        // For values [A, B, C] and saved index 2 this yields [C, A, B].
        linkedList.remove(index);
        linkedList.add(0, defaultInstrument);

        mAdapter.addCard(new InstrumentTunerCard(linkedList), priority);
    }

    @Override
    public void showFrequencyCard(int priority) {
        mAdapter.addCard(new FrequencyCard(), priority);
    }

    @Override
    public void showMetronomeCard(int priority) {
        mAdapter.addCard(new MetronomeCard(), priority);
    }

    @Override
    public void showWelcomeCard(int priority, String text) {
        mAdapter.addCard(new WelcomeCard(text), priority);
    }

    @Override
    public void showRateUsCard(int priority) {
        mAdapter.addCard(new RateUsCard(), priority);
    }

    @Override
    public void showAdmobAppInstallAd(int priority, NativeAppInstallAd nativeAppInstallAd) {
        // At most one native ad card is kept: whichever of this method and showAdmobContentAd adds
        // one first wins, and later ads are dropped.
        if (!mAdapter.containsAdmobNative()) {
            mAdapter.addCard(new AdmobNativeAdsCard(nativeAppInstallAd), priority);
        }
    }

    @Override
    public void showAdmobContentAd(int priority, NativeContentAd nativeContentAd) {
        if (!mAdapter.containsAdmobNative()) {
            mAdapter.addCard(new AdmobNativeAdsCard(nativeContentAd), priority);
        }
    }

    @Override
    public void preTransition() {

    }

    /**
     * Holds the cards in display order and maps each position to a view holder through the card's
     * type; each card binds its own data into the holder it is given.
     */
    class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
        List<BaseCard> list = new ArrayList<>();

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardViewHolder holder = null;

            // These types must match what each card's getType() returns; an unmatched type
            // returns a null holder.
            if (viewType == BaseCard.WELCOME) {
                holder = WelcomeCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            } else if (viewType == BaseCard.INSTRUMENT) {
                holder = InstrumentTunerCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            } else if (viewType == BaseCard.FREQUENCY) {
                holder = FrequencyCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            } else if (viewType == BaseCard.METRONOME) {
                holder = MetronomeCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            } else if (viewType == BaseCard.RATEUS) {
                holder = RateUsCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            } else if (viewType == BaseCard.ADVERTISEMENT_ADMOB) {
                holder = AdmobNativeAdsCard.createViewHolder(LayoutInflater.from(getContext()), parent);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            BaseCard card = list.get(position);
            card.bindViewHolder(holder);
        }

        @Override
        public int getItemViewType(int position) {
            // This value is the viewType that onCreateViewHolder dispatches on.
            return list.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Treats priority as the target index, and a value larger than the list size appends
         * instead: with three cards, priority 10 lands at index 3, while priority 1 inserts at
         * index 1 and shifts the rest down. A negative priority makes list.add throw.
         */
        public void addCard(BaseCard card, int priority) {
            if (priority > list.size()) {
                list.add(card);
                priority = list.size() - 1;
            } else {
                list.add(priority, card);
            }
            // After an insert every later item has moved, so the range from priority to the end is
            // reported as changed and those rows are rebound; with four cards after inserting at
            // 1, that is positions 1 through 3.
            notifyItemInserted(priority);
            notifyItemRangeChanged(priority, list.size() - priority);
        }

        /**
         * Scans in order and stops at the first AdmobNativeAdsCard; an empty list gives false.
         */
        public boolean containsAdmobNative() {
            boolean contains = false;
            for (BaseCard card: list) {
                if (card instanceof AdmobNativeAdsCard) {
                    contains = true;
                    break;
                }
            }

            return contains;
        }
    }
}
