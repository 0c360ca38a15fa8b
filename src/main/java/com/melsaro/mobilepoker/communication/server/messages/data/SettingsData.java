/*
 * Merges two sources into one read model. Jackson fills the annotated fields from the server's
 * settings JSON. skinSettingsData, skinColorsData and themes are marked JsonIgnore and change only
 * through their setters, so parsing server JSON never maps them. Most getters after the server
 * ones forward to skinSettingsData. getLobbyDrawerSettings, getLobbyFilterSettings and
 * getShopConfig combine server and skin values into new objects on each call. The skin holders,
 * the themes list and chatConfig start as instances, so these forwarding calls have an object to
 * read before any setter runs.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What screens read as "the settings": the game server's settings (the JSON of the Settings
 * message and of the game settings HTTP reply) together with the skin settings, skin colours and
 * themes of the remote configuration, which the store sets in. A new instance answers with
 * defaults until those arrive.
 */
public class SettingsData {
    /**
     * Each field is tied to the server's capitalised key by JsonProperty. A missing key leaves the
     * Java default (false, 0 or null) or the initialiser given below.
     */
    @JsonProperty("Welcome")
    String welcome;
    @JsonProperty("ShowPopup")
    boolean showPopup;
    /**
     * Seconds since the epoch.
     */
    @JsonProperty("PopupExpirationDate")
    long popupExpirationDate;
    @JsonProperty("PopupTitle")
    String popupTitle;
    @JsonProperty("PopupDescription")
    String popupDescription;
    @JsonProperty("PopupBannerUrl")
    String popupBannerUrl;
    @JsonProperty("PopupIdTournament")
    int popupIdTournament;
    @JsonProperty("EmailMustBeVerified")
    boolean emailMustBeVerified;
    @JsonProperty("WithdrawalRequireVerification")
    boolean withdrawalRequireVerification;
    @JsonProperty("HavePlayNow")
    boolean havePlayNow;
    @JsonProperty("LobbyChatEnabled")
    boolean lobbyChatEnabled;
    /**
     * Empty by default, so a reply without "Banners" gives an empty list; rakebackLevelStructures
     * starts the same way.
     */
    @JsonProperty("Banners")
    List<BannerData> banners = new ArrayList<>();
    @JsonProperty("BannersMobilesEvery")
    int bannersMobilesEvery;
    @JsonProperty("RakebackLevelStructures")
    List<RakebackLevelStructure> rakebackLevelStructures = new ArrayList<>();
    /**
     * Initialised so getChatConfig and isChatEnabled have an object to work on when the reply has
     * no "ChatConfig" key.
     */
    @JsonProperty("ChatConfig")
    ChatConfig chatConfig = new ChatConfig();
    /**
     * Seconds between emoticons at a table, and per player.
     */
    @JsonProperty("EmoticonDelayGlobal")
    int emoticonDelayGlobal;
    @JsonProperty("EmoticonDelayPerPlayer")
    int emoticonDelayPerPlayer;
    @JsonProperty("ShowSelfExclude")
    boolean showSelfExclude;
    @JsonProperty("ChangePasswordRegex")
    String changePasswordRegex;
    @JsonProperty("ChangePasswordDescription")
    String changePasswordDescription;
    @JsonProperty("ShowPrivateTablesInMainLobby")
    boolean showPrivateTablesInMainLobby;
    /**
     * Null when the key is absent, and getShopConfig passes it on unchanged, so a ShopConfig can
     * carry a null currency type.
     */
    @JsonProperty("EmotikenCurrencyType")
    EmotikenCurrencyType emotikenCurrencyType;
    @JsonProperty("ClubId")
    String clubId;
    @JsonProperty("ClubName")
    String clubName;
    @JsonProperty("ClubLogo")
    String clubLogo;

    /**
     * JsonIgnore keeps Jackson from mapping this field and the two below, so their values change
     * only through their setters.
     */
    @JsonIgnore
    private SkinSettingsData skinSettingsData = new SkinSettingsData();
    @JsonIgnore
    private SkinColorsData skinColorsData = new SkinColorsData();
    @JsonIgnore
    private List<PokerTheme> themes = new ArrayList<>();

    /**
     * Returns the held object itself; every forwarding getter below reads from this same instance.
     */
    public SkinSettingsData getSkinSettingsData() {
        return skinSettingsData;
    }

