/*
 * Delivers withdrawal-request responses to WithdrawCallback listeners, together with the default
 * currency and the stored setting for opening the withdrawal URL. When dispatchData returns false,
 * the response is turned into an ErrorData instead and passed to the LocalRequestHandler as a
 * LocalErrorRequest.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.cashier.WithdrawCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class WithdrawController extends DefaultController<WithdrawCallback> {
    private final PokerData pokerData;
    private final LocalRequestHandler localRequestHandler;

    public WithdrawController(PokerData pokerData, LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData data) {
        boolean hadListener = dispatchData(c -> c.requestWithdrawalResponse(data, pokerData.getDefaultCurrency(), pokerData.getSettings().shouldOpenWithdrawalURL()));

        if (!hadListener) {
            ErrorData errorData = new ErrorData();
            // A null error message is reported with the request-sent code and no text. Any
            // non-null message, even an empty one, uses the request-error code and carries that
            // message as the error text.
            if (data.getErrorMessage() == null) {
                errorData.setErrorCode(ErrorType.WITHDRAW_REQUEST_SENT.getValue());
            } else {
                errorData.setErrorCode(ErrorType.WITHDRAW_REQUEST_ERROR.getValue());
                errorData.setErrorText(data.getErrorMessage());
            }
            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
        }
    }
}
