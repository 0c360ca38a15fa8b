/*
 * Carries everything the table screen needs to redraw itself in one call.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface RefreshCallback extends Callback {

    /**
     * The isBigBlind flag tells the screen to use the big-blind display; the remaining arguments
     * give card layout, settings, the server HTTP address and customized settings.
     */
    void refresh(TableData tableData, PlayerData playerData,
                 CurrencyBalanceData currencyBalanceData, boolean isBigBlind, CardConfig cardConfig,
                 SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedData);

}
