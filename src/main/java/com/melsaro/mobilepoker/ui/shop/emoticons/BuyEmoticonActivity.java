/*
 * Activity for buying emoticons that shows the user's emotiken balance and animates its changes.
 * The balance is filled in once the game service connects and again whenever the balance callback
 * fires, and both paths go through updateBalance. Layout, pager adapter, theme and title come from
 * the overrides the base StockActivity asks for.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;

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

public class BuyEmoticonActivity extends StockActivity implements EmotikenBalanceCallback {

    /**
     * Duration handed to the balance change animation.
     */
    private static final long ANIMATION_DURATION = 1500;

    private PokerTextView emoticonBalanceTextView;
    private PokerTextView balanceChangedTextView;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        // The base class sets up first; the two balance views are looked up afterwards so
        // updateBalance can use them.
        super.initActivityViews(screenOrientation, savedInstanceState);
        emoticonBalanceTextView = findViewById(R.id.emoticonBalanceTextView);
        balanceChangedTextView = findViewById(R.id.balanceChangedTextView);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        updateBalance(pokerData.getEmotikenBalance());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.activity_buy_emoticon;
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new EmoticonAdapter(getSupportFragmentManager());
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.buy_emoticons);
    }

    @Override
    public void onEmotikenBalanceChanged(CurrencyBalanceData currencyBalanceData) {
        updateBalance(currencyBalanceData);
    }

    /**
     * The animation is given the old text before setText replaces it, so it receives the previous
     * balance alongside the new one. A null balance shows 0 with no animation.
     */
    private void updateBalance(CurrencyBalanceData currencyBalanceData) {
        if (currencyBalanceData != null) {
            BalanceChangeAnimationUtil.animateBalanceChanged(emoticonBalanceTextView.getText().toString(), currencyBalanceData, balanceChangedTextView, ANIMATION_DURATION);
            emoticonBalanceTextView.setText(currencyBalanceData.getUserFriendlyValue());
        } else {
            emoticonBalanceTextView.setText(String.valueOf(0));
        }
    }

}
