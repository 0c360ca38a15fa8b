package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * A drawer's content: the view with getViewId() inside the activity's R.id.drawer_layout, either a
 * drawer panel itself or one of several children of a panel (the others are hidden while it shows).
 */
public enum DrawerActor {
    LOBBY_LANDSCAPE_SETTINGS(R.id.drawer_lobby_landscape_settings),
    LOBBY_PORTRAIT_SETTINGS(R.id.drawer_lobby_portrait_settings),
    FILTERS(R.id.drawer_filters),
    HAND_ID(R.id.drawer_hand_history),
    TABLE_LANDSCAPE_SETTINGS(R.id.drawer_table_landscape_settings),
    TABLE_PORTRAIT_SETTINGS(R.id.drawer_table_portrait_settings);

    private final int viewId;

    DrawerActor(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * The settings drawer that matches the orientation; other drawers are the same in both.
     */
    public DrawerActor forOrientation(ScreenOrientation orientation) {
        switch (this) {
            case LOBBY_LANDSCAPE_SETTINGS:
            case LOBBY_PORTRAIT_SETTINGS:
                return orientation.isAnyLandscape() ? LOBBY_LANDSCAPE_SETTINGS : LOBBY_PORTRAIT_SETTINGS;
            case TABLE_LANDSCAPE_SETTINGS:
            case TABLE_PORTRAIT_SETTINGS:
                return orientation.isRegularLandscape() ? TABLE_LANDSCAPE_SETTINGS : TABLE_PORTRAIT_SETTINGS;
            default:
                return this;
        }
    }
}
