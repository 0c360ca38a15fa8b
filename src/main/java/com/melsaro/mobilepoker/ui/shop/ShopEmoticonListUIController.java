package com.melsaro.mobilepoker.ui.shop;

import android.view.View;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

/**
 * The grid of a shop page of emoticons: EmoticonListUIController for the GIFs,
 * ChatBubblesListUIController for the chat bubbles.
 */
public interface ShopEmoticonListUIController {
    void init(View rootView, StockActivity stockActivity);

    void setOrientation(ScreenOrientation orientation);

    void displayItems(List<EmoticonInfoData> items);

    void emoticonUnlocked(EmoticonInfoData unlocked, boolean newItem);
}
