/*
 * Filters server errors down to login-related failures and reports them to listeners with the
 * error code and text.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

public class LoginFailedController extends DefaultController<LoginFailedCallback> {

    @Override
    protected void handleError(ErrorData errorData) {
        // Codes outside the listed cases fall through the switch without any notification. All
        // listed cases share one block, so each of them is reported in the same way.
        switch (ErrorType.getByValue(errorData.getErrorCode())) {
            case LOGIN_USER_NOT_FOUND:
            case ACCOUNT_NOT_VERIFIED:
            case DEVICE_USED_WITH_ANOTHER_ACCOUNT:
            case CONNECTION_FROM_ANOTHER_DEVICE:
            case SOCKET_EXCEPTION:
            case LOGIN_BLACK_LIST:
            case LOGIN_EMAIL_NOT_CONFIRMED:
            case LOGIN_ACCOUNT_LOCKED:
            case LOGIN_WRONG_PASSWORD:
            case LOGIN_BLOCKED_COUNTRY:
            case LOGIN_RESTRICTED_ACCOUNT:
            case LOGIN_SELF_EXCLUSION:
            case LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE: {
                dispatchData(loginFailedCallback -> loginFailedCallback.onLoginFailed(errorData.getErrorCode(), errorData.getErrorText()));
                break;
            }
        }
    }
}
