/*
 * Receives an updated member profile together with the server HTTP address from the server
 * configuration.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;

public interface UpdateProfileCallback extends Callback {
    void onProfileUpdated(MemberProfileMessageData profile, String serverHttp);
}
