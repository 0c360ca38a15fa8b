package com.melsaro.mobilepoker.ui.table.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one table as the server describes it (ServerMsg INFO_TABLE): the hand being
 * played, its stage (a GameStatus value), the seated players and the board; the lobby summary
 * holds the rest (name, stakes, currency, seats). The table controller keeps it current as the
 * hand goes on.
 */
public class TableInformation {

    @JsonProperty("Id")
    private int id;

    @JsonProperty("IdTournament")
    private int tournamentId;

    @JsonProperty("HandNumber")
    private int handNumber;

    @JsonProperty("Status")
    private int status;

    @JsonProperty("Variant")
    private int variant;

    @JsonProperty("DealerSeat")
    private int dealerSeat;

    @JsonProperty("Pot")
    private long pot;

    @JsonProperty("Players")
    private List<PlayerData> players = new ArrayList<>();

    @JsonProperty("CommunityCards")
    private List<CardData> communityCards = new ArrayList<>();

    public TableInformation() {
    }

    /**
     * Stands for the table until the server's description arrives.
     */
    public TableInformation(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * 0 at a ring table.
     */
    public int getTournamentId() {
        return tournamentId;
    }

    public int getHandNumber() {
        return handNumber;
    }

    public void setHandNumber(int handNumber) {
        this.handNumber = handNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The variant of the current hand (it changes at a mixed-game table); 0 until known.
     */
    public int getVariant() {
        return variant;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    /**
     * The seat (PlayerData rank) of the dealer button.
     */
    public int getDealerSeat() {
        return dealerSeat;
    }

    public void setDealerSeat(int dealerSeat) {
        this.dealerSeat = dealerSeat;
    }

    public long getPot() {
        return pot;
    }

    public void setPot(long pot) {
        this.pot = pot;
    }

    public List<PlayerData> getPlayers() {
        if (players == null) {
            players = new ArrayList<>();
        }
        return players;
    }

    public List<CardData> getCommunityCards() {
        return communityCards;
    }

    public void setCommunityCards(List<CardData> communityCards) {
        this.communityCards = communityCards;
    }
}
