/*
 * Tracks game-server connection and login state in a shared PokerConnection and drives reconnects
 * through the listener. A game-token response stores the credentials and server address, then asks
 * the listener to open a socket. Socket events arrive through handleError, where CONNECTION_LOST
 * and SOCKET_EXCEPTION fetch remote config and count retries, and the config reply reopens the
 * socket. RECONNECTED resets the count and either resumes the login with the stored token or
 * reports that the connection is back. UI-facing states reach the listener as ErrorData carrying
 * the *_UI error codes.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.text.TextUtils;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.data.LoginStatus;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;

public class PokerConnectionController extends DefaultController<Callback> {

    /**
     * Reconnect attempts (on CONNECTION_LOST or a failed connect) go ahead while currentRetry is 0
     * through 5, so up to six in a row until RECONNECTED resets it.
     */
    private static final int RETRY_NUMBER = 5;
    private final PokerConnection pokerConnection;
    private final PokerConnectionChangeListener pokerConnectionChangeListener;

    /**
     * Counts reconnect attempts started since the last RECONNECTED; only RECONNECTED sets it back
     * to 0.
     */
    private int currentRetry = 0;
    /**
     * Makes the socket-exception UI error fire once when retries run out; nothing in this class
     * resets it, so it fires at most once per controller.
     */
    private boolean retryErrorHandled = false;

    public PokerConnectionController(PokerConnection pokerConnection,
                                    PokerConnectionChangeListener pokerConnectionChangeListener) {
        this.pokerConnection = pokerConnection;
        this.pokerConnectionChangeListener = pokerConnectionChangeListener;
    }

    @Override
    protected void handleAppReadyToUse() {
        // When the app becomes usable, the connection is marked retrieved and the UI is told so.
        connectionRetrieved();
    }

    /**
     * The configuration fetched after a lost connection: a logged-in user gets a new socket to the
     * stored address (the sender keeps a socket that is still open or connecting).
     */
    @Override
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean websocketAddressChanged) {
        if (pokerConnection.isReconnecting() && pokerConnection.isUserLoggedIn()) {
            pokerConnectionChangeListener.createWebSocketClientAndConnect(pokerConnection.getServerUrl());
        }
    }

    @Override
    protected void handleGameToken(final GameTokenApiResponse gameResponse) {
        // A response missing either the token or the URL counts as a failed login: its code and
        // message go out as an error and no socket is opened.
        if (TextUtils.isEmpty(gameResponse.getToken()) || TextUtils.isEmpty(gameResponse.getUrl())) {
            final ErrorData errorData = new ErrorData();
            errorData.setErrorCode(gameResponse.getCode());
            errorData.setErrorText(gameResponse.getMessage());
            pokerConnectionChangeListener.onError(errorData);
            pokerConnection.loginFailed();
            return;
        }
        final String serverUrl = gameResponse.getUrl();
        final String token = gameResponse.getToken();
        // Credentials and URL are stored before connecting, so a later reconnect and re-login can
        // reuse them.
        pokerConnection.setCredentials(token);
        pokerConnection.setServerUrl(serverUrl);
        pokerConnection.loginStarted();
        // The token was checked as non-empty above, so this always marks the user as logged in.
        pokerConnection.setUserIsLoggedIn(!TextUtils.isEmpty(token));
        pokerConnectionChangeListener.createWebSocketClientAndConnect(serverUrl);
    }

    @Override
    protected void handleError(final ErrorData errorData) {
        // Types other than the five handled below fall to default and are ignored.
        switch (ErrorType.getByValue(errorData.getErrorCode())) {
            case CONNECTION_LOST:
                // Only the loss of a live connection changes state and notifies the UI; a repeated
                // CONNECTION_LOST while already down goes straight to the retry check.
                if (pokerConnection.isConnectionAlive()) {
                    // A first login still in progress is failed, while a re-login in progress is
                    // left alone so the reconnect can finish it.
                    if (pokerConnection.getLoginStatus() == LoginStatus.LOGIN_STATUS_IN_PROGRESS
                            && !pokerConnection.isReLogin()) {
                        pokerConnection.loginFailed();
                    }
                    connectionLost();
                }
                // Without network no attempt starts and the counter is unchanged;
                // NETWORK_AVAILABLE later reconnects without consulting the counter.
                if (pokerConnectionChangeListener.isNetworkAvailable() && currentRetry <= RETRY_NUMBER) {
                    pokerConnection.reconnecting();
                    pokerConnectionChangeListener.fetchRemoteConfig();
                    currentRetry++;
                }
                break;
            case SOCKET_EXCEPTION:
                // When currentRetry reaches RETRY_NUMBER the UI gets the socket error once; the
                // check below still lets one attempt start when currentRetry equals exactly 5.
                if (currentRetry >= RETRY_NUMBER && !retryErrorHandled) {
                    retryErrorHandled = true;
                    socketException();
                }
                // A failed connect reports no CONNECTION_LOST, so the next attempt starts here.
                if (pokerConnection.isReconnecting() && pokerConnection.isUserLoggedIn()
                        && pokerConnectionChangeListener.isNetworkAvailable() && currentRetry <= RETRY_NUMBER) {
                    pokerConnectionChangeListener.fetchRemoteConfig();
                    currentRetry++;
                }

                break;
            case NETWORK_AVAILABLE:
                // A returning network matters only if the connection is down: config is fetched
                // and, for a logged-in user, a socket is opened right away instead of waiting for
                // the config reply.
                if (!pokerConnection.isConnectionAlive()) {
                    pokerConnection.reconnecting();
                    pokerConnectionChangeListener.fetchRemoteConfig();
                    if (pokerConnection.isUserLoggedIn()) {
                        pokerConnectionChangeListener.createWebSocketClientAndConnect(pokerConnection.getServerUrl());
                    }
                }
                break;
            case RECONNECTED:
                // Any successful reconnect restores the full retry budget.
                currentRetry = 0;
                if (pokerConnection.isReconnecting()) {
                    // A logged-in user is logged in again through the listener with the stored
                    // token; otherwise only the connection-retrieved state is shown.
                    if (pokerConnection.isUserLoggedIn()) {
                        pokerConnectionChangeListener.onUserLoggedIn(pokerConnection.getCredentials().getToken());
                    } else {
                        connectionRetrieved();
                    }
                }
                break;
            case DISCONNECTED_BY_SERVER:
                // Clearing the login and credentials means later reconnects never log back in,
                // because both RECONNECTED and the config reply require isUserLoggedIn.
                pokerConnection.setUserIsLoggedIn(false);
                pokerConnection.setCredentials(null);
                pokerConnection.loginFailed();
                disconnectedByServer();
                break;
            default:
                // just ignore
                break;
        }
    }

    /**
     * These helpers report a state to the UI as ErrorData with one of the *_UI codes, sent through
     * the same onError path as real errors.
     */
    private void disconnectedByServer() {
        ErrorData uiError = new ErrorData();
        uiError.setErrorCode(ErrorType.DISCONNECTED_BY_SERVER_UI.getValue());
        pokerConnectionChangeListener.onError(uiError);
    }

    private void connectionLost() {
        // Shared state is updated before the listener is notified, so anything reading
        // pokerConnection during onError already sees the connection as lost.
        pokerConnection.connectionLost();
        final ErrorData uiError = new ErrorData();
        uiError.setErrorCode(ErrorType.CONNECTION_LOST_UI.getValue());
        pokerConnectionChangeListener.onError(uiError);
    }

    private void connectionRetrieved() {
        pokerConnection.connectionRetrieved();
        final ErrorData uiError = new ErrorData();
        uiError.setErrorCode(ErrorType.CONNECTION_RETRIEVED_UI.getValue());
        pokerConnectionChangeListener.onError(uiError);
    }

    private void socketException() {
        final ErrorData uiError = new ErrorData();
        uiError.setErrorCode(ErrorType.SOCKET_EXCEPTION_UI.getValue());
        pokerConnectionChangeListener.onError(uiError);
    }
}
