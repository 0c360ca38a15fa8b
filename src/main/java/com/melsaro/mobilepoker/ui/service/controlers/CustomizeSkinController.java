/*
 * Forwards the saved skin choices unchanged to each registered CustomizeSkinCallback, keeping no
 * state and reading nothing from the store.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Skin choices just saved reach the open screens.
 */
public class CustomizeSkinController extends DefaultController<CustomizeSkinCallback> {

    @Override
    protected void handleCustomizeSkin(LocalCustomizeSkinData data) {
        dispatchData(c -> c.onSkinCustomized(data));
    }
}
