package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * The player changed the skin choices (CustomizeSkinActivity).
 */
public interface CustomizeSkinCallback extends Callback {
    void onSkinCustomized(LocalCustomizeSkinData data);
}
