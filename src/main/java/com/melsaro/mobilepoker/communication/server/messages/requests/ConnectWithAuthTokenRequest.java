/*
 * Builds the "ConnectWithAuthToken" handshake, whose data object carries the token plus five
 * client and device descriptors as flat JSON properties.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * The first message on a new websocket: it proves the login with the game token and describes the
 * device. The server answers with the profile, balances and lobby lists, then APP_READY_TO_USE.
 */
public class ConnectWithAuthTokenRequest extends MessageRequest {

    private static final String TYPE = "ConnectWithAuthToken";

    /**
     * Arguments map one-to-one and in order onto the Data properties; since five of the six are
     * Strings, swapping two of them still compiles but sends wrong values.
     */
    public static ConnectWithAuthTokenRequest create(String authToken, String clientName, String deviceName,
                                                     String skinName, String deviceId, int platformVersion) {
        return new ConnectWithAuthTokenRequest(new Data(authToken, clientName, deviceName, skinName, deviceId, platformVersion));
    }

    private ConnectWithAuthTokenRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        /**
         * The token is sent as given; a null token is still written, as a JSON null, unless the
         * mapper is set to skip nulls.
         */
        @JsonProperty("AuthToken")
        String authToken;

        @JsonProperty("ClientName")
        String clientName;

        @JsonProperty("DeviceName")
        String deviceName;

        @JsonProperty("SkinName")
        String skinName;

        @JsonProperty("DeviceId")
        String deviceId;

        /**
         * The only numeric property, written as a JSON number rather than a string.
         */
        @JsonProperty("PlatformVersion")
        int platformVersion;

        Data(String authToken, String clientName, String deviceName, String skinName, String deviceId, int platformVersion) {
            this.authToken = authToken;
            this.clientName = clientName;
            this.deviceName = deviceName;
            this.skinName = skinName;
            this.deviceId = deviceId;
            this.platformVersion = platformVersion;
        }
    }
}
