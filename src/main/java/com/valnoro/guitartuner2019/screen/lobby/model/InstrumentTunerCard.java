/*
 * Lobby card that lists instruments in a grid and opens InstrumentTunerFragment. The card holds
 * the instrument list. InstrumentViewHolder creates one TunerAdapter in its constructor, and
 * loadData replaces the adapter's list with the card's list on each bind. The adapter builds grid
 * rows, each backed by a nested ViewHolder tag. Tapping a row saves that instrument's index under
 * DEFAULT_INSTRUMENT in shared preferences before switching fragments, while the start button
 * switches without saving.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.Instrument;
import com.valnoro.guitartuner2019.screen.MainActivity;
import com.valnoro.guitartuner2019.screen.instrument.InstrumentTunerFragment;
import com.valnoro.guitartuner2019.utility.SharePrefHandler;
import com.valnoro.guitartuner2019.view.FixedHightGridView;

import java.util.ArrayList;
import java.util.List;

public class InstrumentTunerCard extends BaseCard {

    /**
     * Stored as the row view's tag so recycled rows skip the view lookup; instrument keeps the
     * enum the row shows.
     */
    protected static class ViewHolder {

        @BindView(R.id.title)
        TextView vTitle;
        View view;

        Instrument instrument;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        public void loadData(Instrument ins) {
            instrument = ins;
            vTitle.setText(view.getContext().getString(ins.nameRes));
        }
    }

    public static class InstrumentViewHolder extends CardViewHolder {

        @BindView(R.id.title)
        TextView vTitle;

        @BindView(R.id.grid)
        FixedHightGridView vGrid;

        TunerAdapter adapter;

        MainActivity activity;

        @OnClick(R.id.start)
        void onStart() {
            activity.switchFragment(new InstrumentTunerFragment(),
                    MainActivity.PAGE.instrument);
        }

        public InstrumentViewHolder(View view, MainActivity activity) {
            super(view);
            this.activity = activity;
            ButterKnife.bind(this, view);

            initViews();
        }

        public static InstrumentViewHolder inflate(LayoutInflater layoutInflater, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.view_card_instrument, parent, false);
            // Casts the parent's context, so the RecyclerView must be hosted by MainActivity.
            return new InstrumentViewHolder(view, (MainActivity) parent.getContext());
        }

        private void initViews() {
            vTitle.setText(R.string.instrument_tuner);

            adapter = new TunerAdapter();
            vGrid.setAdapter(adapter);
            vGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // remember the tapped instrument by its index in Instrument.values()
                    for (int i = 0; i < Instrument.values().length; i++) {
                        Instrument ins = Instrument.values()[i];

                        // Compared by identity, which works for enum constants. For example, if
                        // the tapped row shows values()[2], 2 is stored. If no constant matches,
                        // nothing is saved, but the fragment still switches.
                        if (adapter.getItem(position) == ins) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the fragment started next can already read the
                            // value.
                            SharePrefHandler.getEditor(activity).putInt("DEFAULT_INSTRUMENT", i).apply();
                            break;
                        }
                    }

                    activity.switchFragment(new InstrumentTunerFragment(),
                            MainActivity.PAGE.instrument);
                }
            });
        }

        @Override
        public void loadData(BaseCard card) {
            List<Instrument> list = ((InstrumentTunerCard) card).getInstruments();
            // setData keeps the card's list itself, so later changes to it show at the next
            // notifyDataSetChanged.
            adapter.setData(list);
        }
    }

    public static class TunerAdapter extends BaseAdapter {

        /**
         * Starts empty, so getCount is 0 before the first setData.
         */
        List<Instrument> list = new ArrayList<>();

        public TunerAdapter() {
            initData();
        }

        private void initData() {
            // Handles setData(null): notifyDataSetChanged calls this method, so a null list is
            // replaced by an empty one and getCount returns 0.
            if (list == null) {
                list = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .view_instrument_list_item, parent, false);
                // Newly inflated rows get their ViewHolder tag here; recycled convertViews already
                // carry one.
                rowView.setTag(new ViewHolder(rowView));
                convertView = rowView;
            }

            ((ViewHolder) convertView.getTag()).loadData(list.get(position));

            // The first row gets the pressed-style background and the others the normal one. Both
            // branches set it because a recycled row may carry either background.
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.shape_rect_button_p);
            } else {
                convertView.setBackgroundResource(R.drawable.shape_rect_button);
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // initData runs before the base class notifies observers, so the grid never reads a
            // null list.
            initData();
            super.notifyDataSetChanged();
        }

        public void setData(List<Instrument> data) {
            list = data;
            notifyDataSetChanged();
        }
    }

    private List<Instrument> mInstruments;

    public InstrumentTunerCard(List<Instrument> instruments) {
        mInstruments = instruments;
    }

    @Override
    public int getType() {
        return INSTRUMENT;
    }

    @Override
    public void bindViewHolder(CardViewHolder viewHolder) {
        viewHolder.loadData(this);
    }

    public static CardViewHolder createViewHolder(LayoutInflater layoutInflater,
                                                  ViewGroup parent) {
        return InstrumentViewHolder.inflate(layoutInflater, parent);
    }

    public List<Instrument> getInstruments() {
        // Falls back to a new empty list when none was given, so this getter never hands null to
        // setData.
        List<Instrument> result;
        if (mInstruments != null) {
            result = mInstruments;
        } else {
            result = new ArrayList<>();
        }
        return result;
    }
}
