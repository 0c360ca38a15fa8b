package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Call-time status (CallTimeStatus): no screen shows it; the lobby shows the call-time rules of a table from its summary.
 */
public class PlayerCallTimeController extends DefaultController<Callback> {

    public PlayerCallTimeController(PokerData pokerData) {
    }
}
