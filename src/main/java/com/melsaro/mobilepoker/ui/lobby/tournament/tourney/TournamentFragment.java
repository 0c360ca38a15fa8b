/*
 * Lobby fragment for regular tournaments that owns one TourneyFragmentUIController chosen by
 * orientation and forwards server data, currency changes and ticket updates to it. It also serves
 * as the controller's TourneyFragmentCallback, so row countdown timers can ask whether the
 * fragment is still added. The calls must come in order: createControllers builds the controller,
 * createControllersView makes it create its adapter, and initControllers then configures that
 * adapter.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.RegularTournamentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CurrencyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TicketsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

public class TournamentFragment extends StockFragment implements RegularTournamentCallback, TourneyFragmentUIController.TourneyFragmentCallback,
        CurrencyCallback, TicketsCallback {

    private TourneyFragmentUIController tourneyFragmentUIController;

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        if (screenOrientation.isAnyLandscape()) {
            tourneyFragmentUIController = new LandscapeTourneyFragmentUIController(getStockActivity());
        } else {
            tourneyFragmentUIController = new PortraitTourneyFragmentUIController(getStockActivity());
        }
    }

    @Override
    public void createControllersView(View view) {
        super.createControllersView(view);
        tourneyFragmentUIController.initView(view);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        // Passes this fragment as the callback. init calls setRefreshTimeout on the adapter
        // created in initView, so it needs createControllersView to have run first or it fails
        // with a NullPointerException.
        tourneyFragmentUIController.init(this, pokerData.getTickets(), pokerData.getSettings().getTableRefreshSeconds(),
                pokerData.getDefaultCurrency());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Any orientation that is not a landscape one uses the portrait layout.
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_tournament_lobby_fragment;
        }
        return R.layout.portrait_tournament_lobby_fragment;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        tourneyFragmentUIController.setCurrency(pokerData.getDefaultCurrency());
        // Loads the TOURNAMENT summaries already held by pokerData, after the default currency is
        // set.
        tourneyFragmentUIController.updateData(pokerData.getTableSummariesDataList(TableType.TOURNAMENT));
    }

    @Override
    public void updateTables(ArrayList<TournamentSummaries> allTables) {
        tourneyFragmentUIController.updateData(allTables);
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        tourneyFragmentUIController.setCurrency(currencyData);
    }

    @Override
    public boolean isFragmentAdded() {
        // Read by each row countdown on every tick; once this returns false the timers cancel
        // themselves and stop writing text.
        return isAdded();
    }

    @Override
    public void onNewTickets(List<Ticket> tickets) {
        // The controller stores the new list and rebinds every row, so ticket marks follow the
        // latest tickets.
        tourneyFragmentUIController.onNewTickets(tickets);
    }
}
