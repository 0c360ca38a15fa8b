package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.PlayerAlignmentRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * The lobby's external alignment button: shown while the server says alignment is active; a tap
 * asks the server for the link, which the lobby then opens.
 */
public class ExternalAlignmentUIController {
    private View button;

    public void init(StockActivity activity) {
        button = activity.findViewById(R.id.external_alignment_button);
        button.setOnClickListener(v -> activity.sendMessage(PlayerAlignmentRequest.create()));
    }

    public void updateVisibility(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class Null extends ExternalAlignmentUIController {
        @Override
        public void init(StockActivity activity) {
        }

        @Override
        public void updateVisibility(boolean visible) {
        }
    }
}
