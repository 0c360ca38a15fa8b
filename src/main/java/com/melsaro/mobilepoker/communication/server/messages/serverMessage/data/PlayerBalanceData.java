package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;

/**
 * The user's balances in one currency (id Currency): cash, loyalty points and the money on
 * tables. The store keeps one CurrencyBalanceData per account type from it.
 */
public class PlayerBalanceData {

    @JsonProperty("Currency")
    private int currency;

    @JsonProperty("Cash")
    private long cash;

    @JsonProperty("Points")
    private long points;

    @JsonProperty("CashOnTable")
    private long cashOnTable;

    public int getCurrency() {
        return currency;
    }

    public long getBalance(AccountType accountType) {
        switch (accountType) {
            case POINTS:
                return points;
            case CASH_ON_TABLE:
                return cashOnTable;
            default:
                return cash;
        }
    }
}
