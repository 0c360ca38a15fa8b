/*
 * Immutable payload holding the numeric id of the currency chosen as default;
 * LocalDefaultCurrencyRequest wraps one as its data.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalDefaultCurrencyData extends BaseObject implements Serializable {

    private int currencyId;

    public LocalDefaultCurrencyData(int currencyId) {
        this.currencyId = currencyId;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
