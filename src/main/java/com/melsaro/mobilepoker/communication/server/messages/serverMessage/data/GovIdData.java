/*
 * Holds only the Success flag; a reply without that key reads as false.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GovIdData {

    @JsonProperty("Success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
