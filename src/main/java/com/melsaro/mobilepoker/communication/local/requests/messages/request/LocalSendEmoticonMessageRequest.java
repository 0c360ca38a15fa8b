/*
 * Builds a LOCAL_SEND_EMOTICON_MESSAGE request for one emoticon id. Unlike the sibling requests,
 * create itself wraps the id in LocalEmoticonMessageData, and the private constructor passes any
 * payload straight to the base class.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.model.BaseObject;

public class LocalSendEmoticonMessageRequest extends LocalMessageRequest {
    private LocalSendEmoticonMessageRequest(LocalRequestType localRequestType, BaseObject data) {
        super(localRequestType, data);
    }

    public static LocalMessageRequest create(int emoticonId) {
        return new LocalSendEmoticonMessageRequest(LocalRequestType.LOCAL_SEND_EMOTICON_MESSAGE, new LocalEmoticonMessageData(emoticonId));
    }
}
