/*
 * Binds a list of tournament summaries to a RecyclerView for the lobby of one table type and turns
 * taps into messages. initView must run first: it builds the adapter from the subclass's holder
 * factory and this class's viewBinder, and both updateData and init rely on that adapter. The
 * binder routes each row by holder class, rendering tournament rows through onBindItem and the
 * empty message through onBindEmptyView. Row taps open table details. Register-button taps either
 * send an unregister request followed by a list refresh, or open the registration dialog.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;
import java.util.Locale;

public abstract class SitNGoFragmentUIController {

	/**
	 * Sent with detail-open and list-refresh requests and passed to the registration dialog, so
	 * all of them target the same table type.
	 */
	private final TableType tableType;
	ListRecyclerAdapter<TournamentSummaries> recyclerAdapter;
	RecyclerView recyclerView;
	/**
	 * Read by setBuyInTitle at bind time. setCurrency and init replace it without rebinding, so
	 * new values appear only as rows are next bound.
	 */
	CurrencyData currencyData;
	protected final StockActivity stockActivity;

	public SitNGoFragmentUIController(StockActivity stockActivity, TableType tableType) {
		this.tableType = tableType;
		this.stockActivity = stockActivity;
	}

	/**
	 * Stores the currency as given, without the tournament flag that setCurrency adds. The refresh
	 * timeout is applied only when initView has already built the adapter; otherwise it is
	 * dropped.
	 */
	public void init(int tableRefreshSeconds, CurrencyData currencyData) {
		this.currencyData = currencyData;
		if (recyclerAdapter != null) {
			recyclerAdapter.setRefreshTimeout(tableRefreshSeconds);
		}
	}

	public void initView(View fragmentContainer) {
		recyclerView = fragmentContainer.findViewById(R.id.table_item_list_recycler_view);

		ItemHolderFactory itemHolderFactory = getItemHolderFactory();
		recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);
		recyclerView.setAdapter(recyclerAdapter);
		setupRecyclerView(recyclerView, fragmentContainer.getContext());
	}

	/**
	 * Holders of a class it does not check, such as EmptyItemViewHolder, fall through both
	 * branches and get no binding, so the blank row stays as inflated.
	 */
	final AbstractRecyclerViewBinder<TournamentSummaries> viewBinder = new AbstractRecyclerViewBinder<TournamentSummaries>() {

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, TournamentSummaries item) {
			if (viewHolder instanceof SitNGoItemHolderFactory.CommonItemViewHolder) {
				SitNGoItemHolderFactory.CommonItemViewHolder holder = (SitNGoItemHolderFactory.CommonItemViewHolder) viewHolder;
				onBindItem(holder, item);
			} else if (viewHolder instanceof SitNGoItemHolderFactory.EmptyViewHolder) {
				SitNGoItemHolderFactory.EmptyViewHolder holder = (SitNGoItemHolderFactory.EmptyViewHolder) viewHolder;
				onBindEmptyView(holder);
			}
		}

		@Override
		public int getItemType(int position) {
			// hidden tournaments are bound to the empty item layout
			return recyclerAdapter.getItem(position).getStatus2() == TourneyStatus.HIDDEN.getValue() ? RecyclerItemType.EMPTY_ITEM : RecyclerItemType.ITEM;
		}
	};

	protected abstract ItemHolderFactory getItemHolderFactory();

	/**
	 * Resets each part of the recycled row on every bind. The register button passes through three
	 * steps in order. First it shows a disabled checkmark if the player is registered, or is
	 * hidden otherwise. During REGISTRATION_OPEN, setupRegisterButton overrides that with an
	 * enabled register or unregister icon. Last, a password-protected tournament with no stored
	 * password text hides it. Example: a registered player in an open tournament sees the enabled
	 * unregister icon, not the checkmark.
	 */
	protected void onBindItem(SitNGoItemHolderFactory.CommonItemViewHolder holder, TournamentSummaries tournamentSummaries) {
		holder.itemContainer.setOnClickListener(view -> onItemClick(tournamentSummaries.getId()));

		Context context = holder.itemContainer.getContext();
		holder.tableName.setText(tournamentSummaries.getName());

		// The summary's colour code is mapped to a colour resource, which is then resolved to a
		// colour value for the name text.
		int lobbyColorId = PokerUtil.getLobbyColorId(tournamentSummaries.getColor(), holder.tableName.getContext());
		int color = holder.tableName.getContext().getResources().getColor(lobbyColorId);
		holder.tableName.setTextColor(color);
		// Shows registered players over maximum players; for example, 5 registered of 9 seats
		// gives "5/9".
		holder.playerNumber.setText(String.format(Locale.getDefault(), "%d/%d", tournamentSummaries.getNbPlayerRegistered(), tournamentSummaries.getMaxPlayers()));
		setBuyInTitle(tournamentSummaries, holder.buyIn);

		holder.limit.setText(PokerUtil.getLimitTitle(context, tournamentSummaries.getLimit()));

		int resIdForFilterValue = Filters.getResIdForFilterValue(tournamentSummaries.getVariant(), Filters.VARIANT_ID);
		String variant = holder.itemView.getContext().getResources().getString(resIdForFilterValue);
		holder.variant.setText(variant);

		// Rows are recycled, so the disabled state left by a previously bound registered
		// tournament is cleared before the checks below.
		holder.registerButton.setEnabled(true);

		if (tournamentSummaries.getImRegistered()) {
			holder.registerButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.checkmark, context.getTheme()));
			holder.registerButton.setEnabled(false);
			holder.registerButton.setVisibility(View.VISIBLE);
		} else {
			holder.registerButton.setVisibility(View.GONE);
		}

		// Only the listed statuses set the text; any other status leaves the status view
		// unchanged.
		switch (TourneyStatus.getByValue(tournamentSummaries.getStatus2())) {
			case ANNOUNCED:
				holder.status.setText(R.string.lobby_status_announced);
				break;
			case REGISTRATION_OPEN:
				holder.status.setText(R.string.lobby_status_open);
				setupRegisterButton(holder, tournamentSummaries);
				break;
			case RUNNING_REGISTRATION_CLOSED:
				holder.status.setText(R.string.lobby_status_running);
				break;
			case RUNNING_WITH_LATE_REGISTRATION:
				holder.status.setText(R.string.lobby_status_running_late);
				break;
			case COMPLETED:
				holder.status.setText(R.string.lobby_status_completed);
				break;
			case CANCELED:
				holder.status.setText(R.string.lobby_status_canceled);
				break;
			default:
				break;
		}

		// Runs last: the button is hidden when the tournament has a password and no password text
		// is stored.
		if (tournamentSummaries.hasPassword() && TextUtils.isEmpty(tournamentSummaries.getPassword())) {
			AndroidUtil.hideView(holder.registerButton);
		}
	}

	private void onBindEmptyView(SitNGoItemHolderFactory.EmptyViewHolder holder) {
		holder.title.setText(R.string.no_tables_available);
	}

	void setupRecyclerView(RecyclerView recyclerView, Context context) {
		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);
		// use a linear layout manager
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		// The divider follows the layout manager's orientation, which is vertical by default for
		// LinearLayoutManager, so lines appear between rows.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, ((LinearLayoutManager) layoutManager).getOrientation());
		recyclerView.addItemDecoration(dividerItemDecoration);
	}

	/**
	 * Only reached for REGISTRATION_OPEN rows. It makes the button visible and enabled again,
	 * since onBindItem may have hidden or disabled it, and picks the unregister or register icon
	 * from the registration flag.
	 */
	private void setupRegisterButton(SitNGoItemHolderFactory.CommonItemViewHolder holder, TournamentSummaries tournamentSummaries) {
		Context context = holder.registerButton.getContext();

		holder.registerButton.setVisibility(View.VISIBLE);
		holder.registerButton.setEnabled(true);

		holder.registerButton.setImageDrawable(tournamentSummaries.isImRegistered() ?
			ResourcesCompat.getDrawable(context.getResources(), R.drawable.unregister, context.getTheme()) :
			ResourcesCompat.getDrawable(context.getResources(), R.drawable.register, context.getTheme()));

		// The listener reads the registration flag at click time from the summary bound here.
		// Unregistering sends the server request and then a local fetch for this table type so the
		// list reloads. Registering opens the dialog with the tournament id and the table type
		// value, two entries, matching the Bundle capacity.
		holder.registerButton.setOnClickListener(view -> {
			if (tournamentSummaries.isImRegistered()) {
				stockActivity.sendMessage(TournamentRegistrationRequest.unregister(tournamentSummaries.getId()));
				stockActivity.sendLocalMessage(LocalFetchTablesRequest.create(tableType));
			} else {
				Bundle bundle = new Bundle(2);
				bundle.putInt(TournamentRegistrationDialog.TOURNAMENT_ID, tournamentSummaries.getId());
				bundle.putInt(TournamentRegistrationDialog.KEY_TABLE_TYPE, tableType.getValue());
				TournamentRegistrationDialog.show(stockActivity.getSupportFragmentManager(), bundle);
			}
		});
	}

	/**
	 * Ticket-only tournaments show the ticket-only text instead of an amount; all others format
	 * the buy-in with the current currencyData.
	 */
	protected void setBuyInTitle(TournamentSummaries tableSummaries, PokerTextView pokerTextView) {
		if (tableSummaries.isRegistrationOnlyTickets()) {
			pokerTextView.setText(pokerTextView.getContext().getString(R.string.ticket_only));
		} else {
			pokerTextView.setText(tableSummaries.getBuyInTitle(currencyData));
		}
	}

	/**
	 * Opens details for the tapped tournament, identified by its id within this controller's table
	 * type.
	 */
	void onItemClick(int itemId) {
		stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(itemId, tableType));
	}

	/**
	 * Needs initView to have run, since recyclerAdapter is created there.
	 */
	public void updateData(List<TournamentSummaries> list) {
		recyclerAdapter.notifyWithDelay(list, true);
	}

	/**
	 * The tournament flag is set on the new CurrencyData built from the argument, not on the
	 * argument itself.
	 */
	public void setCurrency(CurrencyData currency) {
		currencyData = new CurrencyData(currency);
		currencyData.setTournament(true);
	}
}
