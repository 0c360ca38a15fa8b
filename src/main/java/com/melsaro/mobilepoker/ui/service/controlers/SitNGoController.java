/*
 * Rebuilds the Sit & Go lobby list whenever something it depends on changes. Default-currency
 * changes, tournament summary updates, table summaries and filter updates all lead to one
 * dispatch. The event payloads are ignored, and the SIT_N_GO summaries are read fresh from
 * PokerData each time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.SngTournamentCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class SitNGoController extends DefaultController<SngTournamentCallback> {

    private final PokerData pokerData;

    public SitNGoController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData localDefaultCurrencyData) {
        dispatchSitNGO();
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchSitNGO();
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummariesData) {
        dispatchSitNGO();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        dispatchSitNGO();
    }


    /**
     * Filters and currency are not sent; the list from PokerData is passed as it is.
     */
    private void dispatchSitNGO() {
        dispatchData(sitNGoTournamentCallback -> sitNGoTournamentCallback.updateTables(
                pokerData.getTableSummariesDataList(TableType.SIT_N_GO)));
    }

}
