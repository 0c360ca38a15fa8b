package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The card replacing of draw games (ServerMsg REPLACE_CARDS_PERIOD_OVER,
 * PLAYER_TURN_CARDS_RETURN_CHANGE) redraws the active table (TableController); the table keeps no
 * more state for it.
 */
public class TripleDrawTableController extends DefaultController<Callback> {

    public TripleDrawTableController(PokerData pokerData) {
    }
}
