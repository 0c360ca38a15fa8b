/*
 * Wraps a package id into a "BuyCurrencyPackage" message whose data object has the single property
 * Id.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Buys a currency package; the server answers with ServerMsg BUY_CURRENCY_PACKAGE_RESPONSE.
 */
public class BuyCurrencyPackageRequest extends MessageRequest {

    private static final String TYPE = "BuyCurrencyPackage";

    /**
     * The package id is passed through unchecked; there is no currency argument, so the id alone
     * names the package.
     */
    public static BuyCurrencyPackageRequest create(int packageId) {
        return new BuyCurrencyPackageRequest(new Data(packageId));
    }

    private BuyCurrencyPackageRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Id")
        int id;

        /**
         * Serialized as {"Id": id} inside the message data.
         */
        Data(int id) {
            this.id = id;
        }
    }
}
