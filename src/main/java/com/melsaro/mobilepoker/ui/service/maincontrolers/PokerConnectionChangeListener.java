/*
 * Callbacks through which the connection controller asks its owner to fetch configuration, check
 * the network, report errors, open a socket or resume a login.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

public interface PokerConnectionChangeListener {

    void fetchRemoteConfig();

    boolean isNetworkAvailable();

    void onError(ErrorData errorData);

    void createWebSocketClientAndConnect(String serverUrl);

    void onUserLoggedIn(String authToken);
}
