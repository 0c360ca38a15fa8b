/*
 * Portrait variant of the Sit & Go lobby controller. It uses the portrait holder factory. After
 * the base binding of each row, it adds a strip of game-feature icons whose visibility follows the
 * tournament summary. Tapping the strip opens the lobby legend dialog.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

public class PortraitSitNGoFragmentUIController extends SitNGoFragmentUIController {

	public PortraitSitNGoFragmentUIController(StockActivity stockActivity, TableType tableType) {
		super(stockActivity, tableType);
	}

	@Override
	protected ItemHolderFactory getItemHolderFactory() {
		return new PortraitSitNGoItemHolderFactory();
	}

	@Override
	protected void onBindItem(SitNGoItemHolderFactory.CommonItemViewHolder holder, TournamentSummaries tournamentSummaries) {
		super.onBindItem(holder, tournamentSummaries);

		// The cast holds only because getItemHolderFactory returns the portrait factory, whose
		// rows are PortraitItemViewHolder; any other factory would make this throw
		// ClassCastException.
		PortraitSitNGoItemHolderFactory.PortraitItemViewHolder portraitItemViewHolder = (PortraitSitNGoItemHolderFactory.PortraitItemViewHolder) holder;
		setupIcons(tournamentSummaries, portraitItemViewHolder.gameIconsContainer);
		portraitItemViewHolder.gameIconsContainer.setOnClickListener(view -> stockActivity.showPokerDialog(LobbyLegendDialog.class));
	}

	/**
	 * Every icon is set to either VISIBLE or GONE on each bind, so a recycled row never keeps an
	 * icon from the tournament it showed before, and GONE icons take no space in the strip.
	 */
	private void setupIcons(TournamentSummaries tournamentSummaries, ViewGroup viewGroup) {
		View doubleRebuy = viewGroup.findViewById(R.id.lobby_icon_double_rebuy);
		doubleRebuy.setVisibility(tournamentSummaries.isDoubleRebuy() ? View.VISIBLE : View.GONE);

		View rebuy = viewGroup.findViewById(R.id.lobby_icon_rebuy);
		// Count-based icons show for any positive value: a rebuy limit of 0 hides the icon and a
		// limit of 2 shows it. Late registration and bounty follow the same rule.
		rebuy.setVisibility(tournamentSummaries.getReBuyNbLimit() > 0 ? View.VISIBLE : View.GONE);

		View fast = viewGroup.findViewById(R.id.lobby_icon_fast);
		fast.setVisibility(tournamentSummaries.isFast() ? View.VISIBLE : View.GONE);

		View lateRegistrationIcon = viewGroup.findViewById(R.id.lobby_icon_late_registration);
		lateRegistrationIcon.setVisibility(tournamentSummaries.getLateRegistrationDuration() > 0 ? View.VISIBLE : View.GONE);

		View reEntry = viewGroup.findViewById(R.id.lobby_icon_re_entry);
		reEntry.setVisibility(tournamentSummaries.isReEntry() ? View.VISIBLE : View.GONE);

		View bounty = viewGroup.findViewById(R.id.lobby_icon_bounty);
		bounty.setVisibility(tournamentSummaries.getBounty() > 0 ? View.VISIBLE : View.GONE);
	}

}
