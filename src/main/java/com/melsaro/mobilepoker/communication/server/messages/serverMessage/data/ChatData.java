package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;

/**
 * A chat line or emoticon sent at a table (IdTable) or in the lobby chat. The app fills in the
 * sender's seat rank and the emoticon's details on arrival.
 */
public class ChatData {

    @JsonProperty("IdTable")
    private int tableId;

    @JsonProperty("IdPlayer")
    private int playerId;

    @JsonProperty("IdEmoticon")
    private int emoticonId;

    @JsonProperty("Message")
    private String message;

    @JsonProperty("Sender")
    private SenderData senderData;

    @JsonIgnore
    private EmoticonInfoData emoticonInfo;

    public int getTableId() {
        return tableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public String getMessage() {
        return message;
    }

    public SenderData getSenderData() {
        return senderData;
    }

    public EmoticonInfoData getEmoticonInfo() {
        return emoticonInfo;
    }

    public void setEmoticonInfo(EmoticonInfoData emoticonInfo) {
        this.emoticonInfo = emoticonInfo;
    }

    public static class SenderData {

        @JsonProperty("Name")
        private String name;

        /**
         * Seat of the sender at the table (0 to 9, which picks the colour), -1 when not seated.
         */
        @JsonIgnore
        private int rank = -1;

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
