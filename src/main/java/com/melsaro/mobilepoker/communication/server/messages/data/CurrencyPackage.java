/*
 * Describes a purchasable package read from JSON: a count of one currency bought for an amount in
 * another, with both currencies given by id. The two CurrencyData fields are not read from JSON
 * and stay null until their setters fill them, so code that formats a package's amounts must set
 * them first.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CurrencyPackage implements Serializable {
    @JsonProperty("Id")
    private int id;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("CurrencyToBuy")
    private int currencyToBuyId;

    @JsonProperty("CurrencyToBuyCount")
    private int currencyToBuyCount;

    @JsonProperty("CostAmount")
    private double costAmount;

    @JsonProperty("Currency")
    private int currencyId;

    private CurrencyData currencyToBuy;
    private CurrencyData currency;

    public int getId() {
        return id;
    }

    /**
     * Trims surrounding whitespace; throws NullPointerException if the JSON supplied no name.
     */
    public String getName() {
        return name.trim();
    }

    public int getCurrencyToBuyId() {
        return currencyToBuyId;
    }

    public int getCurrencyToBuyCount() {
        return currencyToBuyCount;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public CurrencyData getCurrencyToBuy() {
        return currencyToBuy;
    }

    public void setCurrencyToBuy(CurrencyData currencyToBuy) {
        this.currencyToBuy = currencyToBuy;
    }

    public CurrencyData getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyData currency) {
        this.currency = currency;
    }
}
