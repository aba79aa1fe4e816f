/*
 * RecyclerView holder base whose loadData fills the item view from a card of type T.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CardViewHolder<T extends BaseCard> extends RecyclerView.ViewHolder {

    public CardViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void loadData(T card);
}
