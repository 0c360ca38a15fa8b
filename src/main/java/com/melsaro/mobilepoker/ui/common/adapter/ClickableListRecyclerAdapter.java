/*
 * Adds an optional OnItemClickListener to ListRecyclerAdapter. onClick forwards to the listener
 * when one is set and does nothing otherwise; setting a listener replaces any earlier one.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

public class ClickableListRecyclerAdapter<T> extends ListRecyclerAdapter<T> {
    private OnItemClickListener listener = null;

    public ClickableListRecyclerAdapter(ItemHolderFactory itemHolderFactory,
                                        RecyclerViewBinder<T> viewBinder) {
        super(itemHolderFactory, viewBinder);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    protected void onClick() {
        if(listener != null) {
            this.listener.onClick();
        }
    }
}
