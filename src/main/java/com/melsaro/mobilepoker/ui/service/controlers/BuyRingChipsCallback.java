package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;

import java.util.List;

/**
 * Currency packages of the shop and the outcome of buying one.
 */
public interface BuyRingChipsCallback extends Callback {
    void onCurrencyPackages(List<CurrencyPackage> currencyPackages);

    void onBuyCurrencyPackageSuccess();

    void onNotEnoughFunds();
}
