/*
 * Shows referral bonuses as a grid of cards and lets the user unlock a referrer gift from a card.
 * updateData hands the bonus list to a ListRecyclerAdapter, which creates holders through
 * ReferBonusItemHolderFactory and calls viewBinder for each one. viewBinder either fills a card
 * through onBind or switches to the no-bonuses message through onEmptyView. init must supply the
 * currency and the member id before any card is bound, and initView must find the views before
 * binding, because onBind reads all of them.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public class ReferrerBonusUiController extends StockUIController<List<RAFBonusData>> {
    /**
     * Number of grid columns: 2 in any portrait orientation, 3 otherwise. It is fixed in the
     * constructor and only read when initView builds the layout manager.
     */
    private final int spanCount;

    /**
     * Formats each card's expected amount in onBind.
     */
    private CurrencyData currency;
    /**
     * Compared with each bonus's member id to choose the unlock button percentage.
     */
    private int         myId;

    private RecyclerView itemsRecyclerView;
    private PokerTextView noBonusesView;

    private final ItemHolderFactory itemHolderFactory = new ReferBonusItemHolderFactory();

    private final RecyclerViewBinder<RAFBonusData> viewBinder = new RecyclerViewBinder<RAFBonusData>() {
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final RAFBonusData referBonus, final int position) {
            // getItemType always returns ITEM. Any other holder type here comes from the adapter
            // itself, and an EmptyViewHolder switches the screen to the no-bonuses message.
            if ( holder instanceof ReferBonusItemHolderFactory.ReferBonusViewHolder ) {
                onBind((ReferBonusItemHolderFactory.ReferBonusViewHolder) holder, referBonus);
            } else if ( holder instanceof ReferBonusItemHolderFactory.EmptyViewHolder ) {
                onEmptyView();
            }
        }

        @Override
        public int getItemType(final int position) {
            return RecyclerItemType.ITEM;
        }
    };

    /**
     * Field initializers run in textual order, so itemHolderFactory and viewBinder must stay
     * declared above this line or the adapter would receive null.
     */
    private final ListRecyclerAdapter<RAFBonusData> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);

    public ReferrerBonusUiController(final StockActivity stockActivity) {
        super(stockActivity);

        if ( stockActivity.getScreenOrientation().isAnyPortrait() ) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
    }

    public void init(final CurrencyData currency, final int myId) {
        this.currency = currency;
        this.myId = myId;
    }

    @Override
    public void initView(final View view) {
        itemsRecyclerView = view.findViewById(R.id.bonus_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(itemsRecyclerView.getContext(), spanCount);
        itemsRecyclerView.setLayoutManager(layoutManager);
        itemsRecyclerView.setAdapter(recyclerAdapter);

        noBonusesView = view.findViewById(R.id.no_bonuses_view);
    }

    @Override
    public void updateData(final List<RAFBonusData> referBonuses) {
        // Visibility is not changed here; each bind sets it, so a real card undoes an earlier
        // empty state.
        recyclerAdapter.notify(referBonuses);
    }

    private void onEmptyView() {
        noBonusesView.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the list's space in the layout while the message is
        // shown.
        itemsRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void onBind(final ReferBonusItemHolderFactory.ReferBonusViewHolder holder, final RAFBonusData referBonus) {
        noBonusesView.setVisibility(View.GONE);

        itemsRecyclerView.setVisibility(View.VISIBLE);

        Resources resources = holder.percentImage.getResources();
        Resources.Theme theme = holder.percentImage.getContext().getTheme();
        if (referBonus.isUnlocked()) {
            holder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon, theme));
        } else {
            holder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon_disabled, theme));
        }

        // Example: another member's bonus with a referrer gift at progress 40 shows 40. Your own
        // bonus shows 100 if unlocked and 0 if not, whether or not a gift exists. Another member's
        // bonus with no gift shows 0.
        if ( referBonus.getReferrerGift() != null && referBonus.getIdMember() != myId ) {
            holder.unlockButton.setPercent(referBonus.getReferrerGift().getProgress());
        } else {
            if ( referBonus.getIdMember() == myId ) {
                if ( referBonus.isUnlocked() ) {
                    holder.unlockButton.setPercent(100);
                } else {
                    holder.unlockButton.setPercent(0);
                }
            } else {
                holder.unlockButton.setPercent(0);
            }
        }

        // Throws if init was never called, because currency is still null.
        holder.amountToUnlock.setText(currency.getUserFriendlyValue(referBonus.getExpectedAmount(), true));
        // Progress 75 becomes "75%"; the doubled percent sign prints a literal one.
        holder.unlockedPercent.setText(String.format(Locale.getDefault(), "%d%%", referBonus.getProgress()));
        holder.unlockedPercent.setEnabled(referBonus.isUnlocked());
        holder.referName.setText(referBonus.getUsername());

        holder.bonusProgressBar.setPercent(referBonus.getProgress());
        // The button is disabled on click so one tap sends a single unlock request; each bind
        // enables it again only where there is a referrer gift to unlock.
        holder.unlockButton.setEnabled(referBonus.getReferrerGift() != null);
        // The listener is replaced on every bind, so a recycled holder sends the request for the
        // bonus it currently shows.
        holder.unlockButton.setOnClickListener(v -> {
            v.setEnabled(false);

            unlockGift(referBonus);
        });
    }

    private void unlockGift(final RAFBonusData referBonus) {
        // Only reached from an enabled button, and the button is enabled only when the bound bonus
        // had a referrer gift. The request carries that gift's id and total amount.
        stockActivity.sendMessage(GiftUnlockRequest.create(referBonus.getReferrerGift().getId(), referBonus.getReferrerGift().getAmountTotal()));
    }
}
