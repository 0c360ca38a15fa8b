/*
 * Shop screen that sells ring chip packages. createControllers builds a BuyRingChipsUIController
 * for the current orientation. initControllers then binds it to the root view and gives it the
 * playable currencies plus the virtual currency, so the two steps must run in that order. Package
 * lists and purchase results come back through BuyRingChipsCallback. A new list replaces the
 * controller's data, while success and insufficient funds only show a short toast. The controller
 * field stays null until createControllers runs.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.BuyRingChipsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

/**
 * Shop screen for ring chips: the packages are sold for the virtual currency, and the currency
 * picker chooses which playable currency they buy.
 */
public class BuyRingChipsActivity extends StockActivity implements BuyRingChipsCallback {
    private BuyRingChipsUIController buyRingChipsUIController;

    @Override
    public void createControllers(@NonNull ScreenOrientation orientation) {
        super.createControllers(orientation);
        buyRingChipsUIController = new BuyRingChipsUIController(this, orientation);
    }

    @Override
    public void initControllers(@NonNull ScreenOrientation orientation, @NonNull PokerData pokerData) {
        super.initControllers(orientation, pokerData);
        buyRingChipsUIController.initView(getRootView());
        // Both inputs come from the connected service's data; the virtual currency is passed
        // separately from the list of playable ones.
        buyRingChipsUIController.initCurrencies(pokerData.getPlayableCurrencies(), pokerData.getVirtualCurrency());
    }

    @Override
    public void onCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        // Each list that arrives replaces whatever the controller showed before.
        buyRingChipsUIController.updateData(currencyPackages);
    }

    @Override
    public void onBuyCurrencyPackageSuccess() {
        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotEnoughFunds() {
        Toast.makeText(this, R.string.not_enough_funds, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout(@NonNull ScreenOrientation orientation) {
        return R.layout.activity_buy_ring_chips;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.shop_ring_chips);
    }
}
