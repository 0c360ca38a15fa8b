/*
 * Default RecyclerViewBinder: the three-argument bind drops the position and calls a two-argument
 * hook that does nothing unless overridden. Every data index reports type ITEM.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerViewBinder<T> implements RecyclerViewBinder<T> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position) { onBindViewHolder(holder, item); }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, T item) { }

    @Override
    public int getItemType(int position) { return RecyclerItemType.ITEM; }
}
