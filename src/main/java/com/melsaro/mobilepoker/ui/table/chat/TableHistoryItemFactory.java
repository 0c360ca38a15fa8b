/*
 * Creates holders for the table history list. ITEM inflates a history row and keeps its text view,
 * EMPTY inflates the generic empty layout, and any other view type throws
 * IllegalArgumentException.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class TableHistoryItemFactory implements ItemHolderFactory {
  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      // The cases have no braces, so view and emptyView share one switch scope and must keep
      // distinct names.
      case RecyclerItemType.ITEM: // body item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_history_item, parent, false);
        return new ItemViewHolder(view);
      case RecyclerItemType.EMPTY: // empty list placeholder
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
        return new EmptyViewHolder(emptyView);
      default:
        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public final PokerTextView textView;

    public ItemViewHolder(View view) {
      super(view);
      textView = view.findViewById(R.id.textView);
    }
  }

  /**
   * Holds no view references, so the empty layout is shown as inflated, with no text set in code,
   * unlike the emoticon factories' placeholders.
   */
  public static class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
      super(view);
    }
  }
}
