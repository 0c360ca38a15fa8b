/*
 * Passes each gift unlock the server reports straight to every registered GiftUnlockCallback,
 * keeping nothing in the store.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

public class GiftUnlockController extends DefaultController<GiftUnlockCallback> {

    @Override
    protected void handleGiftUnlocked(GiftUnlockedData data) {
        dispatchData(c -> c.onGiftUnlocked(data));
    }
}
