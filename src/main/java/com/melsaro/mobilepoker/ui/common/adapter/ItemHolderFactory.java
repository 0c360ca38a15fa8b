/*
 * Creates the ViewHolder for a row from the view type the adapter reported.
 */
package com.melsaro.mobilepoker.ui.common.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemHolderFactory {
    RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
}
