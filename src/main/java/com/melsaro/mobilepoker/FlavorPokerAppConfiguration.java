package com.melsaro.mobilepoker;

import android.content.Context;

/**
 * The "standard" flavour: self-update on, remote configuration from the string resource
 * remote_config_url.
 */
public class FlavorPokerAppConfiguration extends PokerAppConfiguration {

    private String remoteConfigUrl;

    @Override
    public void init(Context context) {
        remoteConfigUrl = context.getString(R.string.remote_config_url);
    }

    @Override
    public boolean isPokerUpdateEnabled() {
        return true;
    }

    @Override
    public String getRemoteConfigUrl() {
        return remoteConfigUrl;
    }
}
