package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A pack of emotikens for sale. The store sets currencyData from Currency; a pack paid on a web
 * page (BuyUrl) may have no app currency, then DisplayCurrency names it.
 */
public class EmotikenPackageData {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Title")
    String title;
    @JsonProperty("EmotikenCount")
    int emotikenCount;
    @JsonProperty("Cost")
    double cost;
    @JsonProperty("Currency")
    int currencyId;
    @JsonProperty("DisplayCurrency")
    String displayCurrency;
    @JsonProperty("BuyUrl")
    String buyUrl;

    private CurrencyData currencyData;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getEmotikenCount() {
        return emotikenCount;
    }

    public double getCost() {
        return cost;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public String getDisplayCurrency() {
        return displayCurrency;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public CurrencyData getCurrencyData() {
        return currencyData;
    }

    public void setCurrencyData(CurrencyData currencyData) {
        this.currencyData = currencyData;
    }
}
