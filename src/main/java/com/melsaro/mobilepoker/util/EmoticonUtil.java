package com.melsaro.mobilepoker.util;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;

/**
 * Picks the picture of an emotiken package. Packages up to SMALL_PACKAGE_MAX show the small pile,
 * bigger ones the large pile; the currency type does not change the picture.
 */
public class EmoticonUtil {
    private static final int SMALL_PACKAGE_MAX = 10;

    public static int getDrawableForAmount(int amount, EmotikenCurrencyType emotikenCurrencyType) {
        return amount <= SMALL_PACKAGE_MAX ? R.drawable.emotiken_package_small : R.drawable.emotiken_package_large;
    }
}
