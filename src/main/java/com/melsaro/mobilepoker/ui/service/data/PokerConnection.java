package com.melsaro.mobilepoker.ui.service.data;

/**
 * Stores all data related to connections to the server (tokens, server urls etc)
 */

public interface PokerConnection {

    // Connection status
    boolean isConnectionAlive();

    boolean isReconnecting();

    void connectionRetrieved();

    void connectionLost();

    void reconnecting();

    // Credentials
    void setCredentials(String token);

    /**
     * Returns the live credentials holder, so the token it reports can change after a later
     * setCredentials call.
     */
    PokerConnectionImpl.Credentials getCredentials();

    // Authentication status
    boolean isUserLoggedIn();

    boolean isUserLoggingIn();

    void setUserIsLoggedIn(boolean isLoggedIn);

    void loginStarted();

    void loginFailed();

    LoginStatus getLoginStatus();

    /**
     * Tells whether credentials were ever confirmed by a successful login, not whether the user is
     * logged in right now.
     */
    boolean isReLogin();

    // Server urls
    void setServerUrl(String serverUrl);

    String getServerUrl();
}
