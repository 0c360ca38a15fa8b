/*
 * Shows the last few lobby chat messages in one text view, one per line, and hides that view when
 * the lobby chat is disabled. The Null subclass does nothing, for screens without a preview. init
 * must run before displayMessages, which writes to the view that init finds.
 */
package com.melsaro.mobilepoker.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lobby chat preview: the latest lobby chat lines, or nothing when the lobby chat is off.
 */
public class GlobalChatPreviewViewController {
    private static final int PREVIEW_LINES = 3;
    private TextView previewTextView;

    public void init(StockActivity activity, boolean isLobbyChatEnabled) {
        previewTextView = activity.findViewById(R.id.lobby_chat_preview);
        previewTextView.setVisibility(isLobbyChatEnabled ? View.VISIBLE : View.GONE);
    }

    public void displayMessages(List<ChatData> messages) {
        List<String> lines = new ArrayList<>();
        if (messages != null) {
            // Starts at the last PREVIEW_LINES messages: with 5 messages i runs from 2 to 4, and
            // with 2 messages max keeps the start at 0.
            for (int i = Math.max(0, messages.size() - PREVIEW_LINES); i < messages.size(); i++) {
                ChatData chat = messages.get(i);
                String sender = chat.getSenderData() != null ? chat.getSenderData().getName() : null;
                // A missing or empty sender name gives the message text alone, without a colon.
                lines.add(TextUtils.isEmpty(sender) ? chat.getMessage() : sender + ": " + chat.getMessage());
            }
        }
        previewTextView.setText(TextUtils.join("\n", lines));
    }

    public static class Null extends GlobalChatPreviewViewController {
        @Override
        public void init(StockActivity activity, boolean isLobbyChatEnabled) {
        }

        @Override
        public void displayMessages(List<ChatData> messages) {
        }
    }
}
