package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;

/**
 * Screen changes the service orders (open a table, the launcher, a dialog ...).
 */
public class NavigationController extends DefaultController<NavigationCallback> {

    @Override
    protected void handleUserNavigation(LocalUserInteractionNavigationData data) {
        dispatchData(c -> c.onUserInteraction(data.getNavigationItemType(), data.getBundle()));
    }
}
