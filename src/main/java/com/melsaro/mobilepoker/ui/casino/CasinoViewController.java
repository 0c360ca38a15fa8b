/*
 * Fills the lobby's casino_container with one button per casino. The container is hidden when
 * there are none. The Null subclass leaves the layout untouched.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * One lobby button per casino the server offers; a tap opens the casino's page in the browser.
 */
public class CasinoViewController {

    public void init(StockActivity activity, List<CasinoInfoData> casinos) {
        ViewGroup container = activity.findViewById(R.id.casino_container);
        // Clearing first means calling init again replaces the buttons instead of adding a second
        // set.
        container.removeAllViews();
        // A null list and an empty list are treated the same way.
        if (casinos == null || casinos.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (CasinoInfoData casino : casinos) {
            PokerButton button = new PokerButton(activity);
            button.setText(casino.getName());
            // Each listener captures its own casino, so every button opens its own URL.
            button.setOnClickListener(v -> AndroidUtil.openUrl(activity, casino.getUrl()));
            container.addView(button);
        }
    }

    public static class Null extends CasinoViewController {
        @Override
        public void init(StockActivity activity, List<CasinoInfoData> casinos) {
        }
    }
}
