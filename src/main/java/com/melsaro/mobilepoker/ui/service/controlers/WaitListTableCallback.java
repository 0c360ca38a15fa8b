package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

/**
 * A seat is free at a table the user waits for; the button is hidden when the table is already
 * open.
 */
public interface WaitListTableCallback extends Callback {
    void onWaitingPlayerSeated(RingSummariesData ringSummariesData, boolean showActionButton);
}
