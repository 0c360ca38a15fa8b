package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Carries the currency the shop now lists its items in.
 */
public class LocalShopCurrencyChangeData extends BaseObject implements Serializable {

    private int currencyId;

    public LocalShopCurrencyChangeData(int currencyId) {
        this.currencyId = currencyId;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
