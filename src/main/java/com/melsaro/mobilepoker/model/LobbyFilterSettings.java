package com.melsaro.mobilepoker.model;

/**
 * Snapshot of the lobby filter options: whether the privacy filter is offered, and whether
 * private tables are listed in the main lobby anyway.
 */
public class LobbyFilterSettings {
    private final boolean showPrivacy;
    private final boolean showPrivateTablesInMainLobby;

    public LobbyFilterSettings(boolean showPrivacy, boolean showPrivateTablesInMainLobby) {
        this.showPrivacy = showPrivacy;
        this.showPrivateTablesInMainLobby = showPrivateTablesInMainLobby;
    }

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public boolean isShowPrivateTablesInMainLobby() {
        return showPrivateTablesInMainLobby;
    }
}
