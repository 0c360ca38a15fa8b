package com.melsaro.mobilepoker.reconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Reports NETWORK_AVAILABLE to the controllers each time the network comes up, and once at
 * registration if it is up then (that starts the first configuration fetch).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final LocalRequestHandler localRequestHandler;
    private boolean networkAvailable = false;

    public NetworkChangeReceiver(LocalRequestHandler localRequestHandler) {
        this.localRequestHandler = localRequestHandler;
    }

    /**
     * The service registers this before its handlers know the controllers, so the first check is
     * posted, never made here.
     */
    @SuppressWarnings("deprecation")
    public static void registerReceiver(Context context, NetworkChangeReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        new Handler(Looper.getMainLooper()).post(() -> receiver.checkNetwork(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkNetwork(context);
    }

    /**
     * Only a change from down to up is reported: the sticky broadcast and the posted check at
     * registration would otherwise report it twice.
     */
    private void checkNetwork(Context context) {
        boolean available = AndroidUtil.isNetworkAvailable(context);
        if (available && !networkAvailable) {
            ErrorData errorData = new ErrorData();
            errorData.setErrorCode(ErrorType.NETWORK_AVAILABLE.getValue());
            localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
        }
        networkAvailable = available;
    }
}
