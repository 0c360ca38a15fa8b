/*
 * Shows one table's chat and plays its emoticons. initView must run first: it finds the views,
 * builds the chat adapter and the horizontal text-emoticon adapter, and sets the player's volume.
 * setTableId then picks which table's messages count. restoreMessages loads a whole history,
 * messageArrived appends one line at a time, and both scroll to the newest line. Messages carrying
 * an emoticon also go to the GIF player, which shows the image view for GIF emoticons and hides it
 * when playback stops. Null leaves every public method that touches views empty.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSendEmoticonMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.ui.common.adapter.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.mediaplayer.EmoticonMediaGifController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.chat.EmoticonInfoTextItemHolderFactory;
import com.melsaro.mobilepoker.ui.table.chat.TableHistoryItemFactory;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The table chat (fragment_chat): one line per message in the sender's seat colour, and the
 * newest emoticon played with its sound above the list; below it the user's text emoticons (chat
 * bubbles), a tap sends one to the table.
 */
public class ChatUIController {
    private RecyclerView chatList;
    private View disabledText;
    private ImageView emoticonImage;
    private ListRecyclerAdapter<ChatData> adapter;
    private ListRecyclerAdapter<EmoticonInfoData> textEmoticonAdapter;
    /**
     * One player serves the whole chat; its volume is read from the stored sound setting once, at
     * the end of initView.
     */
    private final EmoticonMediaGifController emoticonMediaGifController = new EmoticonMediaGifController();
    /**
     * Stays -1 until setTableId is called; messageArrived drops any message whose table id differs
     * from it.
     */
    private int tableId = -1;

    public void initView(View view, Context context, StockActivity activity) {
        chatList = view.findViewById(R.id.chat_list);
        disabledText = view.findViewById(R.id.chat_disabled_text);
        emoticonImage = view.findViewById(R.id.chat_emoticon_image);
        // Rows from other holder types are left unbound; chat rows get their text and colour in
        // bindLine.
        adapter = new ListRecyclerAdapter<>(new TableHistoryItemFactory(), new AbstractRecyclerViewBinder<ChatData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, ChatData chatData) {
                if (holder instanceof TableHistoryItemFactory.ItemViewHolder) {
                    bindLine((TableHistoryItemFactory.ItemViewHolder) holder, chatData);
                }
            }
        });
        chatList.setLayoutManager(new LinearLayoutManager(context));
        chatList.setAdapter(adapter);
        textEmoticonAdapter = new ListRecyclerAdapter<>(new EmoticonInfoTextItemHolderFactory(), new AbstractRecyclerViewBinder<EmoticonInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoData emoticon) {
                if (holder instanceof EmoticonInfoTextItemHolderFactory.EmoticonInfoItemViewHolder) {
                    ((EmoticonInfoTextItemHolderFactory.EmoticonInfoItemViewHolder) holder).textView.setText(emoticon.getText());
                    // A tap sends only the emoticon's id, wrapped in a local request that goes
                    // through the activity.
                    holder.itemView.setOnClickListener(v -> activity.sendLocalMessage(LocalSendEmoticonMessageRequest.create(emoticon.getId())));
                }
            }
        });
        RecyclerView textEmoticonList = view.findViewById(R.id.chat_text_emoticon_list);
        textEmoticonList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        textEmoticonList.setAdapter(textEmoticonAdapter);
        // Read once here, so the volume is fixed when the view is built.
        emoticonMediaGifController.setVolume(PokerUtil.getSoundsVolume(context));
    }

    /**
     * A message without sender data shows an empty name and uses rank -1 for the colour. An
     * emoticon message shows the emoticon's title in place of its text, and table_chat_line joins
     * it with the sender.
     */
    private void bindLine(TableHistoryItemFactory.ItemViewHolder holder, ChatData chatData) {
        String sender = chatData.getSenderData() != null ? chatData.getSenderData().getName() : "";
        int rank = chatData.getSenderData() != null ? chatData.getSenderData().getRank() : -1;
        EmoticonInfoData emoticon = chatData.getEmoticonInfo();
        String text = emoticon != null ? emoticon.getTitle() : chatData.getMessage();
        holder.textView.setText(holder.textView.getContext().getString(R.string.table_chat_line, sender, text));
        // The text colour comes from an EventSubject built with the sender's rank.
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), new EventSubject(0, rank).getColor()));
    }

    public void updateTextEmoticons(List<EmoticonInfoData> emoticons) {
        textEmoticonAdapter.notify(emoticons);
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void restoreMessages(List<ChatData> chatHistory) {
        // The history is copied into a new list, so later changes to the caller's list do not
        // reach the adapter.
        adapter.notify(new ArrayList<>(chatHistory));
        scrollToLast();
    }

    public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfileMessageData, boolean chatGlobal) {
        // The list shows only when chat is on globally and a table is given; otherwise the
        // disabled notice takes its place.
        if (chatGlobal && tableData != null) {
            AndroidUtil.showView(chatList);
            AndroidUtil.hideView(disabledText);
        } else {
            AndroidUtil.hideView(chatList);
            AndroidUtil.showView(disabledText);
        }
    }

    public void messageArrived(ChatData chatData) {
        // Chat from any other table is ignored here.
        if (chatData.getTableId() != tableId) {
            return;
        }
        // The adapter gets a fresh list holding the old lines plus the new one, rather than having
        // its own list changed in place.
        List<ChatData> lines = new ArrayList<>(adapter.getList());
        lines.add(chatData);
        adapter.notify(lines);
        scrollToLast();
        EmoticonInfoData emoticon = chatData.getEmoticonInfo();
        if (emoticon != null) {
            // A GIF emoticon is shown above the chat until its animation ends; others only sound.
            boolean isGif = emoticon.getImageUrl() != null && emoticon.getImageUrl().toLowerCase().endsWith(".gif");
            // The check ignores case, so .GIF counts, and a null image URL counts as not GIF. Only
            // a GIF makes the image view visible before playback.
            if (isGif) {
                AndroidUtil.showView(emoticonImage);
            }
            emoticonMediaGifController.playEmoticon(emoticonImage, chatData, new EmoticonMediaGifController.Callback() {
                @Override
                public void onPlay() {
                }

                @Override
                public void onStop() {
                    // Runs for both kinds of emoticon, so the image view is hidden again after any
                    // emoticon ends.
                    AndroidUtil.hideView(emoticonImage);
                }
            }, isGif);
        }
    }

    private void scrollToLast() {
        // On an empty list, size() - 1 would be -1, so no scroll is made.
        if (!adapter.getList().isEmpty()) {
            chatList.scrollToPosition(adapter.getList().size() - 1);
        }
    }

    /**
     * Does nothing in every method that touches views, so callers need no null checks; setTableId
     * is inherited and still stores the id.
     */
    public static class Null extends ChatUIController {
        @Override
        public void initView(View view, Context context, StockActivity activity) {
        }

        @Override
        public void updateTextEmoticons(List<EmoticonInfoData> emoticons) {
        }

        @Override
        public void restoreMessages(List<ChatData> chatHistory) {
        }

        @Override
        public void setChatEnabled(TableData tableData, MemberProfileMessageData memberProfileMessageData, boolean chatGlobal) {
        }

        @Override
        public void messageArrived(ChatData chatData) {
        }
    }
}
