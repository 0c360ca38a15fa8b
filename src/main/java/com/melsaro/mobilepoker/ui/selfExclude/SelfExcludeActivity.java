/*
 * Sends a self-exclusion request for a period the player picks and shows the server's reply.
 * initActivityViews builds one radio button per period. The exclude button opens a confirmation
 * dialog, and only the dialog's OK disables the button and sends SelfExcludeRequest with the day
 * count. onSelfExclusion then shows the excluded-until date on success or a failure text, and
 * enables the button again only on failure.
 */
package com.melsaro.mobilepoker.ui.selfExclude;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.SelfExcludeRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.SelfExclusionCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.TournamentUtil;

/**
 * The player picks a period, confirms it, and the request goes to the server; its answer is shown
 * here.
 */
public class SelfExcludeActivity extends StockActivity implements SelfExclusionCallback {
    /**
     * Each value also serves as its radio button's id, so the values must stay distinct and must
     * not be -1, which RadioGroup returns when nothing is checked.
     */
    private static final int[] PERIODS_IN_DAYS = {1, 7, 30, 90, 180, 365};

    private PokerButton excludeButton;
    private PokerTextView status;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        RadioGroup periods = findViewById(R.id.self_exclude_periods);
        excludeButton = findViewById(R.id.self_exclude_button);
        status = findViewById(R.id.self_exclude_status);
        for (int days : PERIODS_IN_DAYS) {
            RadioButton period = new AppCompatRadioButton(this);
            // The number of days is the button's id, so the checked id is the period.
            period.setId(days);
            period.setTextColor(getResources().getColor(R.color.lobby_text, getTheme()));
            period.setText(getString(R.string.self_exclude_days, days));
            periods.addView(period);
        }
        // Checking the first period up front means the click reads a day count rather than the
        // group's -1 for no selection.
        periods.check(PERIODS_IN_DAYS[0]);
        excludeButton.setOnClickListener(v -> confirm(periods.getCheckedRadioButtonId()));
    }

    /**
     * The day count goes into the confirmation text and, if confirmed, into the request.
     * Cancelling sends nothing and leaves the button enabled.
     */
    private void confirm(int days) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.self_exclude_confirm, days))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Disabling the button before sending stops a second request from being
                    // started while this one awaits its reply.
                    excludeButton.setEnabled(false);
                    sendMessage(SelfExcludeRequest.create(days));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onSelfExclusion(SelfExcludeData data) {
        // A success keeps the button disabled; a failure enables it again for another attempt.
        excludeButton.setEnabled(!data.isSuccess());
        status.setText(data.isSuccess()
                ? getString(R.string.self_excluded_until, TournamentUtil.dateToLobbyString(TournamentUtil.parseDate(data.getExcludedUntil())))
                : getString(R.string.self_exclude_failed));
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.self_exclusion);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.self_exclude_layout;
    }
}
