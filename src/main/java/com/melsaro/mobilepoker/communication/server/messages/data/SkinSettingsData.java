package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class used for skin settings data.
 */
public class SkinSettingsData implements Serializable {
    /**
     * Language.
     */
    @JsonProperty("defaultLanguage")
    public String defaultLanguage = "en";

    /**
     * Currency
     */
    @JsonProperty("showCurrencyIcon")
    public boolean showCurrencyIcon = true;
    /**
     * Show forgot password option.
     */
    @JsonProperty("shouldShowForgotPassword")
    public boolean shouldShowForgotPassword = true;
    /**
     * Show sign up option.
     */
    @JsonProperty("shouldShowSignUp")
    public boolean shouldShowSignUp = true;
    /**
     * Show every hand strength.
     */
    @JsonProperty("shouldShowEveryHandStrength")
    public boolean shouldShowEveryHandStrength = true;
    /**
     * Time to logout inactive users.
     */
    @JsonProperty("logoutInactivityTimeMinutes")
    public int logoutInactivityTimeMinutes = 120;
    /**
     * Lobby tables refresh rate.
     */
    @JsonProperty("lobbyTablesRefreshRate")
    public int lobbyTablesRefreshRate = 3;
    /**
     * Enabled logout after inactivity.
     */
    @JsonProperty("isEnableLogoutAfterInactivity")
    public boolean isEnableLogoutAfterInactivity;
    /**
     * Verified status.
     */
    @JsonProperty("shouldShowVerifiedStatus")
    public boolean shouldShowVerifiedStatus = true;
    /**
     * Show cashier tab title landscape
     */
    @JsonProperty("showCashierTabTitleLandscape")
    public boolean showCashierTabTitleLandscape;
    /**
     * Show cashier tab title portrait
     */
    @JsonProperty("showCashierTabTitlePortrait")
    public boolean showCashierTabTitlePortrait;
    /**
     * Show gifts tab title landscape
     */
    @JsonProperty("showGiftsTabTitleLandscape")
    public boolean showGiftsTabTitleLandscape;
    /**
     * Show gifts tab title portrait
     */
    @JsonProperty("showGiftsTabTitlePortrait")
    public boolean showGiftsTabTitlePortrait;
    /**
     * Show shop dialog option.
     */
    @JsonProperty("isShopDialogEnabled")
    public boolean isShopDialogEnabled;
    /**
     * Show tournament tab title landscape
     */
    @JsonProperty("showTournamentTabTitleLandscape")
    public boolean showTournamentTabTitleLandscape;
    /**
     * Show tournament tab title in portrait. This is set apart from
     * showTournamentTabTitleLandscape, so one orientation can show the title while the other hides
     * it. It has no initializer, so it stays false when the JSON omits
     * "showTournamentTabTitlePortrait", which is unlike the many flags here that start as true.
     */
    @JsonProperty("showTournamentTabTitlePortrait")
    public boolean showTournamentTabTitlePortrait;
    /**
     * Show lobby tab title
     */
    @JsonProperty("showLobbyTabTitleLandscape")
    public boolean showLobbyTabTitleLandscape;
    /**
     * Show lobby tab title in portrait, the counterpart of showLobbyTabTitleLandscape above. The
     * two flags are read from separate JSON keys and are never derived from each other. It has no
     * initializer, so a payload without "showLobbyTabTitlePortrait" leaves the portrait title
     * hidden.
     */
    @JsonProperty("showLobbyTabTitlePortrait")
    public boolean showLobbyTabTitlePortrait;
    /**
     * Show access limited tables on top
     */
    @JsonProperty("accessLimitedTablesOnTop")
    public boolean accessLimitedTablesOnTop;
    /**
     * Beta version flag.
     */
    @JsonProperty("isVersionBeta")
    public boolean isVersionBeta;
    /**
     * Leaderboard link
     */
    @JsonProperty("leaderboardLink")
    public String leaderboardLink;
    /**
     * Terms and conditions link
     */
    @JsonProperty("termsAndConditionsLink")
    public String termsAndConditionsLink;
    /**
     * Open withdrawal URL
     */
    @JsonProperty("shouldOpenWithdrawalURL")
    public boolean shouldOpenWithdrawalURL;
    /**
     * Show terms and conditions
     */
    @JsonProperty("showTermsAndConditions")
    public boolean showTermsAndConditions;

