/*
 * Downloads a JSON document with OkHttp, parses it into RemoteConfigData and replays each non-null
 * part through the MessageHandler as a MessageResponse of the matching ResponseType, so
 * controllers treat it like a server message. The HTTP callback runs off the main thread and does
 * the parsing there. It then posts dispatch to the main looper, so the controller calls and the
 * fetched flag are touched only on the main thread. fetchFromRemote can be called again, and the
 * fetched flag marks only the first server config that is dispatched.
 */
package com.melsaro.mobilepoker.communication.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melsaro.mobilepoker.PokerApplication;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.RemoteConfigData;
import com.melsaro.mobilepoker.util.JsonUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the remote configuration (RemoteConfigData JSON) from the flavour's URL and hands each
 * part to the controllers as the message the server would send for it, on the main thread.
 */
public class RemoteConfig {
    private static final String TAG = RemoteConfig.class.getSimpleName();

    /**
     * Each part goes to this handler, which decides which controllers it reaches.
     */
    private final MessageHandler messageHandler;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first server config that is dispatched and never reset; it is read and written
     * only inside dispatch, on the main thread.
     */
    private boolean fetched = false;

    public RemoteConfig(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void fetchFromRemote() {
        // The URL is read from the app-wide configuration each time this runs, not once at
        // construction.
        Request request = new Request.Builder().url(PokerApplication.pokerAppConfiguration.getRemoteConfigUrl()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; nothing is dispatched and the fetched flag is
                // untouched.
                Log.d(TAG, "Remote configuration not fetched", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, the early return included, and
                // a null body is simply not closed.
                try (ResponseBody body = response.body()) {
                    // A failed status or a missing body gives null without reading the body;
                    // otherwise the body text is parsed, and a parse that yields null is rejected
                    // the same way.
                    RemoteConfigData data = response.isSuccessful() && body != null
                            ? JsonUtil.fromJson(body.string(), RemoteConfigData.class) : null;
                    if (data == null) {
                        Log.d(TAG, "Remote configuration not usable: " + response.code());
                        return;
                    }
                    // Only the dispatch moves to the main thread; data is effectively final, so
                    // the lambda can capture it.
                    mainHandler.post(() -> dispatch(data));
                }
            }
        });
    }

    /**
     * The server config goes first (the others' readers need its addresses), skin colours after
     * the skin settings.
     */
    private void dispatch(RemoteConfigData data) {
        if (data.getServerConfig() != null && data.getServerConfig().getServerConfig() != null) {
            // Screens waiting for the first configuration only listen for an unchanged address.
            if (!fetched) {
                data.getServerConfig().setWebsocketAddressChanged(false);
            }
            // Set on every server config, so later configs keep whatever changed flag they arrived
            // with.
            fetched = true;
            send(ResponseType.SERVER_CONFIG, data.getServerConfig());
        }
        if (data.getSkinSettings() != null) {
            send(ResponseType.SKIN_SETTINGS, data.getSkinSettings());
        }
        if (data.getAppUpdate() != null) {
            send(ResponseType.APP_UPDATE, data.getAppUpdate());
        }
        if (data.getThemes() != null) {
            send(ResponseType.THEMES, data.getThemes());
        }
        if (data.getSkinColors() != null) {
            send(ResponseType.SKIN_COLORS, data.getSkinColors());
        }
    }

    /**
     * MessageResponse.create re-encodes the part as a JSON node, so controllers read it with
     * getData exactly as they would a server payload.
     */
    private void send(ResponseType responseType, Object part) {
        MessageResponse response = MessageResponse.create(responseType, part);
        messageHandler.handleMessage(response, responseType);
    }
}
