package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

/**
 * A seat is free at a table the user waits for.
 */
public interface WaitListCallback extends Callback {
    void onWaitingPlayerSeated(RingSummariesData ringSummariesData);
}
