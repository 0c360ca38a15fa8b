package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts tab: every gift except rake back, which has a tab of its own.
 */
public class BonusGiftsFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> gifts) {
        List<GiftData> filtered = new ArrayList<>();
        for (GiftData gift : gifts) {
            if (GiftType.getByValue(gift.getType()) != GiftType.RAKE_BACK) {
                filtered.add(gift);
            }
        }
        return filtered;
    }
}
