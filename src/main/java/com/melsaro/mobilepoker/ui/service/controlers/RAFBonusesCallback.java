package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;

import java.util.List;

/**
 * The refer-a-friend bonuses of the default currency.
 */
public interface RAFBonusesCallback extends Callback {
    void updateRAFBonuses(List<RAFBonusData> bonuses);
}
