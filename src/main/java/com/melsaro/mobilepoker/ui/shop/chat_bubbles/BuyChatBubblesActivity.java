/*
 * Screen for buying chat bubbles. It shows the user's emotiken balance above a paged list supplied
 * by ChatBubbleAdapter, with an action-bar theme and a single layout for every orientation. The
 * balance is set when the game service connects and again whenever the service reports a change
 * through the callback. Each update animates the difference from the text currently shown.
 */
package com.melsaro.mobilepoker.ui.shop.chat_bubbles;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.EmotikenBalanceCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.BalanceChangeAnimationUtil;

public class BuyChatBubblesActivity extends StockActivity implements EmotikenBalanceCallback {

    private static final long ANIMATION_DURATION = 1500L;

    private PokerTextView balanceTextView;
    private PokerTextView balanceChangedTextView;

    @Override
    protected void initActivityViews(ScreenOrientation orientation, @Nullable Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);

        // Both text views are kept in fields because every balance update reads the old text and
        // writes the new one.
        balanceTextView = findViewById(R.id.bubbleBalanceTextView);
        balanceChangedTextView = findViewById(R.id.bubbleBalanceChangedTextView);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        updateBalance(pokerData.getEmotikenBalance());
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new ChatBubbleAdapter(getSupportFragmentManager());
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_chat_bubbles);
    }

    @Override
    public void onEmotikenBalanceChanged(final CurrencyBalanceData balance) {
        updateBalance(balance);
    }

    public void updateBalance(CurrencyBalanceData balance) {
        if (balance != null) {
            // The old text is read before it is replaced, so the animation compares the previously
            // shown value with the new balance; swapping the two lines would compare the new value
            // with itself.
            BalanceChangeAnimationUtil.animateBalanceChanged(balanceTextView.getText().toString(), balance, balanceChangedTextView, ANIMATION_DURATION);
            balanceTextView.setText(balance.getUserFriendlyValue());
        } else {
            // A null balance shows 0 and skips the animation.
            balanceTextView.setText(String.valueOf(0));
        }
    }


    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.activity_buy_chat_bubbles;
    }
}
