package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The emoticon grid across the width of a portrait screen.
 */
public class PortraitGifChatController extends GifChatController {
    public PortraitGifChatController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected int getSpanCount() {
        return 6;
    }
}
