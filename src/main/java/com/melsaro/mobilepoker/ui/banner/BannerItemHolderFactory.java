package com.melsaro.mobilepoker.ui.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.adapter.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;

public class BannerItemHolderFactory implements ItemHolderFactory
{

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		// Only the banner view type gets a holder. Every other type returns null instead of throwing.
		switch (viewType) {
			// ring advertisement view type
			case RecyclerItemType.BANNER_ITEM:
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				// attachToRoot is false because RecyclerView attaches item views itself.
				View view = inflater.inflate(R.layout.ring_advertisement_item,
						parent, false);
				return new BannerViewHolder(view);
			default:
				break;
		}
		return null;
	}
}
