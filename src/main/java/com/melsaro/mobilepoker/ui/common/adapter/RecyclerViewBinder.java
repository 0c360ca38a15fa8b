/*
 * Binds an item to a holder and supplies the view type for a data index.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewBinder<T> {
    void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    int getItemType(int position);
}
