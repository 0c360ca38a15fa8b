/*
 * Immutable payload holding the id of one emoticon; LocalSendEmoticonMessageRequest attaches it to
 * an outgoing emoticon request.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

public class LocalEmoticonMessageData extends BaseObject implements Serializable {
    private int emoticonId;

    public LocalEmoticonMessageData(int emoticonId) {
        this.emoticonId = emoticonId;
    }

    public int getEmoticonId() {
        return emoticonId;
    }
}
