package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;

/**
 * The server's answer to a self-exclusion request (ServerMsg SELF_EXCLUDE_RESPONSE).
 */
public interface SelfExclusionCallback extends Callback {
    void onSelfExclusion(SelfExcludeData data);
}
