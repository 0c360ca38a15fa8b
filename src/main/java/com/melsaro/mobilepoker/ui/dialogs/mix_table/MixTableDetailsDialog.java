/*
 * Shows the details of one mixed ring table: its name, seat and waiting counts, rotation interval
 * and a list of its game variants. onDialogViewCreated reads the table id and a show-buttons flag,
 * then binds the views. onGameServiceConnected finds the ring summary or closes the dialog, stores
 * its currency and fills the header. It then either uses cached mix details or requests them from
 * the server and shows a loader. onMixTableDetails, the MixTableDetailsCallback entry point, hides
 * the loader and builds the variant list, whose rows are filled by bindItem through viewBinder.
 * The take-seat button sends a local join request for the table as a ring table.
 */
package com.melsaro.mobilepoker.ui.dialogs.mix_table;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableGameVariantData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MixTableDetailsRequest;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

public class MixTableDetailsDialog extends StockAlertDialogFragment implements MixTableDetailsCallback {
    /**
     * Argument keys written by makeBundle and read in onDialogViewCreated.
     */
    private static final String TABLE_ID = "table_id";
    private static final String SHOW_BUTTONS = "show_buttons";

    private int tableId;
    private PokerTextView tableNameTextView;
    private PokerTextView numOfPlayersTextView;
    private PokerTextView rotateEveryTextView;
    private RecyclerView variantsRecyclerView;
    private ProgressBar loaderProgressBar;
    /**
     * Set in onGameServiceConnected and read by formatCurrency. It must be assigned before any
     * variant row is bound, because every amount is formatted through it.
     */
    private CurrencyData currency;

    /**
     * Builds the arguments this dialog expects. The Bundle is sized for exactly the two entries it
     * holds.
     */
    public static Bundle makeBundle(int tableId, boolean showButtonsView) {
        Bundle args = new Bundle(2);
        args.putInt(TABLE_ID, tableId);
        args.putBoolean(SHOW_BUTTONS, showButtonsView);

        return args;
    }

