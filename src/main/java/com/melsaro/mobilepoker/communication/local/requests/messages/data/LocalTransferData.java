package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Carries the amount to transfer, in the user-friendly units the user typed.
 */
public class LocalTransferData extends BaseObject implements Serializable {

    private long transferAmount;

    public LocalTransferData(long transferAmount) {
        this.transferAmount = transferAmount;
    }

    public long getTransferAmount() {
        return transferAmount;
    }
}
