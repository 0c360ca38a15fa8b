/*
 * Wraps a currency id into a local request of type LOCAL_SHOP_CURRENCY_CHANGE, built only through
 * the static factory.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;

/**
 * Tells the shop controllers which currency to list items in.
 */
public class LocalShopCurrencyChangeRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int currencyId) {
        return new LocalShopCurrencyChangeRequest(currencyId);
    }

    private LocalShopCurrencyChangeRequest(int currencyId) {
        // No range check happens here; the receiver decides whether the id names a known currency.
        super(LocalRequestType.LOCAL_SHOP_CURRENCY_CHANGE, new LocalShopCurrencyChangeData(currencyId));
    }
}
