package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * A ring bounty collected or awarded (ServerMsg BOUNTY_RING_COLLECT, BOUNTY_RING_AWARD) redraws the
 * active table (TableController); the table keeps no more state for it.
 */
public class DealerBountyController extends DefaultController<Callback> {

    public DealerBountyController(PokerData pokerData) {
    }
}
