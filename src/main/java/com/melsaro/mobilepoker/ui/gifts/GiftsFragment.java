/*
 * Abstract screen that lists gifts for the default currency above the player's points. On service
 * connection it reads the default currency, its points balance and its gifts, and passes them to
 * updateUI. updateUI runs the subclass's getFilteredGifts, toggles the list against the no-items
 * message, rebuilds the RecyclerView and redraws the points line. updateGifts reruns the whole
 * update, while playerBalanceChanged redraws only the points line. Each row's unlock button sends
 * GiftUnlockRequest through the host activity.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public abstract class GiftsFragment extends StockFragment implements GiftsCallback {

    private PokerTextView yourPointsTextView;
    private PokerTextView noItemsMessage;
    private RecyclerView itemsRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // All three views come from the view returned by super.onCreateView and are used by every
        // later update.
        itemsRecyclerView = view.findViewById(R.id.gifts_recycler_view);
        yourPointsTextView = view.findViewById(R.id.gifts_your_points);
        noItemsMessage = view.findViewById(R.id.no_gifts_message);

        return view;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        final CurrencyData currency = pokerData.getDefaultCurrency();
        // The balance may be null; setYourPoints and onBindGiftItem both treat null as 0 points.
        final CurrencyBalanceData currencyBalance = pokerData.getPointsCurrencyBalance(currency);

        List<GiftData> gifts = pokerData.getGiftsForCurrency(pokerData.getDefaultCurrency().getId());
        updateUI(gifts, pokerData.getDefaultCurrency(), currencyBalance);
    }

    protected void updateUI(List<GiftData> gifts, CurrencyData currencyData, CurrencyBalanceData currencyBalance) {
        // The subclass decides which gifts appear; its result must not be null, because size() is
        // called on it.
        gifts = getFilteredGifts(gifts);

        if (gifts.size() > 0) {
            itemsRecyclerView.setVisibility(View.VISIBLE);
            noItemsMessage.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the list's layout space, while the message takes its place on
            // screen.
            itemsRecyclerView.setVisibility(View.INVISIBLE);
            noItemsMessage.setVisibility(View.VISIBLE);
        }

        // Runs even for an empty list, so the old adapter is always replaced by one showing the
        // current gifts.
        setupRecyclerView(gifts, currencyData, currencyBalance);
        setYourPoints(currencyBalance);
    }

    private void setYourPoints(CurrencyBalanceData currencyBalance) {
        final long value;
        // A null balance is shown as 0.
        if (currencyBalance != null) {
            value = currencyBalance.getValue();
        } else {
            value = 0;
        }

        final String valueToPrint = getString(R.string.your_points_with_placeholder, value);

        // Locates the first occurrence of the value's digits so that only the number is coloured;
        // if the text were "Points: 120", the start is 8 and the end is 11.
        final int indexOfValueStart = valueToPrint.indexOf(String.valueOf(value));
        final int indexOfValueEnd = indexOfValueStart + String.valueOf(value).length();

        final SpannableString spannable = new SpannableString(valueToPrint);
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.accent));
        // Colours the number with the accent colour; SPAN_INCLUSIVE_INCLUSIVE also extends the
        // colour to text inserted at either edge of the span.
        spannable.setSpan(foregroundColorSpan, indexOfValueStart, indexOfValueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        yourPointsTextView.setText(spannable);
    }

    private void setupRecyclerView(List<GiftData> gifts, CurrencyData currencyData, CurrencyBalanceData currencyBalance) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        itemsRecyclerView.setLayoutManager(linearLayoutManager);

        GiftItemHolderFactory holderFactory = new GiftItemHolderFactory();

        // Captures this call's currency and balance. playerBalanceChanged does not rebuild the
        // rows, so the unlock buttons keep this balance until the next updateUI.
        RecyclerViewBinder<GiftData> recyclerViewBinder = new RecyclerViewBinder<GiftData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, GiftData item, int position) {
                if (holder instanceof GiftItemHolderFactory.GiftViewHolder) {
                    onBindGiftItem((GiftItemHolderFactory.GiftViewHolder) holder, item, currencyData, currencyBalance);
                }
            }

            @Override
            public int getItemType(int position) {
                return RecyclerItemType.ITEM;
            }
        };

        ListRecyclerAdapter<GiftData> adapter = new ListRecyclerAdapter<>(holderFactory, recyclerViewBinder);
        // The list is handed to the adapter before setAdapter, unlike the changelog dialog, which
        // sets the adapter first.
        adapter.notify(gifts);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                itemsRecyclerView.getContext(),
                linearLayoutManager.getOrientation()
        );
        // The list is rebuilt on every update; it keeps one divider.
        if (itemsRecyclerView.getItemDecorationCount() == 0) {
            // The list is rebuilt on every update, so the count check keeps a single divider.
            itemsRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        itemsRecyclerView.setAdapter(adapter);
    }

    private void onBindGiftItem(GiftItemHolderFactory.GiftViewHolder holder, GiftData item, CurrencyData currencyData, CurrencyBalanceData currencyBalance) {
        // A null balance counts as 0 points.
        final long currentPoints = currencyBalance != null ? currencyBalance.getValue() : 0;
        // With 150 points, a gift needing 100 is enabled; with 50 points it is disabled. The
        // boundary is inclusive, so exactly 100 also enables it.
        final boolean hasEnoughPoints = currentPoints >= item.getPointsRequired();
        holder.unlockButton.setEnabled(hasEnoughPoints);

        final String unlockString = getContext().getString(R.string.unlock);
        // The progress suffix appears only on an enabled button whose gift needs points; progress
        // 40 gives "Unlock (40%)", where %% prints a literal percent sign.
        if (!hasEnoughPoints || item.getPointsRequired() == 0) {
            holder.unlockButton.setText(unlockString);
        } else {
            final int progress = item.getProgress();
            holder.unlockButton.setText(String.format(Locale.getDefault(), "%s (%d%%)", unlockString, progress));
        }

        // The remaining amount is formatted by the currency's own getUserFriendlyValue.
        holder.valueTextView.setText(currencyData.getUserFriendlyValue(item.getAmountRemaining(), true));

        final String giftType;
        // A type with no matching case shows the not_available_short text.
        switch (GiftType.getByValue(item.getType())) {
            case DEPOSIT_BONUS:
                giftType = getString(R.string.deposit_bonus);
                break;
            case FREE_ROLLS:
                giftType = getString(R.string.free_rolls);
                break;
            case RAKE_BACK:
                giftType = getString(R.string.rake_back);
                break;
            case SIGNUP_BONUS:
                giftType = getString(R.string.signup_bonus);
                break;
            default:
                giftType = getString(R.string.not_available_short);
                break;
        }
        holder.typeTextView.setText(giftType);

        // The listener is reset on every bind, so a recycled holder unlocks the item it currently
        // shows.
        holder.unlockButton.setOnClickListener(v -> unlockGift(item));
    }

    @Override
    public void updateGifts(List<GiftData> gifts, CurrencyData currencyData, CurrencyBalanceData currencyBalance) {
        // Reruns the whole update, including the filter, the visibility toggle and the rebuilt
        // list.
        updateUI(gifts, currencyData, currencyBalance);
    }

    @Override
    public void playerBalanceChanged(CurrencyBalanceData currencyBalance) {
        // Refreshes only the points line; the rows keep the balance captured when they were built.
        setYourPoints(currencyBalance);
    }

    private void unlockGift(GiftData giftData) {
        // The request carries the gift's id and its total amount, not the remaining amount shown
        // in the row.
        getStockActivity().sendMessage(GiftUnlockRequest.create(giftData.getId(), giftData.getAmountTotal()));
    }

    /**
     * Gets the gifts for the default currency and returns the subset to display, which may be
     * empty but not null.
     */
    protected abstract List<GiftData> getFilteredGifts(List<GiftData> gifts);

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.fragment_gifts_layout;
    }
}
