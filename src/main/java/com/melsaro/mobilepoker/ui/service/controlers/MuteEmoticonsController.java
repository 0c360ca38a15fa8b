package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Muting another player's emoticons: no request or screen for it exists.
 */
public class MuteEmoticonsController extends DefaultController<Callback> {

    public MuteEmoticonsController(PokerData pokerData) {
    }
}
