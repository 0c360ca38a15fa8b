package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;

import java.io.Serializable;
import java.util.Objects;

/**
 * A play-now stake: blinds and buy-in in a currency, with the players now seated at its tables. Two stakes
 * are the same when currency, blinds and buy-in are; the player count changes live.
 */
public class BuyIn implements Serializable {
    private final CurrencyData currencyData;
    private final long blindLow;
    private final long blindHigh;
    private final long buyIn;
    private int players;

    public BuyIn(CurrencyData currencyData, long blindLow, long blindHigh, long buyIn, int players) {
        this.currencyData = currencyData;
        this.blindLow = blindLow;
        this.blindHigh = blindHigh;
        this.buyIn = buyIn;
        this.players = players;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public long getBlindLow() {
        return blindLow;
    }

    public long getBlindHigh() {
        return blindHigh;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public int getPlayers() {
        return players;
    }

    /**
     * Counts the players of one more table at this stake.
     */
    public void addPlayers(int players) {
        this.players += players;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BuyIn)) return false;
        BuyIn other = (BuyIn) o;
        return currencyData.getId() == other.currencyData.getId() && blindLow == other.blindLow
                && blindHigh == other.blindHigh && buyIn == other.buyIn;
    }

    @Override
    public int hashCode() {
        return Objects.hash(currencyData.getId(), blindLow, blindHigh, buyIn);
    }
}
