/*
 * Lists the player's recent hands as plain text rows in a container that each subclass names by
 * id. init stores the member id and finds the container, so it must run before updateData.
 * updateData clears the container and builds one row per hand, showing id, table name and date,
 * coloured green when the hand's winner id equals that member id. Null skips both steps.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Fills the hand history drawer with the player's last hands, the hands the player won in green.
 * Subclasses name the container of the rows.
 */
public abstract class HandHistoryUIController {
    private ViewGroup container;
    private int memberId;

    public void init(StockActivity activity, int memberId) {
        this.memberId = memberId;
        container = activity.findViewById(getContainerId());
    }

    public void updateData(HandHistoryData handHistoryData) {
        // Old rows are removed first, so each update shows exactly the hands given.
        container.removeAllViews();
        for (HandHistoryData.Hand hand : handHistoryData.getHands()) {
            TextView row = new TextView(container.getContext());
            // Padding is in pixels: 8 above and 8 below each row.
            row.setPadding(0, 8, 0, 8);
            row.setText(container.getContext().getString(R.string.hand_history_row, hand.getHandId(),
                    hand.getTableName(), hand.getDate()));
            row.setTextColor(ContextCompat.getColor(container.getContext(),
                    hand.getWinnerId() == memberId ? R.color.green : R.color.lobby_text));
            container.addView(row);
        }
    }

    protected abstract int getContainerId();

    public static class Null extends HandHistoryUIController {
        @Override
        public void init(StockActivity activity, int memberId) {
        }

        @Override
        public void updateData(HandHistoryData handHistoryData) {
        }

        @Override
        protected int getContainerId() {
            return 0;
        }
    }
}