    /**
     * Show game bid keyboard.
     */
    @JsonProperty("enableBidKeyboard")
    public boolean enableBidKeyboard;

    /**
     * Can user log in using biometrics or not.
     */
    @JsonProperty("useBiometrics")
    public boolean useBiometrics = true;
    /**
     * Avatar count.
     */
    @JsonProperty("avatarCount")
    public int avatarCount = 15;
    /**
     * True if user has access to use local avatar upload.
     */
    @JsonProperty("useLocalAvatarUpload")
    public boolean useLocalAvatarUpload = true;
    /**
     * True user has access to use server avatar.
     */
    @JsonProperty("useServerAvatar")
    public boolean useServerAvatar = true;
    /**
     * True if users can change skin.
     */
    @JsonProperty("showChangeSkin")
    public boolean showChangeSkin = true;
    /**
     * Show about.
     */
    @JsonProperty("showAbout")
    public boolean showAbout = true;
    /**
     * Show privacy filter.
     */
    @JsonProperty("showPrivacyFilter")
    public boolean showPrivacyFilter = true;
    /**
     * Sign up url.
     */
    @JsonProperty("webSignUpUrl")
    public String webSignUpUrl;
    /**
     * Show club dialog option.
     */
    @JsonProperty("isClubEnabled")
    public boolean isClubEnabled;
    /**
     * Show table info button
     */
    @JsonProperty("showTableInfo")
    public boolean showTableInfo;

    /**
     * True if needs to shorten numbers.
     */
    @JsonProperty("shouldShortenNumbers")
    public boolean shouldShortenNumbers;

    /**
     * shouldHideCurrencySymbol
     */
    @JsonProperty("shouldHideCurrencySymbol")
    public boolean shouldHideCurrencySymbol;

    /**
     * Show pot with rake amount
     */
    @JsonProperty("showPotWithRakeAmount")
    public boolean showPotWithRakeAmount;
    /**
     * Holdem cards placed next to each other.
     */
    @JsonProperty("shouldHoldemCardsBeNextToEachOther")
    public boolean shouldHoldemCardsBeNextToEachOther;

    /**
     * Show table count on home
     */
    @JsonProperty("enableTableCount")
    public boolean enableTableCount = true;
    /**
     * Show ring player count on home
     */
    @JsonProperty("enableRingCount")
    public boolean enableRingCount = true;
    /**
     * Show tournament player count on home
     */
    @JsonProperty("enableTournamentCount")
    public boolean enableTournamentCount = true;
    /**
     * Show idle player count on home
     */
    @JsonProperty("enableIdlePlayersCount")
    public boolean enableIdlePlayersCount = true;
    /**
     * Show online player count on home
     */
    @JsonProperty("enableOnlinePlayersCount")
    public boolean enableOnlinePlayersCount = true;

