/*
 * Feeds the shop's emotiken screen. A package-list update is answered with the store's full
 * package list, and a completed purchase with a bare success call. The purchase message's data is
 * not passed to the screen.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * The emotiken packages on sale, and the purchase of one.
 */
public class ShopEmotikenController extends DefaultController<ShopEmotikenCallback> {

    private final PokerData pokerData;

    public ShopEmotikenController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> packages) {
        // The received list is ignored; the store's full list is sent instead, so the screen gets
        // every package the store holds.
        dispatchData(c -> c.onEmotikenPackages(pokerData.getAllEmotikenPackages()));
    }

    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData emotikenBalance) {
        dispatchData(ShopEmotikenCallback::onSuccessfullyBought);
    }
}
