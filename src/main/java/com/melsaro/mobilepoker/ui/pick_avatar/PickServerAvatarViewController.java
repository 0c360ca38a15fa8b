/*
 * Shows a list of server-hosted avatars and sends the tapped one to the server as an upload
 * request. The constructor builds the adapter with the avatar holder factory and a binder that
 * treats every row as an avatar. init must then store the activity and server URL and attach the
 * adapter before updateData pushes lists. Subclasses choose the layout manager, and the nested
 * Null variant ignores init and updates.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.model.AvatarImage;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.adapter.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

public abstract class PickServerAvatarViewController {
    RecyclerView avatarsRecyclerView;
    ListRecyclerAdapter<AvatarImage> avatarsAdapter;
    private StockActivity stockActivity;
    private String avatarServerUrl;
    private final RecyclerViewBinder<AvatarImage> viewBinder = new RecyclerViewBinder<AvatarImage>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                     AvatarImage avatar,
                                     int position) {

            // This cast holds only because getItemType always returns ITEM, which the factory maps to
            // ItemViewHolder.
            onBindItem((AvatarItemHolderFactory.ItemViewHolder) viewHolder, avatar);
        }

        @Override
        public int getItemType(int position) {
            // every entry is an avatar item
            return RecyclerItemType.ITEM;
        }
    };

    public PickServerAvatarViewController() {
        avatarsAdapter = new ListRecyclerAdapter<>(
                new AvatarItemHolderFactory(),
                viewBinder,
                false
        );
    }

    /**
     * The image is loaded by avatar name from avatarServerUrl, so init must have run first;
     * otherwise the URL field is still null when rows bind.
     */
    private void onBindItem(AvatarItemHolderFactory.ItemViewHolder holder, AvatarImage avatar) {
        ImageUtil.setAvatarImage(avatar.getName(), avatarServerUrl, holder.selectionItemImage);
        // On tap, the bitmap currently shown in the row is read back from the image view and
        // wrapped in the upload request, so the request carries the displayed pixels rather than
        // the avatar's name.
        holder.selectionItemImage.setOnClickListener(v -> {
            BitmapDrawable drawable = (BitmapDrawable) holder.selectionItemImage.getDrawable();
            Bitmap bitmap = drawable.getBitmap();

            stockActivity.sendMessage(AvatarUploadRequest.create(bitmap));
        });
    }

    public void init(StockActivity stockActivity, String avatarServerUrl) {
        this.stockActivity = stockActivity;
        this.avatarServerUrl = avatarServerUrl;

        // The recycler view is looked up in the activity's own content view, so that view must
        // already be set when init runs.
        avatarsRecyclerView = stockActivity.findViewById(R.id.avatarsRecyclerView);
        avatarsRecyclerView.setLayoutManager(getLayoutManager(stockActivity));
        avatarsRecyclerView.setAdapter(avatarsAdapter);
    }

    public void updateData(List<AvatarImage> avatarList) {
        avatarsAdapter.notify(avatarList);
    }

    protected abstract LinearLayoutManager getLayoutManager(Context context);

    /**
     * Placeholder whose init and updateData do nothing, so callers can hold a controller without
     * an avatar list in the layout; the parent constructor still builds an adapter, but nothing
     * attaches it.
     */
    public static class Null extends PickServerAvatarViewController {

        @Override
        public void init(StockActivity stockActivity, String avatarServerUrl) {

        }

        @Override
        protected LinearLayoutManager getLayoutManager(Context context) {
            return null;
        }

        @Override
        public void updateData(List<AvatarImage> avatarList) {

        }
    }

}
