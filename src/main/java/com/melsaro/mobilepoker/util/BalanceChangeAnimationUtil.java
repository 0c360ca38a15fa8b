package com.melsaro.mobilepoker.util;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Shows how much a balance changed ("+500" in green, "-300" in red) in a text view that floats up
 * and fades out.
 */
public class BalanceChangeAnimationUtil {

    /**
     * oldBalance is the text the balance view showed before; nothing shows when it was empty (the
     * first balance) or the amount did not change.
     */
    public static void animateBalanceChanged(String oldBalance, CurrencyBalanceData newBalance, PokerTextView changeTextView, long duration) {
        if (TextUtils.isEmpty(oldBalance)) {
            return;
        }
        double change = FormattingUtil.getValueFromString(newBalance.getUserFriendlyValue()).doubleValue()
                - FormattingUtil.getValueFromString(oldBalance).doubleValue();
        if (change == 0) {
            return;
        }
        changeTextView.animate().cancel();
        changeTextView.setText((change > 0 ? "+" : "") + FormattingUtil.getFormattedValue(change, true));
        changeTextView.setTextColor(ContextCompat.getColor(changeTextView.getContext(), change > 0 ? R.color.green : R.color.red));
        changeTextView.setAlpha(1f);
        changeTextView.setTranslationY(0f);
        changeTextView.setVisibility(View.VISIBLE);
        changeTextView.animate()
                .alpha(0f)
                .translationY(-changeTextView.getHeight())
                .setDuration(duration)
                .withEndAction(() -> changeTextView.setVisibility(View.INVISIBLE));
    }
}
