package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.R;

/**
 * Hand history in the lobby's hand history drawer.
 */
public class LobbyHandHistoryUIController extends HandHistoryUIController {

    @Override
    protected int getContainerId() {
        return R.id.hand_history_container;
    }
}
