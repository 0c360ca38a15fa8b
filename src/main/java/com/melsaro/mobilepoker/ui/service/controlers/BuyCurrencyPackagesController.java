/*
 * Drives the currency-package shop by forwarding package lists and purchase results to listeners
 * and by handling local purchase and shop-currency requests. A local purchase is checked against
 * the cached cash balance for the package's currency before a buy request goes to the server. A
 * currency change either serves the cached packages or asks the server for them.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyCurrencyPackageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetCurrencyPackagesRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class BuyCurrencyPackagesController extends DefaultController<BuyRingChipsCallback> {

    private final PokerData pokerData;
    private final MessageSender<MessageRequest> messageSender;

    public BuyCurrencyPackagesController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> packages) {
        dispatchData(buyRingChipsCallback -> buyRingChipsCallback.onCurrencyPackages(packages));
    }

    @Override
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData buyCurrencyPackageData) {
        // The purchase payload is not passed on, and listeners learn only that the purchase
        // succeeded.
        dispatchData(BuyRingChipsCallback::onBuyCurrencyPackageSuccess);
    }

    @Override
    protected void handleLocalBuyCurrencyPackage(LocalBuyCurrencyPackageData packageData) {
        // Funds default to zero, so a missing balance record counts as having no money.
        double funds = 0;
        CurrencyPackage currencyPackage = pokerData.getCurrencyPackageForId(packageData.getPackageId());

        // An unknown package id is ignored silently, with no listener notification and no request.
        if (currencyPackage == null) {
            return;
        }

        CurrencyBalanceData cashCurrencyBalance = pokerData.getCashCurrencyBalance(currencyPackage.getCurrency());

        if (cashCurrencyBalance != null) {
            funds = cashCurrencyBalance.getValue();
        }

        // Example: a cost of 10.0 against a balance of 9.5 reports not enough funds, while a cost
        // equal to the balance goes ahead and sends the request.
        if (currencyPackage.getCostAmount() > funds) {
            dispatchData(BuyRingChipsCallback::onNotEnoughFunds);
        } else {
            messageSender.sendMessage(BuyCurrencyPackageRequest.create(currencyPackage.getId()));
        }
    }

    @Override
    protected void handleLocalShopCurrencyChange(LocalShopCurrencyChangeData data) {
        List<CurrencyPackage> currencyPackages = pokerData.getCurrencyPackagesForCurrency(data.getCurrencyId());

        // Null means nothing is cached for this currency yet. An empty list still counts as cached
        // and is dispatched as it is.
        if (currencyPackages == null) {
            messageSender.sendMessage(GetCurrencyPackagesRequest.create(data.getCurrencyId()));
        } else {
            dispatchData(buyRingChipsCallback -> buyRingChipsCallback.onCurrencyPackages(currencyPackages));
        }
    }
}
