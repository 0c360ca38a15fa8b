/*
 * Wraps a table id and a password into one local request whose type is fixed to
 * LOCAL_SET_TABLE_PASSWORD_MESSAGE.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetTablePasswordData;

/**
 * Joins a private table with the password the user typed.
 */
public class LocalSetTablePasswordRequest extends LocalMessageRequest {

    /**
     * A static factory over a private constructor, so every instance is built here and is typed as
     * the base LocalMessageRequest.
     */
    public static LocalMessageRequest create(int tableId, String password) {
        return new LocalSetTablePasswordRequest(tableId, password);
    }

    private LocalSetTablePasswordRequest(int tableId, String password) {
        super(LocalRequestType.LOCAL_SET_TABLE_PASSWORD_MESSAGE, new LocalSetTablePasswordData(tableId, password));
    }
}
