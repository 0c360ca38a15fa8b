package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;

/**
 * Where the service sends the user next; the bundle may be null.
 */
public interface NavigationCallback extends Callback {
    void onUserInteraction(LocalUserInteractionNavigationData.NavigationItemType navItemType, Bundle bundle);
}
