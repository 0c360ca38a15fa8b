/*
 * Lobby fragment for SPIN_N_GO tournaments that owns one SitNGoFragmentUIController and forwards
 * every data event to it, keeping no list state of its own. The layout and the controller class
 * are both picked from the screen orientation. The controller field is null until
 * createControllers runs, and createControllersView, initControllers and all three callbacks
 * dereference it without a check, so they depend on createControllers having run first. Service
 * connection, table updates and currency changes all feed the same controller.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.spinngo;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.SpinNGoTournamentCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.LandscapeSitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.PortraitSitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragmentUIController;
import com.melsaro.mobilepoker.ui.service.controlers.CurrencyCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;

public class SpinNGoFragment extends StockFragment implements SpinNGoTournamentCallback, CurrencyCallback {

    private SitNGoFragmentUIController sitNGoFragmentUIController;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Any orientation that is not a portrait one falls to the landscape layout.
        if (screenOrientation.isAnyPortrait()) {
            return R.layout.portrait_spin_n_go_fragment;
        } else {
            return R.layout.landscape_spinngo_lobby_fragment;
        }
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The currency is set before the list is loaded, so the initial SPIN_N_GO summaries held
        // by pokerData are handed over after the default currency is in place.
        sitNGoFragmentUIController.setCurrency(pokerData.getDefaultCurrency());
        sitNGoFragmentUIController.updateData(pokerData.getTableSummariesDataList(TableType.SPIN_N_GO));
    }

    @Override
    public void updateTables(ArrayList<TournamentSummaries> allTables) {
        // Passes the whole list from the server callback straight through; no filtering happens
        // here.
        sitNGoFragmentUIController.updateData(allTables);
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        sitNGoFragmentUIController.setCurrency(currencyData);
    }

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        if (screenOrientation.isAnyLandscape()) {
            // Both branches pass TableType.SPIN_N_GO, so the shared Sit N Go controller works on
            // this table type.
            sitNGoFragmentUIController = new LandscapeSitNGoFragmentUIController(getStockActivity(), TableType.SPIN_N_GO);
        } else {
            sitNGoFragmentUIController = new PortraitSitNGoFragmentUIController(getStockActivity(), TableType.SPIN_N_GO);
        }
    }

    @Override
    public void createControllersView(View view) {
        super.createControllersView(view);
        // Runs after the parent has set up its own views; the controller finds its widgets inside
        // the given view.
        sitNGoFragmentUIController.initView(view);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        // Gives the controller the refresh interval and default currency read from pokerData
        // settings.
        sitNGoFragmentUIController.init(pokerData.getSettings().getTableRefreshSeconds(),
                pokerData.getDefaultCurrency());
    }

}
