/*
 * Extends the shared lobby summary with tournament fields read from JSON and adds buy-in text
 * formatting. As with ring tables, update refreshes only registrations and status from a
 * LiveLobbyTournamentData. Prices, dates and rules keep the values first received.
 * isSitNGoOrSpinNGoTournament reads the type kept by the parent, which the constructor presets to
 * TOURNAMENT. The details object is attached through its setter and is null until then.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * One tournament, sit-n-go or spin-n-go of the lobby; "TableType" tells which (TOURNAMENT when
 * absent). Status2 holds a TourneyStatus value, DateStarting the text TournamentUtil.parseDate
 * reads. The players' chip counts come later with TournamentInformation.
 */
public class TournamentSummaries extends TableSummariesData<LiveLobbyTournamentData> {
    @JsonProperty("Status2")
    int status2;
    @JsonProperty("NbPlayerRegistered")
    int nbPlayerRegistered;
    @JsonProperty("DateStarting")
    String dateStarting;
    @JsonProperty("PrizeGuaranteed")
    long prizeGuaranteed;
    @JsonProperty("TicketId")
    int ticketId;
    @JsonProperty("ImRegistered")
    boolean imRegistered;
    @JsonProperty("HasPassword")
    boolean hasPassword;
    @JsonProperty("Password")
    String password;
    @JsonProperty("RegistrationOnlyTickets")
    boolean registrationOnlyTickets;
    @JsonProperty("BuyIn")
    long buyIn;
    @JsonProperty("Fee")
    long fee;
    @JsonProperty("DoubleRebuy")
    boolean doubleRebuy;
    @JsonProperty("ReBuyNbLimit")
    int reBuyNbLimit;
    /**
     * Minutes; 0 means no late registration.
     */
    @JsonProperty("LateRegistrationDuration")
    int lateRegistrationDuration;
    @JsonProperty("ReEntry")
    boolean reEntry;
    @JsonProperty("Bounty")
    long bounty;

    private TournamentInformationData tournamentInformationData;

    /**
     * Presets TOURNAMENT for every instance made through this no-arg constructor, which is how
     * Jackson creates them.
     */
    public TournamentSummaries() {
        super(TableType.TOURNAMENT);
    }

    @Override
    public void update(LiveLobbyTournamentData liveData) {
        nbPlayerRegistered = liveData.getNbPlayerRegistered();
        status2 = liveData.getStatus2();
    }

    /**
     * Only SIT_N_GO and SPIN_N_GO count; any other type, TOURNAMENT included, gives false.
     */
    public boolean isSitNGoOrSpinNGoTournament() {
        return getTableType() == TableType.SIT_N_GO || getTableType() == TableType.SPIN_N_GO;
    }

    /**
     * Shorthand for the form without the currency symbol.
     */
    public String getBuyInTitle(CurrencyData currency) {
        return getBuyInTitle(currency, false);
    }

    /**
     * Buy-in and fee in the tournament's currency, e.g. "10 + 1"; the fee is left out when 0.
     */
    public String getBuyInTitle(CurrencyData currency, boolean withSymbol) {
        // Both amounts go through the same currency formatter. With buy-in 1000 and fee 100, the
        // title is the formatted 1000, then " + ", then the formatted 100. A zero or negative fee
        // adds nothing.
        String title = currency.getUserFriendlyValue(buyIn, withSymbol);
        if (fee > 0) {
            title += " + " + currency.getUserFriendlyValue(fee, withSymbol);
        }
        return title;
    }

    /**
     * As getBuyInTitle, but words for a ticket-only or a free entry.
     */
    public String getFormattedBuyInTitle(Context context, CurrencyData currency, boolean withSymbol) {
        // Ticket-only is checked first, so such a tournament shows as ticket-only even when it has
        // a buy-in set.
        if (registrationOnlyTickets) {
            return context.getString(R.string.ticket_only);
        }
        // Free only when buy-in and fee sum to 0. Buy-in 0 with fee 5 still goes to getBuyInTitle,
        // which shows both amounts.
        if (buyIn + fee == 0) {
            return context.getString(R.string.buy_in_free);
        }
        return getBuyInTitle(currency, withSymbol);
    }

    public int getStatus2() {
        return status2;
    }

    public int getNbPlayerRegistered() {
        return nbPlayerRegistered;
    }

    public String getDateStarting() {
        return dateStarting;
    }

    public long getPrizeGuaranteed() {
        return prizeGuaranteed;
    }

    public int getTicketId() {
        return ticketId;
    }

    /**
     * Returns the same field as isImRegistered.
     */
    public boolean getImRegistered() {
        return imRegistered;
    }

    public boolean isImRegistered() {
        return imRegistered;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRegistrationOnlyTickets() {
        return registrationOnlyTickets;
    }

    public boolean isDoubleRebuy() {
        return doubleRebuy;
    }

    public int getReBuyNbLimit() {
        return reBuyNbLimit;
    }

    public int getLateRegistrationDuration() {
        return lateRegistrationDuration;
    }

    public boolean isReEntry() {
        return reEntry;
    }

    public long getBounty() {
        return bounty;
    }

    public TournamentInformationData getTournamentInformationData() {
        return tournamentInformationData;
    }

    public void setTournamentInformationData(TournamentInformationData tournamentInformationData) {
        this.tournamentInformationData = tournamentInformationData;
    }
}
