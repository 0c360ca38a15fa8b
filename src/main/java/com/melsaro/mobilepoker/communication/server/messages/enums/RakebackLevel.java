/*
 * Ties each rakeback level to a display name and a color resource; the color is resolved against a
 * Context only when asked for.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;

/**
 * Rakeback levels; the level number is the position in a currency's level list.
 */
public enum RakebackLevel {
    /**
     * Declaration order defines getLevel: BRONZE is 0 and PLATINUM 3, so reordering or inserting
     * constants shifts every level number.
     */
    BRONZE("Bronze", R.color.rakeback_bronze),
    SILVER("Silver", R.color.rakeback_silver),
    GOLD("Gold", R.color.rakeback_gold),
    PLATINUM("Platinum", R.color.rakeback_platinum);

    private final String displayName;
    private final int colorResId;

    RakebackLevel(String displayName, int colorResId) {
        this.displayName = displayName;
        this.colorResId = colorResId;
    }

    public String getName() {
        return displayName;
    }

    public int getLevel() {
        return ordinal();
    }

    /**
     * ContextCompat resolves the resource, so the result is an ARGB color int rather than the
     * resource id itself.
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, colorResId);
    }
}
