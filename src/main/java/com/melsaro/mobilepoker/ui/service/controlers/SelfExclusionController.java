/*
 * Forwards the server's self-exclusion answer unchanged to every registered SelfExclusionCallback;
 * it keeps no state.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;

public class SelfExclusionController extends DefaultController<SelfExclusionCallback> {

    @Override
    protected void handleSelfExclude(SelfExcludeData data) {
        dispatchData(c -> c.onSelfExclusion(data));
    }
}
