package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Player details at a table: no request or screen for them exists.
 */
public class PlayerInfoController extends DefaultController<Callback> {

    public PlayerInfoController(PokerData pokerData) {
    }
}
