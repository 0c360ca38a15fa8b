/*
 * Lets the table screen redraw after the show-empty-seats option changes, with all the data it
 * needs for the redraw.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface ShowEmptySeatsCallback extends Callback {

    /**
     * Gets the same card layout, settings, server address and customized settings as a refresh,
     * but without a player or big-blind flag.
     */
    void onShowEmptySeatsChanged(TableData tableData,
                                 CurrencyBalanceData currencyBalanceData,
                                 CardConfig cardConfig,
                                 SettingsData settingsData,
                                 String serverHttp,
                                 CustomizedSettingsData customizedData);

}
