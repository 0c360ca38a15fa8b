/*
 * Request of type LOCAL_CACHE_CUSTOMIZATION with no payload. The constructor is private, so
 * create() is the only way to get one, and each call returns a new instance.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

public class LocalCacheCustomizationRequest extends LocalMessageRequest {

    public static LocalCacheCustomizationRequest create() {
        return new LocalCacheCustomizationRequest();
    }

    private LocalCacheCustomizationRequest() {
        super(LocalRequestType.LOCAL_CACHE_CUSTOMIZATION, null);
    }
}
