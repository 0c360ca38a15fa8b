/*
 * Wraps a seat count whose equality is the count alone, so tables with the same maximum players
 * collapse into one size entry.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.model;

import java.io.Serializable;

/**
 * A play-now table size: seats per table.
 */
public class NumberOfPlayer implements Serializable {
    private final int numberOfPlayer;

    public NumberOfPlayer(int numberOfPlayer) {
        this.numberOfPlayer = numberOfPlayer;
    }

    public int getNumberOfPlayer() {
        return numberOfPlayer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberOfPlayer && ((NumberOfPlayer) o).numberOfPlayer == numberOfPlayer;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash, which agrees with equals.
        return numberOfPlayer;
    }
}
