/*
 * Tests PokerDataImpl alone, feeding it lists parsed from JSON shaped like the server's messages.
 * The tests cover how it picks and keeps a default currency, and how the table list for each type
 * is filtered by that currency and by the filters held for the type. names turns a filtered list
 * into a string of table names in the order the store returns them, so one assertion checks both
 * membership and order.
 */
package com.melsaro.mobilepoker.ui.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.JsonUtil;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's own rules, fed with lists as the server sends them.
 */
public class PokerDataImplTest {

    /**
     * The expected default is USD, so the entries before it are not counted as playable: Id 255 is
     * visible but has no code or multiplier, and Id 3 is hidden from the client.
     */
    private static final String CURRENCIES = "[{\"Id\":255,\"IsVisibleToClient\":true},{\"Id\":3,\"IsVisibleToClient\":false},"
            + "{\"Id\":1,\"Code\":\"USD\",\"Multiplier\":100,\"IsVisibleToClient\":true},"
            + "{\"Id\":2,\"Code\":\"EUR\",\"Multiplier\":100,\"IsVisibleToClient\":true}]";

    /**
     * The listener ignores table events, because only the store's own state is under test.
     */
    private final PokerDataImpl data = new PokerDataImpl(new PokerDataChangeListener() {
        @Override
        public void onActiveTableChanged(boolean subscribe, int tableId) {
        }

        @Override
        public void onNewTableCreated(int tableId) {
        }
    });

    private static <T> List<T> list(String json, Class<T> itemClass) throws IOException {
        // Jackson needs an explicit collection type to read a JSON array into an ArrayList of the
        // given item class.
        return JsonUtil.getMapper().readValue(json,
                JsonUtil.getMapper().getTypeFactory().constructCollectionType(ArrayList.class, itemClass));
    }

    private String names(TableType tableType) {
        List<String> names = new ArrayList<>();
        for (TableSummariesData<?> summary : data.getTableSummariesDataList(tableType)) {
            names.add(summary.getName());
        }
        return names.toString();
    }

    @Test
    public void defaultCurrencyIsTheFirstPlayableOneUntilThePlayerPicksAnother() throws IOException {
        // With no currencies set yet, the default is an invalid placeholder rather than null.
        assertTrue(data.getDefaultCurrency().isInvalid());
        data.setCurrencies(list(CURRENCIES, CurrencyData.class));
        assertEquals("USD", data.getDefaultCurrency().getCode());
        data.setDefaultCurrency(data.getCurrencyForId(2));
        // A default the player picked survives a new currency list that still holds it.
        data.setCurrencies(list(CURRENCIES, CurrencyData.class));
        assertEquals("EUR", data.getDefaultCurrency().getCode());
        // When the picked currency is missing from a new list, the default falls back to the first
        // playable one, USD.
        data.setCurrencies(list("[{\"Id\":1,\"Code\":\"USD\",\"IsVisibleToClient\":true}]", CurrencyData.class));
        assertEquals("USD", data.getDefaultCurrency().getCode());
        // dropData clears the picked default together with the rest, leaving it invalid again.
        data.dropData();
        assertTrue(data.getDefaultCurrency().isInvalid());
    }

    @Test
    public void tableListsHoldTheDefaultCurrencyAndPassTheFiltersOfTheirType() throws IOException {
        data.setCurrencies(list(CURRENCIES, CurrencyData.class));
        data.setTableSummaries(list("["
                + "{\"Id\":1,\"Name\":\"Oak\",\"TableType\":0,\"Currency\":1,\"Limit\":1,\"Blind\":50,\"MaxPlayers\":6,\"PlayerCount\":6},"
                + "{\"Id\":2,\"Name\":\"Birch\",\"TableType\":0,\"Currency\":1,\"Limit\":2,\"Blind\":100,\"MaxPlayers\":9,\"PlayerCount\":3},"
                + "{\"Id\":3,\"Name\":\"Pine\",\"TableType\":0,\"Currency\":2,\"Limit\":1,\"Blind\":50,\"MaxPlayers\":6,\"PlayerCount\":3},"
                + "{\"Id\":4,\"Name\":\"Hidden\",\"TableType\":0,\"Currency\":1,\"Limit\":1,\"Blind\":50,\"MaxPlayers\":6,\"PlayerCount\":2,\"Private\":true},"
                + "{\"Id\":5,\"Name\":\"Empty\",\"TableType\":0,\"Currency\":1,\"Limit\":1,\"Blind\":5,\"MaxPlayers\":6,\"PlayerCount\":0}]",
                RingSummariesData.class));
        // Each list arrives in its own message and replaces only its own type.
        data.setTableSummaries(list("[{\"Id\":101,\"Name\":\"Turbo\",\"TableType\":1,\"Currency\":1,\"Limit\":2}]",
                TournamentSummaries.class));
        // By default, Pine is left out because it uses EUR and Hidden because it is private, while
        // the full Oak and empty Empty stay listed.
        assertEquals("[Oak, Birch, Empty]", names(TableType.RING));

        Filters ring = data.getFilters(TableType.RING);
        // FILTER_LIMIT_NO keeps tables with Limit 1, so Birch, with Limit 2, goes away.
        ring.setLimit(Filters.FILTER_LIMIT_NO);
        data.setFilters(ring, TableType.RING);
        assertEquals("[Oak, Empty]", names(TableType.RING));
        // The ring filter does not touch other types, so the sit-and-go list still holds Turbo.
        assertEquals("[Turbo]", names(TableType.SIT_N_GO));
        // Play now takes the public ring tables; the play-now screen applies its own choices.
        assertEquals("[Oak, Birch, Empty]", names(TableType.PLAY_NOW));

        // The filter object is changed further without another setFilters call, and the lists must
        // follow, so the store keeps the object it was given.
        ring.resetFilter();
        ring.setHideFull(true);
        ring.setHideEmpty(true);
        ring.setShowPrivate(true);
        // Hiding full tables drops Oak (6 of 6) and hiding empty ones drops Empty (0 players).
        // Showing private tables adds Hidden, and Birch stays with 3 of 9.
        assertEquals("[Birch, Hidden]", names(TableType.RING));
        ring.resetFilter();
        ring.setStake(Filters.FILTER_STAKE_MED);
        // The medium stake keeps Birch, with a blind of 100, and drops Oak at 50 and Empty at 5.
        // Hidden is private again after the reset.
        assertEquals("[Birch]", names(TableType.RING));

        ring.resetFilter();
        // Switching the default to EUR changes every type's list: only Pine is a EUR ring table,
        // and the USD tournament Turbo drops out.
        data.setDefaultCurrency(data.getCurrencyForId(2));
        assertEquals("[Pine]", names(TableType.RING));
        assertEquals("[]", names(TableType.SIT_N_GO));
    }
}
