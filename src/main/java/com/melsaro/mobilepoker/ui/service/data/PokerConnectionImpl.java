/*
 * Keeps connection state, login state, the server URL and one Credentials holder in plain fields
 * that change only through the interface methods. Connection and login each move through three
 * states by simple assignment, with no check of the previous state, so any order of transition
 * calls is accepted.
 */
package com.melsaro.mobilepoker.ui.service.data;

public class PokerConnectionImpl implements PokerConnection {
    private String serverUrl;

    /**
     * Starts disconnected, so isConnectionAlive stays false until connectionRetrieved is called.
     */
    private ConnectionStatus connectionStatus = ConnectionStatus.CONNECTION_STATUS_DISCONNECTED;
    private LoginStatus loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;

    /**
     * One instance for the object's lifetime, so a reference obtained from getCredentials sees
     * later token changes.
     */
    private final Credentials credentials = new Credentials();

    @Override
    public void connectionLost() {
        connectionStatus = ConnectionStatus.CONNECTION_STATUS_DISCONNECTED;
    }

    @Override
    public void connectionRetrieved() {
        connectionStatus = ConnectionStatus.CONNECTION_STATUS_CONNECTED;
    }

    @Override
    public void reconnecting() {
        connectionStatus = ConnectionStatus.CONNECTION_STATUS_RECONNECTING;
    }

    @Override
    public boolean isConnectionAlive() {
        return connectionStatus == ConnectionStatus.CONNECTION_STATUS_CONNECTED;
    }

    @Override
    public boolean isReconnecting() {
        return connectionStatus == ConnectionStatus.CONNECTION_STATUS_RECONNECTING;
    }

    @Override
    public void setCredentials(String token) {
        credentials.token = token;
    }

    @Override
    public Credentials getCredentials() {
        return credentials;
    }

    @Override
    public boolean isUserLoggedIn() {
        return loginStatus == LoginStatus.LOGIN_STATUS_LOGGED_IN;
    }

    @Override
    public boolean isUserLoggingIn() {
        return loginStatus == LoginStatus.LOGIN_STATUS_IN_PROGRESS;
    }

    @Override
    public void setUserIsLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) {
            // Once a login succeeds this flag stays true: neither setUserIsLoggedIn(false) nor
            // loginFailed clears it, so isReLogin keeps returning true afterwards.
            this.credentials.credentialsConfirmed = true;
            this.loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_IN;
        } else {
            this.loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;
        }
    }

    @Override
    public void loginStarted() {
        loginStatus = LoginStatus.LOGIN_STATUS_IN_PROGRESS;
    }

    @Override
    public void loginFailed() {
        // Same resulting state as setUserIsLoggedIn(false); neither touches the confirmed flag.
        loginStatus = LoginStatus.LOGIN_STATUS_LOGGED_OUT;
    }

    @Override
    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    @Override
    public boolean isReLogin() {
        return credentials.credentialsConfirmed;
    }

    @Override
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    private enum ConnectionStatus {
        CONNECTION_STATUS_CONNECTED, CONNECTION_STATUS_DISCONNECTED, CONNECTION_STATUS_RECONNECTING
    }

    /**
     * The enclosing class writes the private fields directly, while other code can only read the
     * token.
     */
    public static final class Credentials {
        private String token;
        private boolean credentialsConfirmed = false;

        public String getToken() {
            return token;
        }
    }
}
