/*
 * Packs the old and new passwords into the data object of a "ChangePassword" message, with the
 * type string passed inline instead of through a constant.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Changes the account's password: {"Type": "ChangePassword", "Data": {"OldPassword": "...",
 * "NewPassword": "..."}}. The server answers with ServerMsg ACCOUNT_PASSWORD_CHANGE_RESPONSE.
 */
public class ChangePasswordRequest extends MessageRequest {

    private ChangePasswordRequest(Data data) {
        super("ChangePassword", data);
    }

    /**
     * Both strings are sent exactly as passed; this class neither compares them nor checks length
     * or emptiness.
     */
    public static ChangePasswordRequest create(String oldPassword, String newPassword) {
        return new ChangePasswordRequest(new Data(oldPassword, newPassword));
    }

    private static class Data {
        @JsonProperty("OldPassword")
        private final String oldPassword;
        @JsonProperty("NewPassword")
        private final String newPassword;

        Data(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }
    }
}