    /**
     * Only item holders are filled. Header and empty holders keep whatever their layouts inflate
     * with.
     */
    private final AbstractRecyclerViewBinder<MixTableGameVariantData> viewBinder = new AbstractRecyclerViewBinder<MixTableGameVariantData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, MixTableGameVariantData data, int position) {
            if (holder instanceof MixTableVariantItemHolderFactory.ItemViewHolder) {
                bindItem(((MixTableVariantItemHolderFactory.ItemViewHolder) holder), data, position);
            }
        }
    };


    private void bindItem(@NonNull MixTableVariantItemHolderFactory.ItemViewHolder holder, @NonNull MixTableGameVariantData data, int position) {
        // The row label is the adapter position, a period and a space, then the variant title. For
        // example, position 2 gives "2. " followed by the title.
        holder.variantTextView.setText(position + ". " + PokerUtil.getVariantTitle(getContext(), data.getVariant()));
        holder.limitTextView.setText(PokerUtil.getLimitTitle(getContext(), data.getLimit()));

        // An ante of zero or less is shown as a dash instead of an amount. The bring-in check
        // below follows the same rule.
        if (data.getAnte() > 0) {
            holder.anteTextView.setText(formatCurrency(data.getAnte()));
        } else {
            holder.anteTextView.setText("-");
        }

        if (data.getBringIn() > 0) {
            holder.bringInTextView.setText(formatCurrency(data.getBringIn()));
        } else {
            holder.bringInTextView.setText("-");
        }

        // Big blind is shown as twice the small blind
        holder.blindsTextView.setText(formatCurrency(data.getBlind()) + "/" + formatCurrency(data.getBlind() * 2L));
    }

    /**
     * Every amount in a row goes through the currency stored for this table.
     */
    private String formatCurrency(long value) {
        return currency.getUserFriendlyValue(value, true);
    }

    @Override
    protected int getLayout() {
        return R.layout.mix_table_details_dialog_layout;
    }

    @Override
    protected Drawable getBackground() {
        // A transparent background leaves the dialog's look entirely to the inflated layout.
        return new ColorDrawable(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        tableId = getArguments().getInt(TABLE_ID);
        // When the flag is absent it defaults to true, so both buttons are shown.
        boolean showButtonsView = getArguments().getBoolean(SHOW_BUTTONS, true);

        variantsRecyclerView = view.findViewById(R.id.variantsRecyclerView);
        tableNameTextView = view.findViewById(R.id.tableNameTextView);
        numOfPlayersTextView = view.findViewById(R.id.numOfPlayersTextView);
        rotateEveryTextView = view.findViewById(R.id.rotateEveryTextView);
        loaderProgressBar = view.findViewById(R.id.loaderProgressBar);

        View cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> dismiss());

        View takeSeatButton = view.findViewById(R.id.takeSeatButton);
        // The take-seat and cancel buttons are shown or hidden together by the same flag.
        takeSeatButton.setVisibility(showButtonsView ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(!showButtonsView ?  View.GONE : View.VISIBLE);
        takeSeatButton.setOnClickListener(v -> {
            openTable(tableId);
            dismiss();
        });

        return builder.create();
    }

    private void openTable(int tableId) {
        getStockActivity().sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
    }

    @Override
    protected void onGameServiceConnected(PokerData data) {
        super.onGameServiceConnected(data);

        // Without a summary for the stored id there is nothing to display, so the dialog closes
        // before touching any view.
        RingSummariesData ringSummaries = data.getRingSummaries(tableId);
        if (ringSummaries == null) {
            dismiss();
            return;
        }

        // The currency is stored before any details are applied, because onMixTableDetails may run
        // right below and bind rows that format amounts.
        currency = data.getCurrencyForId(ringSummaries.getCurrency());

        updateTableDataUI(ringSummaries);

        MixTableDetailsData details = ringSummaries.getMixTableDetailsData();

        // Details are requested from the server when not cached yet
        if (details == null) {
            // The loader stays visible until onMixTableDetails receives non-null details.
            getStockActivity().sendMessage(MixTableDetailsRequest.create(tableId));
            displayLoader(true);
        } else {
            onMixTableDetails(details);
        }
    }

    private void displayLoader(boolean display) {
        loaderProgressBar.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void mixTableVariantUpdated(TableData tableData) {
    }

    @Override
    public void onMixTableDetails(@Nullable MixTableDetailsData details) {
        // Null details are ignored, so the loader and any earlier list stay as they are.
        if (details == null) {
            return;
        }
        displayLoader(false);
        rotateEveryTextView.setText(getString(R.string.rotate_every_with_placeholder, details.getRotateEvery()));
        setupRecyclerView(details.getTables());
    }


    /**
     * Each call installs a new layout manager and adapter. The divider is added only when no
     * decoration exists yet, so repeated calls do not stack dividers.
     */
    private void setupRecyclerView(List<MixTableGameVariantData> variantsList) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        variantsRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                variantsRecyclerView.getContext(),
                layoutManager.getOrientation());
        if (variantsRecyclerView.getItemDecorationCount() == 0) variantsRecyclerView.addItemDecoration(dividerItemDecoration);

        final ListRecyclerAdapter<MixTableGameVariantData> adapter = new ListRecyclerAdapter<>(
                new MixTableVariantItemHolderFactory(), viewBinder, true);
        variantsRecyclerView.setAdapter(adapter);
        adapter.notify(variantsList);
    }

    /**
     * The waiting part is appended only when at least one player waits. For example, 4 of 6 seated
     * with 2 waiting gives the players text, " • ", then the waiting text. With 0 waiting, only
     * the players text is shown.
     */
    private void updateTableDataUI(RingSummariesData tableData) {
        tableNameTextView.setText(tableData.getName());

        int playerCount = tableData.getPlayerCount();
        int maxPlayers = tableData.getMaxPlayers();
        int waitingList = tableData.getWaitingList();

        String players = getString(R.string.players_with_placeholder, playerCount, maxPlayers);
        String waiting = getString(R.string.players_waiting_with_placeholder, waitingList);

        StringBuilder playerInfoBuilder = new StringBuilder(players);
        if (waitingList > 0) {
            playerInfoBuilder.append(" • ").append(waiting);
        }
        numOfPlayersTextView.setText(playerInfoBuilder);
    }
}
