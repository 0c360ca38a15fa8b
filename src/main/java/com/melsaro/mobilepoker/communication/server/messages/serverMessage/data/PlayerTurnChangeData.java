package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whose turn it is at a table and, for the player to act, the amounts the controls offer.
 * MinimumBet is the total to match in this round (0: a free check; negative: the stack cannot
 * cover it, so only all-in remains); MinimumRaise and MaximumRaise bound a bet or raise
 * (MaximumRaise is all-in; both 0: no raise). ShowCard asks the player to show or muck instead.
 * The pre-action is the user's choice made before the turn comes; the app keeps it here.
 */
public class PlayerTurnChangeData {

    public enum PreActionStatus {
        NOT_SET,
        FOLD,
        CHECK_FOLD,
        CHECK,
        CALL,
        CALL_ANY
    }

    @JsonProperty("IdTable")
    private int idTable;

    @JsonProperty("IdPlayer")
    private int idPlayer;

    @JsonProperty("ShowCard")
    private boolean showCard;

    @JsonProperty("MinimumBet")
    private long minimumBet;

    @JsonProperty("MinimumRaise")
    private long minimumRaise;

    @JsonProperty("MaximumRaise")
    private long maximumRaise;

    @JsonProperty("PlayerBalance")
    private long playerBalance;

    @JsonProperty("PlayerAlreadyBet")
    private long playerAlreadyBet;

    @JsonProperty("Pot")
    private long pot;

    @JsonProperty("TheHighestBet")
    private long theHighestBet;

    @JsonProperty("SevenStudDoubleBet")
    private long sevenStudDoubleBet;

    @JsonProperty("BringIn")
    private boolean bringIn;

    /**
     * The user's id, given by TableData when it takes this turn, so that isMyTurn follows
     * idPlayer (a sent bid sets idPlayer to -1).
     */
    @JsonIgnore
    private int myId;

    @JsonIgnore
    private PreActionStatus preActionStatus = PreActionStatus.NOT_SET;

    @JsonIgnore
    private long preActionMoneyBalance;

    public int getIdTable() {
        return idTable;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public void setIdPlayer(int idPlayer) {
        this.idPlayer = idPlayer;
    }

    public void setMyId(int myId) {
        this.myId = myId;
    }

    public boolean isMyTurn() {
        return idPlayer != -1 && idPlayer == myId;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public long getMinimumBet() {
        return minimumBet;
    }

    public long getMinimumRaise() {
        return minimumRaise;
    }

    public long getMaximumRaise() {
        return maximumRaise;
    }

    public long getPlayerBalance() {
        return playerBalance;
    }

    public long getPlayerAlreadyBet() {
        return playerAlreadyBet;
    }

    public long getPot() {
        return pot;
    }

    public long getTheHighestBet() {
        return theHighestBet;
    }

    public long getSevenStudDoubleBet() {
        return sevenStudDoubleBet;
    }

    public boolean isBringIn() {
        return bringIn;
    }

    public PreActionStatus getPreActionStatus() {
        return preActionStatus;
    }

    public void setPreActionStatus(PreActionStatus preActionStatus) {
        this.preActionStatus = preActionStatus;
    }

    /**
     * The highest bet when the pre-action was chosen.
     */
    public long getPreActionMoneyBalance() {
        return preActionMoneyBalance;
    }

    public void setPreActionMoneyBalance(long preActionMoneyBalance) {
        this.preActionMoneyBalance = preActionMoneyBalance;
    }
}
