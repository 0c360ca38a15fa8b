/*
 * Fills three linked horizontal lists from the play-now table summaries. Game types come from
 * tables whose variant is in a fixed set; sizes come from the tables of the chosen game; stakes
 * come from the tables of that game and size. Each list keeps the earlier choice from the given
 * PlayNowFilters while it is still offered, and otherwise takes its first entry. Any tap sends all
 * three current selections to the service as one local message. updateTables is the
 * PlayNowCallback entry point, and it is also run on connect with the data the service already
 * holds.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayNowFiltersUpdateRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.BuyInListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.GameTypeListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.NumberOfPlayersListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.service.controlers.PlayNowCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Play now: the player picks a game type, a table size and a stake from the play-now tables; each
 * choice narrows the next list. The choices go to the service, and Join asks it to seat the player
 * at a matching table.
 */
public class PlayNowFragment extends StockFragment implements PlayNowCallback {
    /** The variants play now has titles for (PokerUtil.getPlayNowVariantTitle). */
    private static final List<Integer> PLAY_NOW_VARIANTS = Arrays.asList(1, 10, 12, 15, 100);
    /**
     * The adapters stay null until createControllersView runs, and updateTables checks for that.
     */
    private GameTypeListAdapter gameTypeAdapter;
    private NumberOfPlayersListAdapter playersAdapter;
    private BuyInListAdapter buyInAdapter;
    private View choicesContainer;
    private View emptyView;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.play_now_fragment;
    }

    @Override
    protected void createControllersView(View view) {
        super.createControllersView(view);
        choicesContainer = view.findViewById(R.id.play_now_choices);
        emptyView = view.findViewById(R.id.fragment_tables_empty_title);
        // Each binder calls back into its own adapter's field; the field is assigned before any
        // row is bound.
        gameTypeAdapter = new GameTypeListAdapter(new GameTypeItemHolderFactory(), new AbstractRecyclerViewBinder<GameType>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, GameType item, int position) {
                gameTypeAdapter.onBindGameTypeItem((GameTypeItemHolderFactory.ItemViewHolder) holder, item, position);
            }
        });
        playersAdapter = new NumberOfPlayersListAdapter(new NumberOfPlayersItemHolderFactory(), new AbstractRecyclerViewBinder<NumberOfPlayer>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, NumberOfPlayer item, int position) {
                playersAdapter.onBindNumberOfPlayersItem((NumberOfPlayersItemHolderFactory.ItemViewHolder) holder, item, position);
            }
        });
        buyInAdapter = new BuyInListAdapter(new BuyInItemHolderFactory(), new AbstractRecyclerViewBinder<BuyIn>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, BuyIn item, int position) {
                buyInAdapter.onBindBuyInItem((BuyInItemHolderFactory.ItemViewHolder) holder, item, position);
            }
        });
        setupList(view.findViewById(R.id.game_type_recycler_view), gameTypeAdapter);
        setupList(view.findViewById(R.id.number_of_players_recycler_view), playersAdapter);
        setupList(view.findViewById(R.id.buy_in_recycler_view), buyInAdapter);
        // A tap on any of the three lists sends all three current selections, not only the one
        // tapped.
        gameTypeAdapter.setOnClickListener(this::sendChoices);
        playersAdapter.setOnClickListener(this::sendChoices);
        buyInAdapter.setOnClickListener(this::sendChoices);
        view.findViewById(R.id.play_now_join_button).setOnClickListener(v -> {
            // The choices are sent before the join request, so the service sees the latest
            // selection when it seats the player.
            sendChoices();
            getStockActivity().sendLocalMessage(LocalJoinPlayNowTableRequest.create());
        });
    }

    private void setupList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // On connect, the lists are filled from the play-now tables and the earlier choices the
        // service already holds.
        updateTables(pokerData.getTableSummariesDataList(TableType.PLAY_NOW), pokerData.getPlayNowFilters(),
                pokerData.getDefaultCurrency());
    }

    private void sendChoices() {
        getStockActivity().sendLocalMessage(LocalPlayNowFiltersUpdateRequest.create(new PlayNowFilters(
                gameTypeAdapter.getSelectedItem(), playersAdapter.getSelectedItem(), buyInAdapter.getSelectedItem())));
    }

    @Override
    public void updateTables(ArrayList<RingSummariesData> tables, PlayNowFilters filters, CurrencyData currency) {
        // A callback that arrives before the views exist is ignored.
        if (gameTypeAdapter == null) {
            return;
        }
        List<GameType> gameTypes = new ArrayList<>();
        // There is one game type per distinct pair of variant and hi-lo flag, kept in the order
        // the tables first show it.
        for (RingSummariesData table : tables) {
            if (PLAY_NOW_VARIANTS.contains(table.getVariant())) {
                addOnce(gameTypes, new GameType(table.getVariant(), table.isHiLo()));
            }
        }
        // When no table has one of these variants, only the empty view is shown and no list is
        // filled.
        boolean hasTables = !gameTypes.isEmpty();
        choicesContainer.setVisibility(hasTables ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasTables ? View.GONE : View.VISIBLE);
        if (!hasTables) {
            return;
        }
        // The game type list is not empty at this point, so pick always has an entry to return.
        GameType gameType = pick(gameTypes, filters == null ? null : filters.getGameType());

        List<NumberOfPlayer> sizes = new ArrayList<>();
        for (RingSummariesData table : tables) {
            // The chosen game type was taken from one of these tables, so at least one table
            // matches and the size list cannot be empty.
            if (gameType.equals(new GameType(table.getVariant(), table.isHiLo()))) {
                addOnce(sizes, new NumberOfPlayer(table.getMaxPlayers()));
            }
        }
        NumberOfPlayer size = pick(sizes, filters == null ? null : filters.getNumberOfPlayer());

        // One stake per blind level; its player count is the players seated at all its tables.
        List<BuyIn> buyIns = new ArrayList<>();
        for (RingSummariesData table : tables) {
            // The chosen size also came from a table of this game, so at least one stake is always
            // built.
            if (gameType.equals(new GameType(table.getVariant(), table.isHiLo())) && table.getMaxPlayers() == size.getNumberOfPlayer()) {
                BuyIn buyIn = new BuyIn(currency, table.getBlind(), table.calculateBigBlind(),
                        table.getTakeSeatMax() * table.calculateBigBlind(), table.getPlayerCount());
                // Stake equality leaves out the player count, so a second table at the same stake
                // is merged. For example, tables with 3 and 4 seated players become one stake
                // showing 7.
                int index = buyIns.indexOf(buyIn);
                if (index < 0) {
                    buyIns.add(buyIn);
                } else {
                    buyIns.get(index).addPlayers(table.getPlayerCount());
                }
            }
        }
        BuyIn buyIn = pick(buyIns, filters == null ? null : filters.getBuyIn());

        // Each adapter gets its whole new list together with the entry to show as selected.
        gameTypeAdapter.setData(gameTypes, gameType);
        playersAdapter.setData(sizes, size);
        buyInAdapter.setData(buyIns, buyIn);
    }

    /**
     * The contains check is a linear scan and keeps entries in first-seen order.
     */
    private static <T> void addOnce(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * The earlier choice while it is still offered, else the first entry.
     */
    private static <T> T pick(List<T> list, T previous) {
        // A previous choice that is null or no longer offered gives an index of -1, which max
        // raises to 0, so the first entry is returned. The list must not be empty.
        int index = previous == null ? -1 : list.indexOf(previous);
        return list.get(Math.max(index, 0));
    }
}
