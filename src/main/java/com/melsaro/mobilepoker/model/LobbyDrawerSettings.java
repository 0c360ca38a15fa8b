/*
 * Holds the switches that decide which entries the lobby drawer shows, plus the leaderboard link
 * and the password rule text used when changing a password. All values are copied once in the
 * constructor into final fields, so the object never changes afterwards and is read through plain
 * getters.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

public class LobbyDrawerSettings {

    /**
     * Supplied by the caller directly, unlike most of the other flags, which are read from the
     * skin settings.
     */
    private final boolean showSelfExclude;
    private final boolean showAbout;
    private final boolean showChangeSkin;
    private final boolean showChangePassword;
    private final boolean showLeaderboard;
    private final String leaderboardUrl;
    private final boolean showContactUs;
    private final boolean cardSortingEnabled;
    private final boolean showLoyaltyPoints;
    private final boolean showCashier;
    private final boolean showCustomizeButtons;
    /**
     * Stored as given, with no compilation or validation here; it is only handed back by
     * getChangePasswordRegex.
     */
    private final String changePasswordRegex;
    private final String changePasswordDescription;

    /**
     * Reads the skin fields immediately, so skin must not be null, and later changes to the skin
     * object do not reach this snapshot. Two fields are renamed on the way: showChangePassword
     * comes from the skin's shouldShowChangePassword, and leaderboardUrl from leaderboardLink.
     */
    public LobbyDrawerSettings(boolean showSelfExclude, SkinSettingsData skin,
                               String changePasswordRegex, String changePasswordDescription) {
        this.showSelfExclude = showSelfExclude;
        showAbout = skin.showAbout;
        showChangeSkin = skin.showChangeSkin;
        showChangePassword = skin.shouldShowChangePassword;
        showLeaderboard = skin.showLeaderboard;
        leaderboardUrl = skin.leaderboardLink;
        showContactUs = skin.showContactUs;
        cardSortingEnabled = skin.cardSortingEnabled;
        showLoyaltyPoints = skin.showLoyaltyPoints;
        showCashier = skin.showCashier;
        showCustomizeButtons = skin.showCustomizeButtons;
        this.changePasswordRegex = changePasswordRegex;
        this.changePasswordDescription = changePasswordDescription;
    }

    public boolean isShowSelfExclude() {
        return showSelfExclude;
    }

    public boolean isShowAbout() {
        return showAbout;
    }

    public boolean isShowChangeSkin() {
        return showChangeSkin;
    }

    public boolean isShowChangePassword() {
        return showChangePassword;
    }

    public boolean isShowLeaderboard() {
        return showLeaderboard;
    }

    public boolean isShowContactUs() {
        return showContactUs;
    }

    public boolean isCardSortingEnabled() {
        return cardSortingEnabled;
    }

    public boolean isShowLoyaltyPoints() {
        return showLoyaltyPoints;
    }

    public String getLeaderboardUrl() {
        return leaderboardUrl;
    }

    public boolean isShowCashier() {
        return showCashier;
    }

    public boolean isShowCustomizeButtons() {
        return showCustomizeButtons;
    }

    public String getChangePasswordRegex() {
        return changePasswordRegex;
    }

    public String getChangePasswordDescription() {
        return changePasswordDescription;
    }
}
