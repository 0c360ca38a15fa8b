package com.melsaro.mobilepoker;

import android.content.Context;

/**
 * What differs between builds of the app (flavours).
 */
public abstract class PokerAppConfiguration {

    /**
     * Reads what comes from resources; called by the service before it fetches anything.
     */
    public abstract void init(Context context);

    public abstract boolean isPokerUpdateEnabled();

    /**
     * Where the remote configuration (server addresses, skin, app update, themes) is fetched from.
     */
    public abstract String getRemoteConfigUrl();
}
