/*
 * Binds a UI component to the local game service, registers a shared Callback on it once bound,
 * and passes outgoing Retrofit, text and local messages through it. startConnection must run
 * before any send. Until onServiceConnected stores the service, each send only records an
 * IllegalStateException to Crashlytics. The forceStop flag covers the asynchronous bind: if
 * stopConnection runs before the binder arrives, the late onServiceConnected is ignored.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.service.FlavorGameService;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

class GameServiceConnection {

    /**
     * Gets the bound service's PokerData and PokerConnection on connect, and a signal when the
     * binding is stopped or lost.
     */
    interface GameServiceConnectionListener {
        void onGameServiceConnected(PokerData pokerData, PokerConnection pokerConnection);

        void onGameServiceDisconnected();
    }

    private static final String TAG = GameServiceConnection.class.getSimpleName();

    /**
     * Null until the binder arrives, and again after a stop or a lost connection; every send
     * method checks it.
     */
    private FlavorGameService gameService;
    private GameServiceConnectionListener gameServiceConnectionListener;
    private final Callback callback;
    /**
     * Cleared by startConnection and set by stopConnection, so a bind result that arrives after a
     * stop is discarded.
     */
    private boolean forceStop = false;

    GameServiceConnection(Callback callback) {
        this.callback = callback;
    }

    void startConnection(Context context, GameServiceConnectionListener gameServiceConnectionListener) {
        // Reset first so that a new bind after an earlier stop is not ignored.
        forceStop = false;
        this.gameServiceConnectionListener = gameServiceConnectionListener;
        Intent intent = new Intent(context, FlavorGameService.class); // Build the intent for the service
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    void stopConnection(Context context) {
        // Raised before unbinding so that a pending onServiceConnected for this bind does nothing.
        forceStop = true;
        if (gameService != null) {
            // Detaches the callback before the reference is dropped, so the service stops calling
            // into this UI.
            gameService.removeCallback(callback);
            gameService = null;
        }
        gameServiceConnectionListener.onGameServiceDisconnected();
        gameServiceConnectionListener = null;
        context.unbindService(connection);
    }

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (!forceStop) {
                GameService.LocalBinder binder = (GameService.LocalBinder) service;
                gameService = binder.getService();
                gameService.setCallback(callback);
                gameServiceConnectionListener.onGameServiceConnected(gameService.getPokerData(),
                        gameService.getPokerConnection());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Android calls this when the service is lost unexpectedly, not on unbindService,
            // which is why stopConnection reports the disconnect itself.
            Log.e(TAG, "Service connection crashed");
            gameService = null;
            gameServiceConnectionListener.onGameServiceDisconnected();
            gameServiceConnectionListener = null;
        }
    };

    /**
     * All three send methods work the same way: forward the message while bound, otherwise log a
     * non-fatal exception that names the message type. The message is dropped, not queued.
     */
    public void sendRetrofitMessage(RetrofitMessageRequest<?,?> message) {
        if (gameService != null) {
            gameService.sendRetrofitMessage(message);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Retrofit message while service connection is null: type: " + message.getRetrofitMessageType()));
        }
    }

    public void sendTextMessage(MessageRequest message) {
        if (gameService != null) {
            gameService.sendMessage(message);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Message message while service connection is null: type: " + message.getMessageType()));
        }
    }

    public void sendLocalMessage(LocalMessageRequest message) {
        if (gameService != null) {
            gameService.sendLocalMessage(message);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Trying to send Locale message message while service connection is null: type: " + message.getLocalRequestType()));
        }
    }
}
