/*
 * Builds a data-less LOCAL_KILL_APP request; sent through LocalRequestHandlerImpl, it reaches
 * every controller in list order.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Asks every screen and then the service to stop.
 */
public class LocalKillAppRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalKillAppRequest();
    }

    /**
     * Private, so create is the only way to obtain one.
     */
    private LocalKillAppRequest() {
        super(LocalRequestType.LOCAL_KILL_APP, null);
    }
}
