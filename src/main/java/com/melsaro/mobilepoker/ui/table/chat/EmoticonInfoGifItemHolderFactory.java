/*
 * Builds RecyclerView holders for the GIF emoticon list from the adapter's view type. ITEM
 * inflates the GIF item layout and keeps its image view for binding. EMPTY inflates the shared
 * lobby empty layout, and its holder writes the nothing-to-show text as soon as it is built. Any
 * other view type throws IllegalArgumentException, so an adapter using this factory may only
 * report these two types.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

public class EmoticonInfoGifItemHolderFactory implements ItemHolderFactory {
  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case RecyclerItemType.ITEM: { // body item
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emoticon_gif_item_layout, parent, false);
        return new EmoticonInfoItemViewHolder(v);
      }
      case RecyclerItemType.EMPTY: { // empty list placeholder
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lobby_empty, parent, false);
        return new EmoticonInfoGifItemHolderFactory.EmptyViewHolder(emptyView);
      }
      default:
        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }
  }

  public static class EmoticonInfoItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and not final, so binding code outside the holder reaches the image view directly; it
     * is looked up once here in the constructor.
     */
    public ImageView emoticonImageView;

    public EmoticonInfoItemViewHolder(View itemView) {
      super(itemView);
      emoticonImageView = itemView.findViewById(R.id.emoticonImageView);
    }
  }

  /**
   * Package-private, unlike the item holder, so only code in this package can name this type.
   */
  static class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final PokerTextView emptyTextView;

    public EmptyViewHolder(View itemView) {
      super(itemView);

      emptyTextView = itemView.findViewById(R.id.fragment_tables_empty_title);
      // The text is set at construction rather than at bind time, so every placeholder shows it as
      // soon as it is created.
      emptyTextView.setText(emptyTextView.getContext().getString(R.string.nothing_to_show));
    }
  }
}
