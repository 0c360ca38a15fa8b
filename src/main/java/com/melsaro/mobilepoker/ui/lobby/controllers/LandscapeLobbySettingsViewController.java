/*
 * Shows the landscape drawer's balance, loyalty points and money-on-table figures, read from views
 * inside the left navigation view. init must run before updateBalance, because it finds and stores
 * those three text views. init also shows or hides the loyalty section from the drawer settings.
 * updateBalance then fills the text views from the balance entries of the active currency only.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import androidx.annotation.NonNull;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class LandscapeLobbySettingsViewController extends LobbySettingsViewController
{
    private PokerTextView balance;
    private PokerTextView points;
    private PokerTextView moneyOnTable;

    @Override public void init( @NonNull final StockActivity activity, LobbyDrawerSettings lobbyDrawerSettings )
    {
        super.init( activity, lobbyDrawerSettings );
        View navigationView = activity.findViewById( R.id.nav_view_left );
        balance = navigationView.findViewById( R.id.navigation_item_available_number );
        points = navigationView.findViewById( R.id.navigation_item_points_number );
        moneyOnTable = navigationView.findViewById( R.id.navigation_item_on_table_number );
        // The loyalty container and its divider are driven by the same flag, so they are always
        // shown or hidden together.
        navigationView.findViewById( R.id.loyalty_container ).setVisibility( lobbyDrawerSettings.isShowLoyaltyPoints() ? View.VISIBLE : View.GONE );
        navigationView.findViewById( R.id.loyalty_divider ).setVisibility( lobbyDrawerSettings.isShowLoyaltyPoints() ? View.VISIBLE : View.GONE );
    }

    @Override
    public void updateBalance( final List<CurrencyBalanceData> balances, @NonNull final CurrencyData activeToken,
        final boolean showLoyaltyPoints )
    {
        // Only CASH_ON_TABLE entries add to this sum; other types set their text directly.
        float totalMoneyOnTable = 0;
        for( CurrencyBalanceData balanceData : balances )
        {
            // Each branch also requires the entry's currency id to equal the active token's id, so
            // balances in other currencies are skipped. If two CASH entries match, the later one
            // in the list overwrites the text.
            if( balanceData.getCurrencyId() == activeToken.getId() && balanceData.getType() == AccountType.CASH )
            {
                balance.setText( balanceData.getUserFriendlyValue() );
            }
            else if( balanceData.getCurrencyId() == activeToken.getId() && balanceData.getType() == AccountType.POINTS )
            {
                // Points are formatted from the raw value, while cash uses the entry's own
                // user-friendly text.
                points.setText( FormattingUtil.getFormattedValue( balanceData.getValue() ) );
            }
            else if( balanceData.getCurrencyId() == activeToken.getId() && balanceData.getType() == AccountType.CASH_ON_TABLE )
            {
                // Each entry adds its magnitude, so values -20 and 30 give a total of 50.
                totalMoneyOnTable += Math.abs( balanceData.getValue() );
            }
        }
        // Runs after the loop whatever matched, so with no matching on-table entries the field
        // shows zero formatted by the active token.
        moneyOnTable.setText( activeToken.getUserFriendlyValue( totalMoneyOnTable, true ) );
    }
}
