/*
 * Callback for the play-now page.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;

import java.util.ArrayList;

/**
 * Tables of the play-now page with the user's choices.
 */
public interface PlayNowCallback extends Callback {
    /**
     * Receives the candidate tables together with the filters the user chose and the currency used
     * to show their amounts.
     */
    void updateTables(ArrayList<RingSummariesData> tables, PlayNowFilters playNowFilters, CurrencyData currencyData);
}
