package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;

/**
 * Asks to buy a currency package; the service checks the funds before asking the server.
 */
public class LocalBuyCurrencyPackageRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int packageId) {
        return new LocalBuyCurrencyPackageRequest(packageId);
    }

    private LocalBuyCurrencyPackageRequest(int packageId) {
        super(LocalRequestType.LOCAL_BUY_CURRENCY_PACKAGE, new LocalBuyCurrencyPackageData(packageId));
    }
}
