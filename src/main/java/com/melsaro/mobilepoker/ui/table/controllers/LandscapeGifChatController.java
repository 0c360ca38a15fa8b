package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The emoticon grid in the narrow side panel of a landscape screen.
 */
public class LandscapeGifChatController extends GifChatController {
    public LandscapeGifChatController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
