package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

/**
 * An emoticon or chat bubble was unlocked (bought); the store already marks it so.
 */
public interface ShopEmoticonCallback extends Callback {
    void onEmoticonUnlocked(EmoticonInfoData emoticon);
}
