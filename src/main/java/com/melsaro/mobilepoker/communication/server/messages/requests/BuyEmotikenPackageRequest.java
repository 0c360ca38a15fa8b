/*
 * Wraps a package id into a "BuyEmotikenPackage" message whose data object has the single property
 * Id.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Buys an emotiken package; the server answers with ServerMsg EMOTIKEN_BUY_PACKAGE.
 */
public class BuyEmotikenPackageRequest extends MessageRequest {

    private static final String TYPE = "BuyEmotikenPackage";

    /**
     * The package id goes out unchecked, and no currency is sent with it, unlike the package
     * listing for currencies.
     */
    public static BuyEmotikenPackageRequest create(int packageId) {
        return new BuyEmotikenPackageRequest(new Data(packageId));
    }

    private BuyEmotikenPackageRequest(Object data) {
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
