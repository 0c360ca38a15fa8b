/*
 * Rebuilds the Spin & Go lobby list whenever something it depends on changes. Default-currency
 * changes, tournament summary updates, table summaries and filter updates all lead to one
 * dispatch. The event payloads are ignored, and the SPIN_N_GO summaries are read fresh from
 * PokerData each time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.SpinNGoTournamentCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class SpinNGoController extends DefaultController<SpinNGoTournamentCallback> {

    private final PokerData pokerData;

    public SpinNGoController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }



    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData localDefaultCurrencyData) {
        dispatchSpinNGo();
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchSpinNGo();
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummariesData) {
        dispatchSpinNGo();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        dispatchSpinNGo();
    }

    /**
     * Filters and currency are not sent; the list from PokerData is passed as it is.
     */
    private void dispatchSpinNGo() {
        dispatchData(spinNGoTournamentCallback -> spinNGoTournamentCallback.updateTables(pokerData.getTableSummariesDataList(TableType.SPIN_N_GO)));
    }

}
