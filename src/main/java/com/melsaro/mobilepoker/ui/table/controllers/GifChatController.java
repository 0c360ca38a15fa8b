/*
 * Shows the player's GIF emoticons in a grid whose column count each subclass gives through
 * getSpanCount. Tapping one sends its id to the table as a local request through the activity.
 * initView must run before the other methods, which fill the adapter and the delay and count
 * texts. Null passes no activity and leaves every view method empty.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.chat.EmoticonInfoGifItemHolderFactory;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.List;

/**
 * The emoticon picker (gif_chat_layout): a grid of the user's GIF emoticons, a tap sends one to
 * the table; below it the emoticons left and the waiting times between them.
 */
public abstract class GifChatController {
    /**
     * Used to load the GIFs, read strings and send requests; only Null leaves it null.
     */
    protected final StockActivity stockActivity;
    private ListRecyclerAdapter<EmoticonInfoData> adapter;
    private TextView delayText;
    private TextView countText;

    protected GifChatController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    /**
     * The number of grid columns, read once in initView.
     */
    protected abstract int getSpanCount();

    public void initView(View view) {
        RecyclerView list = view.findViewById(R.id.gif_chat_list);
        delayText = view.findViewById(R.id.gif_chat_delay_text);
        countText = view.findViewById(R.id.gif_chat_count_text);
        adapter = new ListRecyclerAdapter<>(new EmoticonInfoGifItemHolderFactory(), new AbstractRecyclerViewBinder<EmoticonInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoData emoticon) {
                if (holder instanceof EmoticonInfoGifItemHolderFactory.EmoticonInfoItemViewHolder) {
                    EmoticonInfoGifItemHolderFactory.EmoticonInfoItemViewHolder itemHolder = (EmoticonInfoGifItemHolderFactory.EmoticonInfoItemViewHolder) holder;
                    // Each cell loads its GIF from the emoticon's image URL.
                    ImageUtil.setGifImage(itemHolder.emoticonImageView, stockActivity, emoticon.getImageUrl());
                    // The click sends only the emoticon id; the picker itself shows nothing of the
                    // send.
                    itemHolder.itemView.setOnClickListener(v ->
                            stockActivity.sendLocalMessage(LocalSendEmoticonMessageRequest.create(emoticon.getId())));
                }
            }
        });
        list.setLayoutManager(new GridLayoutManager(view.getContext(), getSpanCount()));
        list.setAdapter(adapter);
    }

    public void updateData(List<EmoticonInfoData> emoticons) {
        adapter.notify(emoticons);
    }

    /**
     * Both waits go into one table_emoticon_delay string, the table-wide one first.
     */
    public void setEmoticonDelayText(int delayGlobal, int delayPerPlayer) {
        delayText.setText(stockActivity.getString(R.string.table_emoticon_delay, delayGlobal, delayPerPlayer));
    }

    public void onEmoticonCount(int emoticonCount) {
        countText.setText(stockActivity.getString(R.string.table_emoticon_count, emoticonCount));
    }

    public static class Null extends GifChatController {
        public Null() {
            // Null passes no activity, and none of its overrides below read stockActivity.
            super(null);
        }

        @Override
        protected int getSpanCount() {
            // Any value would do, since initView, the only reader, is empty here.
            return 1;
        }

        @Override
        public void initView(View view) {
        }

        @Override
        public void updateData(List<EmoticonInfoData> emoticons) {
        }

        @Override
        public void setEmoticonDelayText(int delayGlobal, int delayPerPlayer) {
        }

        @Override
        public void onEmoticonCount(int emoticonCount) {
        }
    }
}
