/*
 * Holds one seated player's state, read by Jackson from the JSON keys named in the annotations.
 * Id, Name and Rank have only getters, while the stack, bet, status flags and cards have setters,
 * so the client can change them between server messages.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A player seated at a table. Rank is the seat (0 to 9). Money is the stack, MoneyBid what the
 * player has bet in the current betting round. The table controller keeps the fields current as
 * the hand goes on.
 */
public class PlayerData {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Rank")
    private int rank;

    @JsonProperty("Money")
    private long money;

    @JsonProperty("MoneyBid")
    private long moneyBid;

    @JsonProperty("Playing")
    private boolean playing;

    @JsonProperty("SitOut")
    private boolean sitOut;

    @JsonProperty("HasFold")
    private boolean hasFold;

    @JsonProperty("AllIn")
    private boolean allIn;

    @JsonProperty("AlreadyPlayedInThisRound")
    private boolean alreadyPlayedInThisRound;

    /**
     * Kept as the list reference the deserializer or setCardDatas supplied, with CardData entries
     * in the order of the JSON array.
     */
    @JsonProperty("Cards")
    private List<CardData> cardDatas;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getMoneyBid() {
        return moneyBid;
    }

    /**
     * Neither money setter touches the other field, so a bid moved out of the stack needs both
     * setMoney and setMoneyBid called.
     */
    public void setMoneyBid(long moneyBid) {
        this.moneyBid = moneyBid;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isSitOut() {
        return sitOut;
    }

    public void setSitOut(boolean sitOut) {
        this.sitOut = sitOut;
    }

    public boolean isHasFold() {
        return hasFold;
    }

    public void setHasFold(boolean hasFold) {
        this.hasFold = hasFold;
    }

    public boolean isAllIn() {
        return allIn;
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
    }

    /**
     * Not a bean-style getter, so the JSON key AlreadyPlayedInThisRound comes from the annotated
     * field, not from this method's name.
     */
    public boolean hasAlreadyPlayedInThisRound() {
        return alreadyPlayedInThisRound;
    }

    public void setAlreadyPlayedInThisRound(boolean alreadyPlayedInThisRound) {
        this.alreadyPlayedInThisRound = alreadyPlayedInThisRound;
    }

    /**
     * Null while the player holds no cards.
     */
    public List<CardData> getCardDatas() {
        return cardDatas;
    }

    /**
     * Passing null puts the player back into the no-cards state that getCardDatas describes.
     */
    public void setCardDatas(List<CardData> cardDatas) {
        this.cardDatas = cardDatas;
    }
}
