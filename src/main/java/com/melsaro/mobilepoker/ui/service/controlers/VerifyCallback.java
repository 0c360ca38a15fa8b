package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

/**
 * The server's answer to a submitted government id.
 */
public interface VerifyCallback extends Callback {
    void onGovIdSubmitted(GovIdData data);
}
