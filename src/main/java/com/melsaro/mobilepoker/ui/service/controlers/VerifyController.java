package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * The answer to the government id the cashier's verify page sent.
 */
public class VerifyController extends DefaultController<VerifyCallback> {

    @Override
    protected void handleSubmitGovId(GovIdData govIdData) {
        dispatchData(c -> c.onGovIdSubmitted(govIdData));
    }
}
