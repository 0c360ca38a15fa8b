/*
 * Rebuilds the regular tournament lobby list whenever something it depends on changes. Currency
 * changes, table summaries, summary updates, live-lobby tournament data, tournament information
 * and filter updates all lead to one dispatch. The payloads are ignored, and the TOURNAMENT
 * summaries are read fresh from PokerData each time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.tournament.RegularTournamentCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class TourneyController extends DefaultController<RegularTournamentCallback> {

    private final PokerData pokerData;

    public TourneyController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }


    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData localDefaultCurrencyData) {
        dispatchTournament();
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummariesData) {
        dispatchTournament();
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        dispatchTournament();
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData liveLobbyTournamentData) {
        dispatchTournament();
    }

    // The store has put the information into its summary; the details screen shows it.
    @Override
    protected void handleTournamentInformationData(TournamentInformationData tournamentInformationData) {
        dispatchTournament();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        dispatchTournament();
    }

    /**
     * Filters and currency are not sent; the list from PokerData is passed as it is.
     */
    private void dispatchTournament() {
        dispatchData(rtc -> rtc.updateTables(pokerData.getTableSummariesDataList(TableType.TOURNAMENT)));
    }
}
