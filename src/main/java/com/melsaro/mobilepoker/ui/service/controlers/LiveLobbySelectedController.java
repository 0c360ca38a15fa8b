package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Live updates of the selected ring table are kept by the store and shown by the ring lobby (RingController) and the table (TableController).
 */
public class LiveLobbySelectedController extends DefaultController<Callback> {

    public LiveLobbySelectedController(PokerData pokerData) {
    }
}
