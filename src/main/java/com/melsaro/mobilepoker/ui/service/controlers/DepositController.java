package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The server's answer to a deposit: the payment page to open, or an error code.
 */
public class DepositController extends DefaultController<DepositCallback> {

    private final PokerData pokerData;

    public DepositController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDepositInitiate(DepositInitiateResponseData data) {
        dispatchData(c -> c.onDepositResponse(data, pokerData.getDefaultCurrency()));
    }
}
