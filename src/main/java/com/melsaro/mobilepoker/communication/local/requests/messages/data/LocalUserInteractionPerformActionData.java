package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Carries an action the user asked for at the table; the service decides where it leads.
 */
public class LocalUserInteractionPerformActionData extends BaseObject implements Serializable {

    public enum PerformActionType {
        GO_BACK,
        GO_HOME
    }

    private PerformActionType performActionType;

    public LocalUserInteractionPerformActionData(PerformActionType performActionType) {
        this.performActionType = performActionType;
    }

    public PerformActionType getPerformActionType() {
        return performActionType;
    }
}
