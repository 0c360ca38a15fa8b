/*
 * Payload naming one navigation step from NavigationItemType, plus an optional Bundle of arguments
 * for the screen or dialog that opens.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import android.os.Bundle;

import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * Tells the screens where to go next; the bundle (may be null) is handed to the dialog or screen
 * that opens.
 */
public class LocalUserInteractionNavigationData extends BaseObject implements Serializable {

    /**
     * LAUNCHER_ACTIVITY_REGISTRATION_SUCCESS is a separate value from LAUNCHER_ACTIVITY, so a
     * launch after registration can be told apart from a plain one.
     */
    public enum NavigationItemType {
        SHOW_PASSWORD_DIALOG,
        FINISH_ACTIVITY,
        SHOW_LEAVE_TABLE_DIALOG,
        OPEN_SIT_N_GO_TABLE_DETAILS,
        OPEN_TOURNAMENT_TABLE_DETAILS,
        OPEN_SPIN_N_GO_TABLE_DETAILS,
        POKER_TABLE_ACTIVITY,
        LAUNCHER_ACTIVITY,
        LAUNCHER_ACTIVITY_REGISTRATION_SUCCESS
    }

    private NavigationItemType navigationItemType;
    /**
     * A null bundle means the opened screen or dialog gets no arguments.
     */
    private Bundle bundle;

    public LocalUserInteractionNavigationData(NavigationItemType navigationItemType, Bundle bundle) {
        this.navigationItemType = navigationItemType;
        this.bundle = bundle;
    }

    public NavigationItemType getNavigationItemType() {
        return navigationItemType;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
