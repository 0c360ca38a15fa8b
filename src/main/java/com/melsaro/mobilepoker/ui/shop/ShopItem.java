/*
 * Holds one shop tile's data: a drawable resource id, a display name and the activity class the
 * tile opens. All three are fixed at construction, and the icon is resolved only when getIcon is
 * called with a Context.
 */
package com.melsaro.mobilepoker.ui.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * One tile of the shop screen: its picture, its name and the screen it opens.
 */
public class ShopItem {
    private final int iconResId;
    private final String name;
    private final Class<? extends StockActivity> destination;

    public ShopItem(int iconResId, String name, Class<? extends StockActivity> destination) {
        this.iconResId = iconResId;
        this.name = name;
        this.destination = destination;
    }

    public Drawable getIcon(Context context) {
        // The resource is resolved against the given context, so that context's theme applies.
        return ContextCompat.getDrawable(context, iconResId);
    }

    public String getName() {
        return name;
    }

    public Class<? extends StockActivity> getDestination() {
        return destination;
    }
}
