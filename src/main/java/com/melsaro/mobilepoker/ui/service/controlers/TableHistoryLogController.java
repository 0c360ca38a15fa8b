package com.melsaro.mobilepoker.ui.service.controlers;

import android.app.Service;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The table's event log: no screen callback for it is declared yet.
 */
public class TableHistoryLogController extends DefaultController<Callback> {

    public TableHistoryLogController(Service service, PokerData pokerData) {
    }
}
