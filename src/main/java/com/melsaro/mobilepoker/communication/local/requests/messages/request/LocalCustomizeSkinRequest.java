/*
 * Builds a LOCAL_CUSTOMIZE_SKIN_MESSAGE request; the single skin choice, four-colour deck on or
 * off, is wrapped in LocalCustomizeSkinData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Carries the player's new skin choices to the open screens.
 */
public class LocalCustomizeSkinRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(boolean fourColorDeck) {
        return new LocalCustomizeSkinRequest(fourColorDeck);
    }

    private LocalCustomizeSkinRequest(boolean fourColorDeck) {
        // getData on the result returns that LocalCustomizeSkinData, so receivers read
        // isFourColorDeck from it.
        super(LocalRequestType.LOCAL_CUSTOMIZE_SKIN_MESSAGE, new LocalCustomizeSkinData(fourColorDeck));
    }
}
