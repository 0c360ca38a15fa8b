package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Three kinds of user interaction: a plain touch (create), an action the user asks for (perform)
 * and a navigation the service orders the screens to do (navigate).
 */
public class LocalUserInteractionRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
    }

    public static LocalMessageRequest perform(LocalUserInteractionPerformActionData.PerformActionType performActionType) {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_PERFORM_ACTION,
                new LocalUserInteractionPerformActionData(performActionType));
    }

    /**
     * The bundle may be null.
     */
    public static LocalMessageRequest navigate(LocalUserInteractionNavigationData.NavigationItemType navigationItemType, Bundle bundle) {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_NAVIGATE_ACTION,
                new LocalUserInteractionNavigationData(navigationItemType, bundle));
    }

    private LocalUserInteractionRequest(LocalRequestType localRequestType, BaseObject data) {
        super(localRequestType, data);
    }
}
