package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;

/**
 * A gift or refer-a-friend bonus the server unlocked for the user.
 */
public interface GiftUnlockCallback extends Callback {
    void onGiftUnlocked(GiftUnlockedData data);
}