    /**
     * shouldHaveRing
     */
    @JsonProperty("shouldHaveRing")
    public boolean shouldHaveRing;
    /**
     * shouldHaveTournament
     */
    @JsonProperty("shouldHaveTournament")
    public boolean shouldHaveTournament;
    /**
     * shouldHaveWithdraw
     */
    @JsonProperty("shouldHaveWithdraw")
    public boolean shouldHaveWithdraw;
    /**
     * shouldHaveGiftsRakeBackTab
     */
    @JsonProperty("shouldHaveGiftsRakeBackTab")
    public boolean shouldHaveGiftsRakeBackTab;
    /**
     * shouldHaveSitNGo
     */
    @JsonProperty("shouldHaveSitNGo")
    public boolean shouldHaveSitNGo;
    /**
     * shouldHaveGiftsTicketsTab
     */
    @JsonProperty("shouldHaveGiftsTicketsTab")
    public boolean shouldHaveGiftsTicketsTab;
    /**
     * shouldHaveTransfer
     */
    @JsonProperty("shouldHaveTransfer")
    public boolean shouldHaveTransfer;
    /**
     * shouldHavePlayersAndPrizesTab
     */
    @JsonProperty("shouldHavePlayersAndPrizesTab")
    public boolean shouldHavePlayersAndPrizesTab;
    /**
     * shouldHaveSpinNGo
     */
    @JsonProperty("shouldHaveSpinNGo")
    public boolean shouldHaveSpinNGo;
    /**
     * shouldHaveTournamentStructureTab
     */
    @JsonProperty("shouldHaveTournamentStructureTab")
    public boolean shouldHaveTournamentStructureTab;
    /**
     * shouldHaveDeposit
     */
    @JsonProperty("shouldHaveDeposit")
    public boolean shouldHaveDeposit;
    /**
     * shouldHaveTournamentTablesTab
     */
    @JsonProperty("shouldHaveTournamentTablesTab")
    public boolean shouldHaveTournamentTablesTab;

    /**
     * shouldHaveHistory
     */
    @JsonProperty("shouldHaveHistory")
    public boolean shouldHaveHistory;
    /**
     * shouldHaveVerify
     */
    @JsonProperty("shouldHaveVerify")
    public boolean shouldHaveVerify;
    /**
     * shouldHaveTournamentInfoTab
     */
    @JsonProperty("shouldHaveTournamentInfoTab")
    public boolean shouldHaveTournamentInfoTab;
    /**
     * Show leaderboard
     */
    @JsonProperty("showLeaderboard")
    public boolean showLeaderboard;
    /**
     * showContactUs
     */
    @JsonProperty("showContactUs")
    public boolean showContactUs;
    /**
    * contacts list
    */
    @JsonProperty("contacts")
    public List<ContactData> contacts = new ArrayList<>();
    /**
     * shouldShowChangePassword
     */
    @JsonProperty("shouldShowChangePassword")
    public boolean shouldShowChangePassword = true;

    /**
     * rakebackEnabled
     */
    @JsonProperty("rakebackEnabled")
    public boolean rakebackEnabled;
    /**
     * cardSortingEnabled
     */
    @JsonProperty("cardSortingEnabled")
    public boolean cardSortingEnabled;
    /**
     * showLauncherLogo
     */
    @JsonProperty("showLauncherLogo")
    public Boolean showLauncherLogo = false;
    /**
     * Languages list
     */
    @JsonProperty("languages")
    public List<LanguageData> languages = new ArrayList<>();
    /**
     * Firebase force
     */
    @JsonProperty("forceFirebase")
    public Boolean forceFirebase = false;
    /**
     * Show buy virtual currency button
     */
    @JsonProperty("showBuyVirtualCurrency")
    public boolean showBuyVirtualCurrency = false;
    /**
     * Show buy chat bubbles button
     */
    @JsonProperty("showBuyChatBubbles")
    public boolean showBuyChatBubbles = true;
    /**
     * Show loyalty points button
     */
    @JsonProperty("showLoyaltyPoints")
    public boolean showLoyaltyPoints = true;
    /**
     * Show cashier tab bar button
     */
    @JsonProperty("showCashier")
    public boolean showCashier = true;
    /**
     * Emoticon redirect buttons
     */
    @JsonProperty("emoticonRedirectionButtons")
    public List<EmoticonRedirectButton> emoticonRedirectButtons = new ArrayList<>();

    /**
     * Show customize buttons
     */
    @JsonProperty("showCustomizeButtons")
    public boolean showCustomizeButtons = false;
}
