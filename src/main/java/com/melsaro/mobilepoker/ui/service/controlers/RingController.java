/*
 * Rebuilds the ring-game lobby list whenever something it depends on changes. Table summaries,
 * live-lobby ring data, filter updates, default-currency changes and live-lobby selection all lead
 * to one dispatch. The event payloads are ignored, and the ring summaries are read fresh from
 * PokerData each time.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class RingController extends DefaultController<RingGameCallback> {

    private final PokerData pokerData;

    public RingController(final PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummariesData) {
        dispatchRing();
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData liveLobbyRingData) {
        dispatchRing();
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        dispatchRing();
    }

    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData localDefaultCurrencyData) {
        dispatchRing();
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
        dispatchRing();
    }

    /**
     * Only the ring list is sent; unlike the play-now dispatch, no filters or currency go with it.
     */
    private void dispatchRing() {
        dispatchData(rgc -> rgc.updateRingTables(pokerData.getTableSummariesDataList(TableType.RING)));
    }
}
