package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;

import java.util.List;

/**
 * Emotiken packages of the shop and a successful purchase.
 */
public interface ShopEmotikenCallback extends Callback {
    void onEmotikenPackages(List<EmotikenPackageData> packages);

    void onSuccessfullyBought();
}
