package com.melsaro.mobilepoker.service;

import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.ui.service.GameService;

/**
 * The game service of the "standard" flavour, the one the screens bind to.
 */
public class FlavorGameService extends GameService {

    @Override
    public void onCreate() {
        PokerApplication.pokerAppConfiguration.init(this);
        super.onCreate();
    }
}
