package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;

/**
 * Carries the amount the user wants to transfer; the service converts it and checks the balance.
 */
public class LocalTransferRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(long transferAmount) {
        return new LocalTransferRequest(transferAmount);
    }

    private LocalTransferRequest(long transferAmount) {
        super(LocalRequestType.LOCAL_TRANSFER_MESSAGE, new LocalTransferData(transferAmount));
    }
}
