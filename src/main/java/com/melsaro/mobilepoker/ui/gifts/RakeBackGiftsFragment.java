/*
 * The rake-back tab reuses GiftsFragment and keeps only the gifts whose type maps to RAKE_BACK.
 */
package com.melsaro.mobilepoker.ui.gifts;

import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * The rake-back tab: the rake-back gifts only.
 */
public class RakeBackGiftsFragment extends GiftsFragment {

    @Override
    protected List<GiftData> getFilteredGifts(List<GiftData> gifts) {
        List<GiftData> filtered = new ArrayList<>();
        for (GiftData gift : gifts) {
            // Unknown type values map to UNKNOWN, so they never appear on this tab.
            if (GiftType.getByValue(gift.getType()) == GiftType.RAKE_BACK) {
                filtered.add(gift);
            }
        }
        return filtered;
    }
}
