/*
 * Creates holders for the referral bonus list from the adapter's view type. ITEM rows are inflated
 * from bonus_item, and their holder keeps references to the icon, progress bar, texts and unlock
 * button for the binder to fill. EMPTY rows are a bare View with no layout. Any other view type,
 * HEADER included, ends in an IllegalArgumentException.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerPercentActionButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.RoundedProgressBar;

/**
 * ITEM is a referral bonus row from bonus_item. EMPTY is an empty placeholder. HEADER is not
 * handled here, unlike GiftItemHolderFactory, and throws like any other type.
 */
public class ReferBonusItemHolderFactory implements ItemHolderFactory {


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM: {
                // attachToRoot is false because the RecyclerView attaches the row itself; parent
                // only supplies the layout params.
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_item, parent, false);
                return new ReferBonusViewHolder(view);
            }
            case RecyclerItemType.EMPTY: {
                // Created in code with no inflation, so the holder has no child views to bind.
                final View view = new View(parent.getContext());
                return new EmptyViewHolder(view);
            }
            default:
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Looks up all six views once per holder, so binding each recycled row needs no further
     * lookups; the public final fields give the binder direct access.
     */
    static class ReferBonusViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageButton percentImage;
        public final RoundedProgressBar bonusProgressBar;
        public final PokerTextView unlockedPercent;
        public final PokerTextView referName;
        public final PokerTextView amountToUnlock;
        public final PokerPercentActionButton unlockButton;

        public ReferBonusViewHolder(View itemView) {
            super(itemView);

            percentImage = itemView.findViewById(R.id.percent_icon);
            bonusProgressBar = itemView.findViewById(R.id.bonus_progress_bar);
            unlockedPercent = itemView.findViewById(R.id.unlocked_percent);
            referName = itemView.findViewById(R.id.referrer_name);
            amountToUnlock = itemView.findViewById(R.id.amount_to_unlock);
            // The unlock control is a PokerPercentActionButton rather than the PokerButton used in
            // gift rows.
            unlockButton = itemView.findViewById(R.id.unlock_refer_bonus);
        }
    }

    /**
     * Holds no view references; the empty row is never bound.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