    public void setSkinSettingsData(SkinSettingsData skinSettingsData) {
        this.skinSettingsData = skinSettingsData;
    }

    public SkinColorsData getSkinColorsData() {
        return skinColorsData;
    }

    public void setSkinColorsData(SkinColorsData skinColorsData) {
        this.skinColorsData = skinColorsData;
    }

    public List<PokerTheme> getThemes() {
        return themes;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getThemes.
     */
    public void setThemes(List<PokerTheme> themes) {
        this.themes = themes;
    }

    /**
     * Forwards to the colour holder, so the map is empty until setSkinColorsData supplies one with
     * entries. If null is passed to that setter, this call throws a NullPointerException.
     */
    public Map<String, String> getButtonColors() {
        return skinColorsData.getButtonColors();
    }

    /**
     * Builds a new object on every call, pairing the server's self-exclude flag and password rule
     * with the current skin settings object.
     */
    public LobbyDrawerSettings getLobbyDrawerSettings() {
        return new LobbyDrawerSettings(showSelfExclude, skinSettingsData, changePasswordRegex, changePasswordDescription);
    }

    /**
     * Combines the skin's privacy-filter flag with the server's private-tables flag into a new
     * object on each call.
     */
    public LobbyFilterSettings getLobbyFilterSettings() {
        return new LobbyFilterSettings(skinSettingsData.showPrivacyFilter, showPrivateTablesInMainLobby);
    }

    /**
     * Uses the same pattern for the shop: the server's currency type plus the skin's emoticon
     * redirect buttons, wrapped fresh on each call.
     */
    public ShopConfig getShopConfig() {
        return new ShopConfig(emotikenCurrencyType, skinSettingsData.emoticonRedirectButtons);
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    /**
     * Delegates to chatConfig, so with no "ChatConfig" key chat counts as enabled, the inner
     * class's default.
     */
    public boolean isChatEnabled() {
        return chatConfig.isChatEnabled();
    }

    public String getWelcome() {
        return welcome;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    /**
     * The only setter for a JSON-filled field here; clearing it changes what isShowPopup reports
     * without a new server message.
     */
    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    /**
     * Because this value is in seconds, divide System.currentTimeMillis() by 1000 before comparing
     * the two.
     */
    public long getPopupExpirationDate() {
        return popupExpirationDate;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPopupDescription() {
        return popupDescription;
    }

    public String getPopupBannerUrl() {
        return popupBannerUrl;
    }

    public int getPopupIdTournament() {
        return popupIdTournament;
    }

    public boolean isEmailMustBeVerified() {
        return emailMustBeVerified;
    }

    public boolean isWithdrawalRequireVerification() {
        return withdrawalRequireVerification;
    }

    public boolean shouldHavePlayNow() {
        return havePlayNow;
    }

    public boolean isLobbyChatEnabled() {
        return lobbyChatEnabled;
    }

    public List<BannerData> getBanners() {
        return banners;
    }

    public int getBannersMobilesEvery() {
        return bannersMobilesEvery;
    }

    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        return rakebackLevelStructures;
    }

    public int getEmoticonDelayGlobal() {
        return emoticonDelayGlobal;
    }

    public int getEmoticonDelayPerPlayer() {
        return emoticonDelayPerPlayer;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    // Read from the skin settings, under the names the screens use.

    public Boolean showLauncherLogo() {
        return skinSettingsData.showLauncherLogo;
    }

    public String getDefaultLanguage() {
        return skinSettingsData.defaultLanguage;
    }

    public List<LanguageData> getLanguages() {
        return skinSettingsData.languages;
    }

    public boolean useBiometrics() {
        return skinSettingsData.useBiometrics;
    }

    public boolean shouldShowTermsAndConditions() {
        return skinSettingsData.showTermsAndConditions;
    }

    public String getTermsAndConditionsLink() {
        return skinSettingsData.termsAndConditionsLink;
    }

    public boolean isVersionBeta() {
        return skinSettingsData.isVersionBeta;
    }

    public boolean shouldShowForgotPassword() {
        return skinSettingsData.shouldShowForgotPassword;
    }

    public boolean shouldShowSignUp() {
        return skinSettingsData.shouldShowSignUp;
    }

    public String getWebSignUpUrl() {
        return skinSettingsData.webSignUpUrl;
    }

    public boolean isEnableLogoutAfterInactivity() {
        return skinSettingsData.isEnableLogoutAfterInactivity;
    }

    /**
     * Minutes.
     */
    public int getLogoutInactivityTime() {
        // Multiply by 60000 for milliseconds: 15 gives 900000.
        return skinSettingsData.logoutInactivityTimeMinutes;
    }

    /**
     * Seconds between lobby list refreshes.
     */
    public int getTableRefreshSeconds() {
        // Multiply by 1000 for a millisecond delay: 30 gives 30000.
        return skinSettingsData.lobbyTablesRefreshRate;
    }

    public boolean isShopDialogEnabled() {
        return skinSettingsData.isShopDialogEnabled;
    }

    public boolean shouldShowVerifiedStatus() {
        return skinSettingsData.shouldShowVerifiedStatus;
    }

    public boolean shouldShowLoyaltyPoints() {
        return skinSettingsData.showLoyaltyPoints;
    }

    public boolean isRakebackEnabled() {
        return skinSettingsData.rakebackEnabled;
    }

    /**
     * These count flags, like the other forwarders, are read from the skin settings at each call,
     * so a later setSkinSettingsData changes their answers.
     */
    public boolean getEnableTablesCount() {
        return skinSettingsData.enableTableCount;
    }

    public boolean getEnableRingCount() {
        return skinSettingsData.enableRingCount;
    }

    public boolean getEnableTournamentCount() {
        return skinSettingsData.enableTournamentCount;
    }

    public boolean getEnableIdlePlayersCount() {
        return skinSettingsData.enableIdlePlayersCount;
    }

    public boolean getEnableOnlinePlayersCount() {
        return skinSettingsData.enableOnlinePlayersCount;
    }

    public boolean isShowCurrencyIcon() {
        return skinSettingsData.showCurrencyIcon;
    }

    public boolean shouldUseServerAvatars() {
        return skinSettingsData.useServerAvatar;
    }

    public boolean shouldUseLocalAvatarUpload() {
        return skinSettingsData.useLocalAvatarUpload;
    }

    public boolean shouldOpenWithdrawalURL() {
        return skinSettingsData.shouldOpenWithdrawalURL;
    }

    public boolean shouldHoldemCardsBeNextToEachOther() {
        return skinSettingsData.shouldHoldemCardsBeNextToEachOther;
    }

    public boolean isClubEnabled() {
        return skinSettingsData.isClubEnabled;
    }

    public boolean shouldHaveTournamentInfoTab() {
        return skinSettingsData.shouldHaveTournamentInfoTab;
    }

    public boolean shouldHavePlayersAndPrizesTab() {
        return skinSettingsData.shouldHavePlayersAndPrizesTab;
    }

    public boolean shouldHaveTournamentStructureTab() {
        return skinSettingsData.shouldHaveTournamentStructureTab;
    }

    public boolean shouldHaveTournamentTablesTab() {
        return skinSettingsData.shouldHaveTournamentTablesTab;
    }

    /**
     * Jackson fills this class from the nested ChatConfig object. chatEnabled starts true, so a
     * nested object without ChatEnabled also leaves chat on.
     */
    public static class ChatConfig {
        @JsonProperty("ChatEnabled")
        boolean chatEnabled = true;

        public boolean isChatEnabled() {
            return chatEnabled;
        }
    }

    /**
     * The constructor is package-private, so instances are made within this package, as
     * getShopConfig does. Both references are final, and the button list is the one passed in, not
     * a copy.
     */
    public static class ShopConfig {
        private final EmotikenCurrencyType emotikenCurrencyType;
        private final List<EmoticonRedirectButton> emoticonRedirectButtons;

        ShopConfig(EmotikenCurrencyType emotikenCurrencyType, List<EmoticonRedirectButton> emoticonRedirectButtons) {
            this.emotikenCurrencyType = emotikenCurrencyType;
            this.emoticonRedirectButtons = emoticonRedirectButtons;
        }

        public EmotikenCurrencyType getEmotikenCurrencyType() {
            return emotikenCurrencyType;
        }

        public List<EmoticonRedirectButton> getEmoticonRedirectButtons() {
            return emoticonRedirectButtons;
        }
    }
}
