/*
 * Builds and drives the RecyclerView of tournament rows shared by the portrait and landscape
 * lobbies. initView creates the adapter from the subclass's holder factory and viewBinder; init
 * then stores the callback, tickets, currency and refresh timeout. updateData(List) hands new
 * summaries to the adapter, which calls back into viewBinder for each row's type and binding. Each
 * row shows name, player count, buy-in, limit, variant, a registered or ticket mark, and either a
 * status string or a live countdown to the start. Currency and tickets are shared state read on
 * every bind, so a ticket change rebinds all rows.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.Date;
import java.util.List;

abstract class TourneyFragmentUIController extends StockUIController<Object> {
    /**
     * Read by every row bind for buy-in and guaranteed prize formatting; init and setCurrency both
     * replace it.
     */
    CurrencyData currencyData;
    ListRecyclerAdapter<TournamentSummaries> recyclerAdapter;
    TourneyFragmentCallback tourneyFragmentCallback;
    RecyclerView recyclerView;
    /**
     * Checked per row to decide whether the ticket mark is shown.
     */
    protected List<Ticket> tickets;
    /**
     * Bridges the adapter to this controller: it chooses each row's view type and routes binding
     * by holder class.
     */
    final AbstractRecyclerViewBinder<TournamentSummaries> viewBinder = new AbstractRecyclerViewBinder<TournamentSummaries>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, TournamentSummaries data) {
            // EmptyItemViewHolder matches neither branch, so hidden rows get no binding and keep
            // their layout as inflated.
            if (holder instanceof TourneyItemHolderFactory.CommonItemViewHolder) {
                onBindItem(((TourneyItemHolderFactory.CommonItemViewHolder) holder), data);
            } else if (holder instanceof TourneyItemHolderFactory.EmptyViewHolder) {
                onBindEmptyView(((TourneyItemHolderFactory.EmptyViewHolder) holder));
            }
        }

        // This only ever returns ITEM or EMPTY_ITEM. EMPTY is never produced here.
        @Override
        public int getItemType(int position) {
            final TournamentSummaries item = recyclerAdapter.getItem(position);
            // hidden tournaments get the empty item layout, others the regular item
            return item.getStatus2() == TourneyStatus.HIDDEN.getValue() ? RecyclerItemType.EMPTY_ITEM : RecyclerItemType.ITEM;
        }

    };

    public TourneyFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);

    }

    /**
     * Expects initView to have run, because recyclerAdapter is created there and used on the last
     * line.
     */
    public void init(TourneyFragmentCallback tourneyFragmentCallback, List<Ticket> tickets, int tableRefreshTimeout,
                     CurrencyData currencyData) {
        this.currencyData = currencyData;
        this.tourneyFragmentCallback = tourneyFragmentCallback;
        this.tickets = tickets;
        this.recyclerAdapter.setRefreshTimeout(tableRefreshTimeout);
    }

    @Override
    public void initView(View view) {
        // A new adapter is made for each view, so a recreated view starts with an empty list until
        // data arrives.
        recyclerAdapter = new ListRecyclerAdapter<>(getItemHolderFactory(), viewBinder);

        recyclerView = view.findViewById(R.id.table_item_list_recycler_view);
        recyclerView.setAdapter(recyclerAdapter);
        setupRecyclerView(recyclerView, view.getContext());
    }

    protected void setBuyInTitle(TournamentSummaries table, PokerTextView buyIn) {
        buyIn.setText(table.getFormattedBuyInTitle(buyIn.getContext(), currencyData, false));
    }

    /**
     * Binds every field from scratch on each call because holders are recycled; anything not reset
     * here would show the previous row's values.
     */
    protected void onBindItem(TourneyItemHolderFactory.CommonItemViewHolder itemViewHolder, TournamentSummaries tableData) {
        // The listener captures this row's id, so a recycled holder opens the tournament it now
        // shows.
        itemViewHolder.itemContainer.setOnClickListener(v -> onItemClick(tableData.getId()));
        final Context context = itemViewHolder.itemContainer.getContext();
        itemViewHolder.tableName.setText(tableData.getName());
        final int textColorId = PokerUtil.getLobbyColorId(tableData.getColor(), itemViewHolder.tableName.getContext());
        final int textColor = itemViewHolder.tableName.getContext().getResources().getColor(textColorId);
        itemViewHolder.tableName.setTextColor(textColor);
        itemViewHolder.playerNumber.setText(String.valueOf(tableData.getNbPlayerRegistered()));
        setBuyInTitle(tableData, itemViewHolder.buyIn);
        // guaranteed and date are optional in a row layout and are null-checked; the other views
        // are required.
        if (itemViewHolder.guaranteed != null) {
            itemViewHolder.guaranteed.setText(currencyData.getUserFriendlyValue(tableData.getPrizeGuaranteed()));
        }
        itemViewHolder.limit.setText(PokerUtil.getLimitTitle(context, tableData.getLimit()));
        if (itemViewHolder.date != null) {
            itemViewHolder.date.setText(TournamentUtil.dateToLobbyString(TournamentUtil.parseDate(tableData.getDateStarting())));
        }
        final int variantTitle = Filters.getResIdForFilterValue(tableData.getVariant(), Filters.VARIANT_ID);
        final String gameName = itemViewHolder.itemView.getContext().getResources().getString(variantTitle);
        itemViewHolder.variant.setText(gameName);

        // Positive when the start is still ahead. CountDownTimer reads it as milliseconds, so a
        // start 90 seconds away gives 90000 and a countdown below.
        final long timeDifference = TournamentUtil.getTimeDifference(new Date(), TournamentUtil.parseDate(tableData.getDateStarting()));

        // Clears the text and stops any countdown left from the holder's earlier row; otherwise
        // that timer would keep writing the old row's time into this one.
        itemViewHolder.timer.setText("");
        if (itemViewHolder.countDownTimer != null) {
            itemViewHolder.countDownTimer.cancel();
        }
        final boolean hasTicket = PokerUtil.hasTicketForTournament(tableData.getTicketId(),tickets);
        // Starts hidden, then shows the checkmark if registered, or else the ticket icon if a
        // matching ticket exists; registration wins when both apply.
        AndroidUtil.makeViewInvisible(itemViewHolder.ticketOrRegisteredImageView);
        if (tableData.getImRegistered()) {
            AndroidUtil.showView(itemViewHolder.ticketOrRegisteredImageView);
            itemViewHolder.ticketOrRegisteredImageView.setImageResource(R.drawable.checkmark);
        } else if (hasTicket) {
            AndroidUtil.showView(itemViewHolder.ticketOrRegisteredImageView);
            itemViewHolder.ticketOrRegisteredImageView.setImageResource(R.drawable.ticket);
        }


        // Statuses not listed in the switch, such as HIDDEN, leave the timer text empty.
        if (timeDifference <= 0) {
            final TourneyStatus tourneyStatus = TourneyStatus.getByValue(tableData.getStatus2());
            switch (tourneyStatus) {
                case COMPLETED:
                    itemViewHolder.timer.setText(context.getResources().getString(R.string.lobby_status_completed));
                    break;
                case REGISTRATION_OPEN:
                    itemViewHolder.timer.setText(R.string.lobby_status_open);
                    break;
                case ANNOUNCED:
                    itemViewHolder.timer.setText(R.string.lobby_status_announced);
                    break;
                case CANCELED:
                    itemViewHolder.timer.setText(R.string.lobby_status_canceled);
                    break;
                case RUNNING_REGISTRATION_CLOSED:
                    itemViewHolder.timer.setText(R.string.lobby_status_running);
                    break;
                case RUNNING_WITH_LATE_REGISTRATION:
                    itemViewHolder.timer.setText(R.string.lobby_status_running_late);
                    break;
            }

        } else {
            // Ticks every 500 ms and is stored on the holder so the next bind can cancel it.
            itemViewHolder.countDownTimer = new CountDownTimer(timeDifference, 500L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stops the timer once the fragment is detached, so no text is set on views
                    // that are no longer shown.
                    if (!tourneyFragmentCallback.isFragmentAdded()) {
                        cancel();
                        return;
                    }
                    itemViewHolder.timer.setText(TournamentUtil.printDifferenceForLobby(millisUntilFinished, context.getResources()));

                }

                @Override
                public void onFinish() {
                    // After the countdown ends the row shows this text until it is rebound; the
                    // status string from the switch above only appears on a later bind.
                    itemViewHolder.timer.setText(context.getString(R.string.starting_soon));
                }

            }.start();

        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which also cancels and restarts each row's
     * countdown.
     */
    public void onNewTickets(List<Ticket> tickets) {
        this.tickets = tickets;
        recyclerAdapter.notifyDataSetChanged();
    }

    private void onBindEmptyView(TourneyItemHolderFactory.EmptyViewHolder emptyViewHolder) {
        emptyViewHolder.title.setText(R.string.no_tables_available);
    }

    /**
     * Vertical linear list with a divider drawn in the layout manager's own orientation.
     */
    void setupRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                layoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    void onItemClick(int tableId) {
        // Always tagged TableType.TOURNAMENT, whatever subclass is in use.
        stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tableId, TableType.TOURNAMENT));
    }

    @Override
    public void updateData(Object data) {

    }

    public void updateData(List<TournamentSummaries> data) {
        // Row types and bindings for the new list come from viewBinder when the adapter applies
        // it.
        recyclerAdapter.notifyWithDelay(data, true);
    }

    public void setCurrency(CurrencyData currencyData) {
        // The tournament flag is set on a new CurrencyData built from the argument, and that new
        // object is what rows format with.
        this.currencyData = new CurrencyData(currencyData);
        this.currencyData.setTournament(true);

    }

    /**
     * Called once per initView to build the adapter's holder factory.
     */
    protected abstract ItemHolderFactory getItemHolderFactory();

    /**
     * Lets row timers check that the host fragment is still attached before they update text.
     */
    public interface TourneyFragmentCallback {

        boolean isFragmentAdded();

    }
}
