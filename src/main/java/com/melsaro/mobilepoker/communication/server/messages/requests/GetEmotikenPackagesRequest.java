/*
 * Builds the argument-free "GetEmotikenPackages" request; create hands null as its data.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Asks for the emotiken packages the shop sells (ServerMsg EMOTIKEN_PACKAGES).
 */
public class GetEmotikenPackagesRequest extends MessageRequest {

    private static final String TYPE = "GetEmotikenPackages";

    public static GetEmotikenPackagesRequest create() {
        // No filter exists, so there is no Data class and the payload passed up is null.
        return new GetEmotikenPackagesRequest(null);
    }

    private GetEmotikenPackagesRequest(Object data) {
        super(TYPE, data);
    }
}
