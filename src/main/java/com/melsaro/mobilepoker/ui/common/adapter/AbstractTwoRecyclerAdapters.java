/*
 * Interleaves a secondary row type, BANNER_ITEM, among the primary items. When this is enabled,
 * one banner row follows every repeatSecondaryItem primary rows and is bound with
 * secondaryViewBinder and getSecondaryItem. getItemViewType, numberOfSecondaryItems and
 * getItemCount must use the same spacing arithmetic. Apart from header and banner rows, every row
 * is ITEM, so the primary binder's getItemType is not consulted here.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractTwoRecyclerAdapters<T, A> extends AbstractRecyclerAdapter<T> {

    /**
     * Primary rows between banners; the default of 5 puts banners at positions 5, 11, 17 when
     * there is no header.
     */
    private int repeatSecondaryItem = 5;
    private boolean enableSecondaryAdapter;
    private final RecyclerViewBinder<A> secondaryViewBinder;

    public AbstractTwoRecyclerAdapters(ItemHolderFactory itemHolderFactory,
                                        RecyclerViewBinder<T> viewBinder,
                                        RecyclerViewBinder<A> secondaryViewBinder,
                                        boolean enableHeader) {

        super(itemHolderFactory, viewBinder, enableHeader);
        this.secondaryViewBinder = secondaryViewBinder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (RecyclerItemType.EMPTY == type || RecyclerItemType.HEADER == type) {
            viewBinder.onBindViewHolder(holder, null, position);
        } else if (RecyclerItemType.BANNER_ITEM == type) {
            // Banners at or before this row; e.g. position 11 gives 12/6=2 and binds
            // getSecondaryItem(1).
            int banners = numberOfSecondaryItems(position);
            secondaryViewBinder.onBindViewHolder(holder, this.getSecondaryItem(banners - 1), position);
        } else {
            // Primary index subtracts header and earlier banners, e.g. position 6 without a header
            // maps to getItem(5).
            int banners = enableSecondaryAdapter ?  numberOfSecondaryItems(position) : 0;
            int offSet = enableHeader ? 1 : 0;
            viewBinder.onBindViewHolder(holder, this.getItem(position - offSet - banners), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && isEmpty())
            return RecyclerItemType.EMPTY;

        if (enableHeader && position == 0)
            return RecyclerItemType.HEADER;

        if (enableSecondaryAdapter) {
            int headerOffSet = enableHeader ? 1 : 0;
            // With repeat 5, positions 0 to 4 give -5 to -1, which are never zero, so the first
            // banner is position 5.
            if ((position - headerOffSet - repeatSecondaryItem) % (repeatSecondaryItem + 1) == 0)
                return RecyclerItemType.BANNER_ITEM;
        }

        return RecyclerItemType.ITEM;
    }

    private int numberOfSecondaryItems(int position) {
        // Counts one banner per full group of repeat+1 rows up to and including position.
        int index = position + 1;
        int offSet = enableHeader ? 1 : 0;
        return (index - offSet) / (repeatSecondaryItem + 1);
    }

    @Override
    public int getItemCount() {
        if (isEmpty())
            return 1;
        // Example: 12 items, repeat 5, no header give 12 + 12/5 = 14 rows, with banners at 5 and
        // 11.
        return super.getItemCount() + (enableSecondaryAdapter ? size() / repeatSecondaryItem : 0);
    }

    public void setRepeatBannerItem(int repeatBannerItem) {
        this.repeatSecondaryItem = repeatBannerItem;
    }

    public void setEnableBannerAdapter(boolean enableBannerAdapter) {
        this.enableSecondaryAdapter = enableBannerAdapter;
    }

    public abstract A getSecondaryItem(int position);

}
