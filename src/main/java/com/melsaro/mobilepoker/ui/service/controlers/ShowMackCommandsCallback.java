/*
 * Tells the table screen whether to show the muck commands.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface ShowMackCommandsCallback extends Callback {

    void onShowMackCommands(final boolean shouldShow, final TableData activeTable, final CustomizedSettingsData customizedData);

}
