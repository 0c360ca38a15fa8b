package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The two steps every screen takes on each service connection: build its controllers, then fill
 * them from the service's data.
 */
public interface StockInterface {
    void createControllers(ScreenOrientation screenOrientation);

    void initControllers(ScreenOrientation screenOrientation, PokerData pokerData);
}
