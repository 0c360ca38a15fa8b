/*
 * Decides whether muck commands should be shown: they are shown only when the user's auto-muck
 * preference is off.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class ShowMackCommandsController extends DefaultController<ShowMackCommandsCallback> {


    private final PokerData pokerData;

    public ShowMackCommandsController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleShowMackCommands() {
        // With auto-muck on, shouldShow is false, and the active table and customized settings are
        // sent anyway.
        final boolean shouldShow = !pokerData.getMemberProfilePreferences().isAutoMuck();
        dispatchData(smmc
                -> smmc.onShowMackCommands(shouldShow, pokerData.getActiveTable(), pokerData.getCustomizedSettingsData()));
    }


}
