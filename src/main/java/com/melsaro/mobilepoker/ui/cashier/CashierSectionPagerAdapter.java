/*
 * Builds the cashier's pages from the skin settings. createSections adds one section, with a fixed
 * id and a translated title, for each page the skin turns on. createFragment turns an id into its
 * page's fragment.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The cashier pages the skin settings enable, in this order.
 */
public class CashierSectionPagerAdapter extends SectionPagerAdapter {
    /**
     * The ids stay fixed whichever pages are enabled: with only withdraw and history turned on
     * there are two pages, and they carry ids 1 and 3, not 0 and 1.
     */
    public static final int DEPOSIT = 0;
    public static final int WITHDRAW = 1;
    public static final int TRANSFER = 2;
    public static final int HISTORY = 3;
    public static final int VERIFY = 4;

    public CashierSectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void createSections(Context context, SettingsData settings, int defaultCurrencyId, ScreenOrientation orientation) {
        // The screen orientation and the default currency are not used here; only these five flags
        // decide the pages.
        SkinSettingsData skin = settings.getSkinSettingsData();
        if (skin.shouldHaveDeposit) {
            addSection(DEPOSIT, context.getString(R.string.deposit));
        }
        if (skin.shouldHaveWithdraw) {
            addSection(WITHDRAW, context.getString(R.string.withdraw));
        }
        if (skin.shouldHaveTransfer) {
            addSection(TRANSFER, context.getString(R.string.transfer));
        }
        if (skin.shouldHaveHistory) {
            addSection(HISTORY, context.getString(R.string.history));
        }
        if (skin.shouldHaveVerify) {
            addSection(VERIFY, context.getString(R.string.verify));
        }
    }

    @Override
    protected Fragment createFragment(int pageId) {
        switch (pageId) {
            case WITHDRAW:
                return new WithdrawFragment();
            case TRANSFER:
                return new TransferFragment();
            case HISTORY:
                return new HistoryFragment();
            case VERIFY:
                return new VerifyFragment();
            // DEPOSIT has no case of its own, so it lands here, and so does any id other than the
            // four listed above.
            default:
                return new DepositFragment();
        }
    }
}
