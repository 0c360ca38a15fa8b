/*
 * Wraps an emoticon id into a "BuyEmoticon" message whose data is just {"Id": emoticonId}.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Buys (unlocks) an emoticon or chat bubble.
 */
public class BuyEmoticonRequest extends MessageRequest {

    private static final String TYPE = "BuyEmoticon";

    /**
     * The id is sent as given; nothing here checks whether the emoticon is already owned.
     */
    public static BuyEmoticonRequest create(int emoticonId) {
        return new BuyEmoticonRequest(new Data(emoticonId));
    }

    private BuyEmoticonRequest(Object data) {
        super(TYPE, data);
    }

    private static class Data {

        @JsonProperty("Id")
        int id;

        Data(int id) {
            this.id = id;
        }
    }
}
