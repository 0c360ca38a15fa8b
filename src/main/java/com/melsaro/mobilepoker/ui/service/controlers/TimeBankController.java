package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The time bank (ServerMsg TIME_BANK_STATUS, TIME_BANK_USING) redraws the active table
 * (TableController); the table keeps no more state for it.
 */
public class TimeBankController extends DefaultController<Callback> {

    public TimeBankController(PokerData pokerData) {
    }
}
