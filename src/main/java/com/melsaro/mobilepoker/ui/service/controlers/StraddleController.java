package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Straddles are bids (ServerMsg BID_STRADDLE, TableController); the table's straddle box sends its request itself.
 */
public class StraddleController extends DefaultController<Callback> {

    public StraddleController(PokerData pokerData) {
    }
}
