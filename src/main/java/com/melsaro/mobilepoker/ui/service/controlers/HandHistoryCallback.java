/*
 * Receives the user's hand history each time the server sends it, including the answer to the
 * request made when a screen registers.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

public interface HandHistoryCallback extends Callback {
    void updateHandHistory(HandHistoryData handHistoryData);
}
