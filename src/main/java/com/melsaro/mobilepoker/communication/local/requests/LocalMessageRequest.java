package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * A request from a screen (or the service itself) to the controllers; it never leaves the app.
 */
public abstract class LocalMessageRequest {

    private final LocalRequestType localRequestType;
    private final BaseObject data;

    protected LocalMessageRequest(LocalRequestType localRequestType, BaseObject data) {
        this.localRequestType = localRequestType;
        this.data = data;
    }

    public LocalRequestType getLocalRequestType() {
        return localRequestType;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseObject> T getData() {
        return (T) data;
    }
}
