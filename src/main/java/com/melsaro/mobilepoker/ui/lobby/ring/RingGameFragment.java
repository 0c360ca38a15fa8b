/*
 * Ring-game lobby screen. It builds a landscape or portrait UI controller to match the screen
 * orientation, chooses the matching layout, and forwards service callbacks to that controller.
 * Those callbacks cover table updates, currency changes, seating from the waiting list and the
 * game-service connection. The controller is the only state the fragment keeps, and each callback
 * goes through whichever controller is current.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.service.controlers.CurrencyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

public class RingGameFragment extends StockFragment implements RingGameCallback, WaitListCallback, CurrencyCallback {
    /**
     * The field starts with the Null controller, so calls that arrive before createControllers
     * never dereference a null reference.
     */
    private RingGameFragmentUIController ringGameFragmentUIController = new RingGameFragmentUIController.Null();

    public RingGameFragment() {
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        // Any landscape orientation gets the landscape controller; every other orientation gets
        // the portrait one.
        if (screenOrientation.isAnyLandscape()) {
            ringGameFragmentUIController = new LandscapeRingGameFragmentUIController(getStockActivity());
        } else {
            ringGameFragmentUIController = new PortraitRingGameFragmentUIController(getStockActivity());
        }
    }

    @Override
    public void createControllersView(View rootView) {
        // The base view setup runs first, and then the controller binds its own views inside the
        // same root view.
        super.createControllersView(rootView);
        ringGameFragmentUIController.initView(rootView);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        // The controller is given the table refresh period in seconds and the session's default
        // currency.
        ringGameFragmentUIController.init(pokerData.getSettings().getTableRefreshSeconds(), pokerData.getDefaultCurrency());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // This check matches the one in createControllers, so the inflated layout and the
        // controller's holders belong to the same orientation.
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_ring_lobby_fragment;
        } else {
            return R.layout.portrait_ring_lobby_fragment;
        }
    }

    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringSummaries) {
        // The new table list goes straight to the controller, with null as its second argument.
        ringGameFragmentUIController.updateData(ringSummaries, null);
    }

    @Override
    public void onWaitingPlayerSeated(RingSummariesData ringSummariesData) {
        // A join request is sent only when the seated table is one the current user sits at; it
        // carries the table id and the RING type.
        if (ringSummariesData.isImSitOnTheTable()) {
            getStockActivity().sendLocalMessage(LocalJoinTableRequest.create(ringSummariesData.getId(), TableType.RING));
        }
    }

    @Override
    public void onGameServiceConnected(PokerData pokerSession) {
        // The base handling of the connection runs before this fragment reads the session.
        super.onGameServiceConnected(pokerSession);
        List<BannerData> banners = pokerSession.getSettings().getBanners();
        int bannersMobilesEvery = pokerSession.getSettings().getBannersMobilesEvery();
        // The session's currency is handed to the controller before the banners and ring tables
        // are pushed.
        ringGameFragmentUIController.setCurrency(pokerSession.getDefaultCurrency());
        // Banners, the banner spacing setting from the session and the current ring table list are
        // passed in one call.
        ringGameFragmentUIController.updateBannersAndData(banners, bannersMobilesEvery, pokerSession.getTableSummariesDataList(TableType.RING));
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        // Each currency change replaces the currency the controller uses for its rows.
        ringGameFragmentUIController.setCurrency(currencyData);
    }
}
