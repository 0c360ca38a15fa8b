/*
 * Shows the shop's landing screen as a grid of five tiles, each opening one section screen:
 * emoticons, chat bubbles, emotikens, tickets and ring chips. The controller field starts as its
 * Null variant and is replaced in createControllers, so calls made before that reach a do-nothing
 * object. initControllers then hands the real controller the activity, the orientation and the
 * fixed tile list, which relies on createControllers having run first. The layout and the title
 * come from resources, and the theme keeps the action bar.
 */
package com.melsaro.mobilepoker.ui.shop;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.BuyChatBubblesActivity;
import com.melsaro.mobilepoker.ui.shop.emoticons.BuyEmoticonActivity;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.shop.ring_chips.BuyRingChipsActivity;
import com.melsaro.mobilepoker.ui.shop.tickets.BuyTicketsActivity;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.Arrays;

/**
 * The shop, opened from the drawers' shop entry: a grid of the shop's sections.
 */
public class ShopActivity extends StockActivity {
    /**
     * Starts as the Null variant so the field is never null before createControllers replaces it.
     */
    private ShopUIController shopUIController = new ShopUIController.Null();

    @Override
    public void createControllers(@NonNull ScreenOrientation orientation) {
        super.createControllers(orientation);
        shopUIController = new ShopUIController();
    }

    @Override
    public void initControllers(@NonNull ScreenOrientation orientation, @NonNull PokerData pokerData) {
        super.initControllers(orientation, pokerData);
        shopUIController.init(this, orientation);
        // The tile list is rebuilt on each init with resource strings, so it follows the current
        // locale; the order written here is the order the controller is given.
        shopUIController.updateUI(Arrays.asList(
                new ShopItem(R.drawable.shop_emoticons, getString(R.string.shop_emoticons), BuyEmoticonActivity.class),
                new ShopItem(R.drawable.shop_chat_bubbles, getString(R.string.shop_chat_bubbles), BuyChatBubblesActivity.class),
                new ShopItem(R.drawable.emotiken_package_large, getString(R.string.shop_emotikens), BuyEmotikensActivity.class),
                new ShopItem(R.drawable.ticket, getString(R.string.shop_tickets), BuyTicketsActivity.class),
                new ShopItem(R.drawable.shop_ring_chips, getString(R.string.shop_ring_chips), BuyRingChipsActivity.class)));
    }

    @Override
    protected int getLayout(@NonNull ScreenOrientation orientation) {
        return R.layout.activity_shop;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.shop);
    }
}
