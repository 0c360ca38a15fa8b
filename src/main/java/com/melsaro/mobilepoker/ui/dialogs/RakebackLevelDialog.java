/*
 * Lists the rakeback levels for the player's default currency, one coloured row each. The
 * container is kept when the view is built and filled once PokerData is available. The player's
 * current level is matched by its number against the status for that currency; that row is bold
 * and shows the reward percentage.
 */
package com.melsaro.mobilepoker.ui.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.util.FormattingUtil;

/**
 * Lists the rakeback levels of the player's default currency, the player's own level in bold with
 * its reward percentage.
 */
public class RakebackLevelDialog extends StockAlertDialogFragment {
    /**
     * Filled in code, not in the layout, because the rows depend on the server's level structures.
     */
    private LinearLayout levelsContainer;

    @Override
    protected Dialog onDialogViewCreated(View view, AlertDialog.Builder builder, Bundle savedInstanceState) {
        levelsContainer = view.findViewById(R.id.rakebackLevelsContainer);
        view.findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
        return builder.create();
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Only the default currency's levels and status are shown.
        int currencyId = pokerData.getDefaultCurrency().getId();
        // May be null; then no row is bold and every row shows just the level name.
        PlayerLevelStatusData status = pokerData.getPlayerLevelStatusForCurrency(currencyId);
        // Cleared first so that a repeated call replaces the rows instead of adding a second set.
        levelsContainer.removeAllViews();
        for (RakebackLevelStructure structure : pokerData.getRakebackLevelStructures()) {
            // Structures for other currencies are skipped.
            if (structure.getCurrency() != currencyId) {
                continue;
            }
            for (RakebackLevel level : structure.getRakebackLevelList()) {
                TextView row = new TextView(getContext());
                row.setTextColor(level.getColor(getContext()));
                // TextView.setPadding takes pixels, so the 8 is not scaled to screen density.
                row.setPadding(0, 8, 0, 8);
                // Levels are matched by number, so a status level missing from the list highlights
                // nothing.
                if (status != null && status.getLevel() == level.getLevel()) {
                    row.setTypeface(Typeface.DEFAULT_BOLD);
                    row.setText(getString(R.string.rakeback_level_with_percentage, level.getName(),
                            FormattingUtil.getFormattedValue(status.getRewardPercentage())));
                } else {
                    row.setText(level.getName());
                }
                levelsContainer.addView(row);
            }
            // Only the first structure of the currency is drawn, even when more than one matches.
            break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.rakeback_level_dialog_layout;
    }
}
