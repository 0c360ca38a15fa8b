/*
 * Handles chat and emoticons for poker tables. Outgoing emoticons are rate-limited using per-table
 * timestamps and the delays in settings before a chat request is sent for the active table.
 * Incoming chat gets the sender's rank and emoticon info, updates those timestamps and is stored
 * in the table's history. It reaches listeners only when it belongs to the active table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class ChatMessageController extends DefaultController<ChatMessageCallback> {

    private final PokerData pokerData;
    private final MessageSender<MessageRequest> messageSender;

    public ChatMessageController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
    }

    private boolean isTableActive(int tableId) {
        return tableId == pokerData.getActiveTableId();
    }

    @Override
    protected void handleSendEmoticonMessage(LocalEmoticonMessageData data) {
        if (canSendEmoticon(pokerData.getActiveTable(), pokerData.getSettings().getEmoticonDelayGlobal(),
                pokerData.getSettings().getEmoticonDelayPerPlayer(), System.currentTimeMillis())) {
            messageSender.sendMessage(ChatRequest.create(pokerData.getActiveTableId(), data.getEmoticonId()));
        } else {
            dispatchData(ChatMessageCallback::cannotSendMessage);
        }
    }

    /**
     * All three conditions must hold: the table has emoticons left, and the current time is
     * strictly past both the last emoticon from another player plus the global delay and the local
     * player's own last emoticon plus the per-player delay. The delays are in seconds and are
     * converted to milliseconds as longs. Example: a global delay of 5 with a timestamp of 1000 ms
     * allows a send only after 6000 ms.
     */
    private boolean canSendEmoticon(TableData table, int emoticonDelayGlobal, int emoticonDelayPerPlayer, long currentTimeMillis) {
        return table.getEmoticonCount() > 0
                && currentTimeMillis
                > table.getGlobalEmoticonTimestamp() + emoticonDelayGlobal * 1000L
                && currentTimeMillis > table.getMyEmoticonTimestamp() + emoticonDelayPerPlayer * 1000L;
    }

    @Override
    protected void handleChat(ChatData chatData) {
        TableData tableData = pokerData.getTableData(chatData.getTableId());

        // Chat for a table that PokerData does not hold is dropped.
        if (tableData == null) {
            return;
        }

        if (pokerData.getSettings().isChatEnabled()) {
            // Messages without sender data are dropped, because the rank is written onto that
            // data.
            if (chatData.getSenderData() == null) {
                return;
            }

            PlayerData player = tableData.getPlayer(chatData.getPlayerId());

            // A rank of -1 marks a sender who is not found among the table's players.
            if (player == null) {
                chatData.getSenderData().setRank(-1);
            } else {
                chatData.getSenderData().setRank(player.getRank());
            }

            chatData.setEmoticonInfo(pokerData.getEmoticonById(chatData.getEmoticonId()));

            // Only emoticon messages move a timestamp. The local player's own emoticon feeds the
            // per-player delay, and any other sender's emoticon feeds the global delay.
            if (chatData.getEmoticonInfo() != null) {
                if (pokerData.getMemberProfile().getId() == chatData.getPlayerId()) {
                    tableData.setMyEmoticonTimestamp(System.currentTimeMillis());
                } else {
                    tableData.setGlobalEmoticonTimestamp(System.currentTimeMillis());
                }
            }

            tableData.addChatToHistory(chatData);

            if (isTableActive(chatData.getTableId())) {
                dispatchData(chatMessageCallback -> chatMessageCallback.chatMessage(chatData,
                        pokerData.getMemberProfile().getId() == chatData.getPlayerId()));
            }
        }
    }


}
