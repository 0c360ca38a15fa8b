/*
 * Carries the three play-now selections as one unit between PlayNowFragment and the service. Its
 * fields are final and set once in the constructor. A saved choice is matched against a freshly
 * built list through the equals of each part.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;

import java.io.Serializable;

/**
 * The play-now choice: game, seats per table and stake. A null part means not chosen yet.
 */
public class PlayNowFilters implements Serializable {
    /**
     * This part is compared with list entries through GameType.equals when a previous choice is
     * restored; the other two parts are matched the same way through their own equals.
     */
    private final GameType gameType;
    private final NumberOfPlayer numberOfPlayer;
    private final BuyIn buyIn;

    public PlayNowFilters(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        this.gameType = gameType;
        this.numberOfPlayer = numberOfPlayer;
        this.buyIn = buyIn;
    }

    public GameType getGameType() {
        return gameType;
    }

    public NumberOfPlayer getNumberOfPlayer() {
        return numberOfPlayer;
    }

    public BuyIn getBuyIn() {
        return buyIn;
    }
}
