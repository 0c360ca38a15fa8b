/*
 * Callback that receives the full list of ring-game table summaries to redraw.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;

import java.util.ArrayList;

public interface RingGameCallback extends Callback {
    void updateRingTables(ArrayList<RingSummariesData> ringTables);
}
