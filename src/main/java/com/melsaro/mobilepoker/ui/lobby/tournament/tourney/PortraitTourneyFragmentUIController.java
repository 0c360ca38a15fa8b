/*
 * Portrait variant of the tournament list controller, which supplies
 * PortraitTourneyItemHolderFactory and adds a strip of feature icons to each row. After the base
 * class has bound the text, timer and ticket mark, the row's icon container gets each of six
 * feature icons shown or hidden from the tournament summary. Tapping that container opens the
 * lobby legend dialog.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

class PortraitTourneyFragmentUIController extends TourneyFragmentUIController {

    public PortraitTourneyFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new PortraitTourneyItemHolderFactory();
    }

    @Override
    protected void onBindItem(TourneyItemHolderFactory.CommonItemViewHolder itemViewHolder, TournamentSummaries tableData) {
        // The shared binding runs first, so the icon setup below only adds to an already filled
        // row.
        super.onBindItem(itemViewHolder, tableData);
        // This cast relies on PortraitTourneyItemHolderFactory creating the ITEM holders. Any
        // other holder class here throws ClassCastException.
        final PortraitTourneyItemHolderFactory.PortraitItemViewHolder portraitItemViewHolder = (PortraitTourneyItemHolderFactory.PortraitItemViewHolder) itemViewHolder;
        setupIcons(tableData, portraitItemViewHolder.gameIconsContainer);
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row.
        portraitItemViewHolder.gameIconsContainer.setOnClickListener(v -> stockActivity.showPokerDialog(LobbyLegendDialog.class));
    }

    /**
     * Sets all six icons on every bind, which matters because recycled holders keep the visibility
     * from their earlier row; for example a row with bounty 0 bound after a row with bounty 5
     * hides the bounty icon again. GONE lets the remaining icons close up. The container must hold
     * all six ids, since a missing one leaves a null view here.
     */
    private void setupIcons(TournamentSummaries table, ViewGroup touchableContainer) {
        final View doubleRebuyIcon = touchableContainer.findViewById(R.id.lobby_icon_double_rebuy);
        final View reBuyIcon = touchableContainer.findViewById(R.id.lobby_icon_rebuy);
        final View fastIcon = touchableContainer.findViewById(R.id.lobby_icon_fast);
        final View lateRegistrationIcon = touchableContainer.findViewById(R.id.lobby_icon_late_registration);
        final View reEntryIcon = touchableContainer.findViewById(R.id.lobby_icon_re_entry);
        final View bountyIcon = touchableContainer.findViewById(R.id.lobby_icon_bounty);

        doubleRebuyIcon.setVisibility(table.isDoubleRebuy() ? View.VISIBLE : View.GONE);
        // Rebuy limit and late registration duration are numbers rather than flags: any value
        // above zero shows the icon, and zero or less hides it.
        reBuyIcon.setVisibility(table.getReBuyNbLimit() > 0 ? View.VISIBLE : View.GONE);
        fastIcon.setVisibility(table.isFast() ? View.VISIBLE : View.GONE);
        lateRegistrationIcon.setVisibility(table.getLateRegistrationDuration() > 0 ? View.VISIBLE : View.GONE);
        reEntryIcon.setVisibility(table.isReEntry() ? View.VISIBLE : View.GONE);
        bountyIcon.setVisibility(table.getBounty() > 0 ? View.VISIBLE : View.GONE);
    }

}
