/*
 * Hosts the emotiken shop screen and forwards data to a BuyEmotikensUIController. The controller
 * field starts as a Null controller, and createControllers replaces it with a real one that
 * initControllers then sets up with views, grid orientation, currency type, virtual currency and
 * redirect buttons. onGameServiceConnected fills the title, balance and package list from
 * PokerData, and asks the server for packages when none are cached. Later package lists and
 * balance changes arrive through the two callback interfaces and go straight to the controller.
 */
package com.melsaro.mobilepoker.ui.shop.emotikens;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetEmotikenPackagesRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmotikenCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class BuyEmotikensActivity extends StockActivity implements ShopEmotikenCallback, EmotikenBalanceCallback {

    /**
     * Starts as a Null controller, whose view setup, orientation, init and updateData calls do
     * nothing, until createControllers installs the real one.
     */
    private BuyEmotikensUIController emotikensUIController = new BuyEmotikensUIController.Null(null);

    @Override
    public void createControllers(@NonNull ScreenOrientation orientation) {
        super.createControllers(orientation);
        emotikensUIController = new BuyEmotikensUIController(this);
    }

    @Override
    public void initControllers(@NonNull ScreenOrientation orientation, @NonNull PokerData pokerData) {
        super.initControllers(orientation, pokerData);
        // initView must run first, because setOrientation sets the layout manager on the
        // RecyclerView that initView finds. init must run before any updateData, which loops over
        // the redirect buttons it stores.
        emotikensUIController.initView(getRootView());
        emotikensUIController.setOrientation(orientation);
        emotikensUIController
                .init(pokerData.getSettings().getShopConfig().getEmotikenCurrencyType(), pokerData.getVirtualCurrency(),
                      pokerData.getSettings().getShopConfig().getEmoticonRedirectButtons());
    }

    @Override
    protected String getPokerTitle() {
        // Starts empty; onGameServiceConnected sets the real title once the virtual currency is
        // known.
        return "";
    }

    @Override
    protected void onGameServiceConnected(@NonNull PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
        // Without a virtual currency the title stays empty.
        if(virtualCurrency != null) setPokerTitle(getString(R.string.buy_with_placeholder, virtualCurrency.getName()));
        // The balance label is otherwise filled only by the next change.
        if(pokerData.getEmotikenBalance() != null) emotikensUIController.updateBalance(pokerData.getEmotikenBalance());
        // A null package list means nothing is cached yet, so a request is sent and the reply
        // arrives through onEmotikenPackages. Otherwise the cached list is shown at once.
        if(pokerData.getEmotikenPackages() == null)
            sendMessage(GetEmotikenPackagesRequest.create());
        else
            emotikensUIController.updateData(pokerData.getAllEmotikenPackages());
    }

    @Override
    protected int getLayout(@NonNull ScreenOrientation orientation) {
        return R.layout.activity_buy_emotikens;
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void onEmotikenPackages(List<EmotikenPackageData> packages) {
        emotikensUIController.updateData(packages);
    }

    @Override
    public void onEmotikenBalanceChanged(CurrencyBalanceData balance) {
        emotikensUIController.updateBalance(balance);
    }

    @Override
    public void onSuccessfullyBought() {
        Toast.makeText(this, getString(R.string.success), Toast.LENGTH_SHORT).show();
    }
}
