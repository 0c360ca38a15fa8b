/*
 * Inflates one row layout per requested view type and wraps it in a matching holder; the avatar
 * row's holder keeps its image view so binders can fill it without another lookup. An unrecognised
 * type fails when the holder is created instead of producing a blank row.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;

/**
 * Builds view holders for the avatar picker list. Only view types ITEM and EMPTY are accepted.
 */
public class AvatarItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecyclerItemType.ITEM) {
            // Passing false for attachToRoot lets the RecyclerView attach the row itself; the
            // parent only supplies the layout params.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pick_avatar_layout, parent, false);
            return new ItemViewHolder(view);
        }

        if (viewType == RecyclerItemType.EMPTY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_layout, parent, false);
            return new EmptyItemViewHolder(view);
        }

        throw new IllegalArgumentException("View type is not supported, type:" + viewType);
    }


    public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {
        public EmptyItemViewHolder(View rowView) {
            super(rowView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectionItemImage;

        /**
         * Private, so only the enclosing factory builds it; the image view is looked up once here
         * and reused each time the holder is recycled.
         */
        private ItemViewHolder(View rowView) {
            super(rowView);
            this.selectionItemImage = rowView.findViewById(R.id.imageView);
        }
    }
}
