/*
 * Shows the refer-a-friend bonuses by delegating to a ReferrerBonusUiController. The controller is
 * created in createControllers and bound to the view in createControllersView. When the service
 * connects it is initialised with the default currency and member id and gets that currency's
 * bonuses; later updates arrive through updateRAFBonuses.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.ui.service.controlers.RAFBonusesCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * The refer-a-friend tab: the bonuses of the default currency, in a ReferrerBonusUiController.
 */
public class ReferBonusFragment extends StockFragment implements RAFBonusesCallback {
    /**
     * Created in createControllers, so createControllersView and the callbacks rely on that call
     * having come first.
     */
    private ReferrerBonusUiController referrerBonusUiController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        referrerBonusUiController = new ReferrerBonusUiController(getStockActivity());
    }

    @Override
    protected void createControllersView(View view) {
        referrerBonusUiController.initView(view);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        CurrencyData currency = pokerData.getDefaultCurrency();
        // init runs before updateData, so the controller knows the currency and member before
        // rendering any bonus.
        referrerBonusUiController.init(currency, pokerData.getMemberProfile().getId());
        // The first list is filtered to the default currency's id.
        referrerBonusUiController.updateData(pokerData.getRAFBonusesForCurrency(currency.getId()));
    }

    @Override
    public void updateRAFBonuses(List<RAFBonusData> bonuses) {
        // Updates are passed on as received, without filtering by currency here.
        referrerBonusUiController.updateData(bonuses);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // The same layout is used for every orientation.
        return R.layout.fragment_refer_bonus_layout;
    }
}
