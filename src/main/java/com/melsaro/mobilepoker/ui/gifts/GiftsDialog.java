/*
 * Opens the gifts window as a full-screen dialog with a tabbed pager. Its own view is inflated in
 * onCreateView. Once PokerData is available, the pager gets an adapter whose tabs come from the
 * skin settings; that adapter is created only once. As GiftUnlockCallback it shows a toast with
 * the unlocked amount, formatted in the default currency saved when the service connected.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockDialogFragment;

/**
 * The gifts window opened from the lobby drawer: a pager with the gifts, the rake-back and
 * tickets tabs the skin settings enable, and the refer-a-friend bonuses. The pages are child
 * fragments, so the dialog keeps its own view (not an AlertDialog's). An unlock is told once here,
 * whichever page sent it.
 */
public class GiftsDialog extends StockDialogFragment implements GiftUnlockCallback {
    private ViewPager pager;
    /**
     * Saved in onGameServiceConnected only for formatting the amount in onGiftUnlocked.
     */
    private CurrencyData currency;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super result is not used; the dialog inflates its own layout so that the pages can
        // be child fragments.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayout(), container, false);
        setDialogBackground(view);
        pager = view.findViewById(R.id.gifts_pager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the dialog's window exists by then; the window is resized to fill
        // the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        currency = pokerData.getDefaultCurrency();
        // The adapter is created only on the first connection, so a later connection keeps the
        // existing pages and their fragments.
        if (pager.getAdapter() == null) {
            // The child fragment manager owns the page fragments, so they belong to this dialog
            // and not to the activity.
            pager.setAdapter(new GiftsPagerAdapter(getChildFragmentManager(), requireContext(), pokerData.getSettings()));
        }
    }

    @Override
    public void onGiftUnlocked(GiftUnlockedData data) {
        // The amount is formatted with the cached default currency, whichever tab caused the
        // unlock.
        Toast.makeText(getContext(), getString(R.string.gift_unlocked, currency.getUserFriendlyValue(data.getAmount(), true)),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.gifts_dialog_layout;
    }

    /**
     * Builds the sections from the skin settings and maps each section's id to a new fragment.
     */
    private static class GiftsPagerAdapter extends SectionPagerAdapter {
        /**
         * These are section ids, not pager positions: with the rake-back tab off and tickets on,
         * TICKETS is at position 1 and REFER_A_FRIEND at 2.
         */
        private static final int GIFTS = 0;
        private static final int RAKE_BACK = 1;
        private static final int TICKETS = 2;
        private static final int REFER_A_FRIEND = 3;

        GiftsPagerAdapter(FragmentManager fragmentManager, Context context, SettingsData settings) {
            super(fragmentManager);
            // The currency id 0 and null orientation are passed because createSections here reads
            // only the context and settings.
            createSections(context, settings, 0, null);
        }

        @Override
        protected void createSections(Context context, SettingsData settings, int defaultCurrencyId, ScreenOrientation orientation) {
            SkinSettingsData skin = settings.getSkinSettingsData();
            addSection(GIFTS, context.getString(R.string.gifts));
            // The rake-back and tickets tabs are optional, while the gifts and refer-a-friend tabs
            // are always added.
            if (skin.shouldHaveGiftsRakeBackTab) {
                addSection(RAKE_BACK, context.getString(R.string.rake_back));
            }
            if (skin.shouldHaveGiftsTicketsTab) {
                addSection(TICKETS, context.getString(R.string.tickets));
            }
            addSection(REFER_A_FRIEND, context.getString(R.string.refer_a_friend));
        }

        @Override
        protected Fragment createFragment(int pageId) {
            switch (pageId) {
                case RAKE_BACK:
                    return new RakeBackGiftsFragment();
                case TICKETS:
                    return new TicketsFragment();
                case REFER_A_FRIEND:
                    return new ReferBonusFragment();
                // GIFTS and any unlisted id get the general gifts list.
                default:
                    return new BonusGiftsFragment();
            }
        }
    }
}
