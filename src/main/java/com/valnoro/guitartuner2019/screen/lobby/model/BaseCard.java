/*
 * Base for lobby cards: each subclass reports one of these type codes and pushes itself into a
 * matching CardViewHolder.
 */
package com.valnoro.guitartuner2019.screen.lobby.model;

public abstract class BaseCard {

    public static final int WELCOME = 0;
    public static final int INSTRUMENT = 1;
    public static final int METRONOME = 2;
    public static final int FREQUENCY = 3;
    public static final int RATEUS = 4;
    public static final int ADVERTISEMENT_ADMOB = 11;

    public abstract int getType();

    public abstract void bindViewHolder(CardViewHolder viewHolder);
}
