/*
 * Holds the banner_image view of a banner row, found once when the holder is built rather than on
 * every bind.
 */
package com.melsaro.mobilepoker.ui.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    final ImageView bannerImage;

    BannerViewHolder(View view) {
        super(view);
        bannerImage = view.findViewById(R.id.banner_image);
    }
}
