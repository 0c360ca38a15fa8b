/*
 * Landscape variant of the tournament list controller; its only change is supplying
 * LandscapeTourneyItemHolderFactory, so rows are created with the landscape holders.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

class LandscapeTourneyFragmentUIController extends TourneyFragmentUIController {

    public LandscapeTourneyFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new LandscapeTourneyItemHolderFactory();
    }

}
