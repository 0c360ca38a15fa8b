/*
 * Picks the GATEWAYS_INFO message out of the non-server messages and saves its deposit and
 * withdraw lists in the store. No screen is called back, so the cashier pages see the lists only
 * when they read the store.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the payment gateways (GatewaysInfo: {"Deposit": [...], "Withdraw": [...]}) that the
 * cashier's deposit and withdraw pages read when they open.
 */
public class GatewayController extends DefaultController<Callback> {

    private final PokerData pokerData;

    public GatewayController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherMessage(ResponseType responseType, MessageResponse response) {
        if (responseType == ResponseType.GATEWAYS_INFO) {
            GatewaysInfo gateways = response.getData(GatewaysInfo.class);
            // A message with no body is ignored and the earlier lists stay. A body that lacks one
            // key still stores an empty list for it, because both fields start as empty lists.
            if (gateways != null) {
                pokerData.setDepositGateways(gateways.deposit);
                pokerData.setWithdrawGateways(gateways.withdraw);
            }
        }
    }

    private static class GatewaysInfo {
        @JsonProperty("Deposit")
        List<PaymentGatewayData> deposit = new ArrayList<>();
        @JsonProperty("Withdraw")
        List<PaymentGatewayData> withdraw = new ArrayList<>();
    }
}
