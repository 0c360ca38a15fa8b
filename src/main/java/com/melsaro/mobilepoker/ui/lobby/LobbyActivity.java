/*
 * Runs the poker lobby screen by handing server and local data to a set of UI controllers. The
 * controller fields start as Null placeholders. createControllers swaps in real ones chosen by
 * screen orientation, initControllers gives them their settings, and onGameServiceConnected fills
 * them with the current PokerData. After that, the many callback methods send each incoming update
 * to the matching controller. The selected ViewPager page sets the table type, which decides the
 * Play Now state in the menu and which filters are shown and requested.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetLobbyChatHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.casino.CasinoViewController;
import com.melsaro.mobilepoker.ui.changePassword.ForceChangePasswordUIController;
import com.melsaro.mobilepoker.ui.chat.GlobalChatPreviewViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.lobby.controllers.ExternalAlignmentUIController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LandscapeLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbyMenuController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.PortraitLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.filters.FiltersUIController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.FilterCallback;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryCallback;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.controllers.HandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.LobbyHandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LobbyActivity extends StockActivity implements ProfileDrawerCallback, NavigationCallback, ClubSettingsCallback,
        AccountSetReferralCallback, UpdateMenuDataCallback, UpdateDrawerDataCallback, RecentTableBarCallback, HandHistoryCallback,
        RingGameCallback, ViewPager.OnPageChangeListener, PlayerOnlineCallback, FilterCallback, GlobalChatCallback, ExternalAlignmentCallback {

    /**
     * Starts as a Null implementation so a call made before createControllers reaches a
     * placeholder rather than a null field; createControllers replaces it with the portrait or
     * landscape version.
     */
    private LobbySettingsViewController settingsViewController = new LobbySettingsViewController.Null();
    private RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
    private HandHistoryUIController handHistoryUIController = new HandHistoryUIController.Null();
    private FiltersUIController filtersUIController = new FiltersUIController.Null();
    private LobbyMenuController menuController = new LobbyMenuController.Null();
    private ClubController clubController = new ClubController.Null();
    private CasinoViewController casinoViewController = new CasinoViewController.Null();
    private GlobalChatPreviewViewController globalChatPreviewViewController = new GlobalChatPreviewViewController.Null();
    private ExternalAlignmentUIController externalAlignmentUIController = new ExternalAlignmentUIController.Null();
    /**
     * Final and built once, unlike the fields above: it is not swapped per orientation and is only
     * used when the member profile demands a password change.
     */
    private final ForceChangePasswordUIController forceChangePasswordUIController = new ForceChangePasswordUIController();


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first; it is paired with shouldPauseMedialPlayerOnStop
        // returning true, so the music stops with the activity and resumes here.
        playBackgroundMusic("lobby.mp3");
    }

    @Override
    public void onGameServiceConnected(final PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // In portrait, createControllers installs ClubController.Null, so club data is only
        // applied in landscape.
        clubController.updateDataFromSettings(LobbyActivity.this, pokerData.getServerConfigData().getServerHttp(),
                ClubController.createClubBundleFromSettings(pokerData.getSettings()));
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
        settingsViewController.showShop(pokerData.getSettings().isShopDialogEnabled());
        boolean withdrawalRequireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
        boolean shouldShowVerifiedStatus = pokerData.getSettings().shouldShowVerifiedStatus();
        settingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(), pokerData.getMemberProfile(),
                withdrawalRequireVerification, shouldShowVerifiedStatus);
        settingsViewController.updateBalance(pokerData.getCurrencyBalanceList(),
                pokerData.getDefaultCurrency(),pokerData.getSettings().shouldShowLoyaltyPoints());
        // Rakeback status is looked up by the default currency's id, so the drawer shows the level
        // for that currency only.
        settingsViewController.updateMemberRakebackLevel(pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
                pokerData.getSettings().isRakebackEnabled(),
                pokerData.getRakebackLevelStructures());
        // Each flag decides whether the matching counter (tables, ring, tournaments, idle players,
        // online players) is shown in the settings drawer.
        settingsViewController.updatePlayerStatusVisibility(pokerData.getSettings().getEnableTablesCount(),
                pokerData.getSettings().getEnableRingCount(), pokerData.getSettings().getEnableTournamentCount(),
                pokerData.getSettings().getEnableIdlePlayersCount(),
                pokerData.getSettings().getEnableOnlinePlayersCount());
        // The ring list came with the login, before the lobby listened for its changes.
        updateRingTables(pokerData.getTableSummariesDataList(TableType.RING));
        // Derived from the current page, not stored, so after a rotation or reconnect the menu,
        // the filter type and the filter request all agree with the page the user is actually on.
        TableType tableType = TableType.getByValue(getPageId());
        menuController.updateMenu(this, pokerData.getPlayableCurrencies(),
                pokerData.getDefaultCurrency().getId(),
                tableType == TableType.PLAY_NOW);
        filtersUIController.updateFiltersType(tableType);
        settingsViewController.updatePlayerOnline(pokerData.getPlayerOnline());
        globalChatPreviewViewController.displayMessages(pokerData.getLobbyChatMessages());
        // History is requested only when no lobby chat messages are cached (null or empty);
        // otherwise the cached list just shown is kept, avoiding a duplicate fetch on each
        // reconnect.
        if (pokerData.getLobbyChatMessages() == null || pokerData.getLobbyChatMessages().isEmpty()) {
            sendMessage(GetLobbyChatHistoryRequest.create());
        }
        // Filters are requested locally for the current table type; onPageSelected sends the same
        // request whenever the page changes.
        sendLocalMessage(LocalGetFiltersRequest.create(tableType));
        handleThemes(pokerData.getSettings().getThemes(), pokerData.getServerConfigData().getThemesServer());
        externalAlignmentUIController.updateVisibility(pokerData.isExternalAlignmentActive());

        // Show a popup message if any
        SettingsData settings = pokerData.getSettings();
        // The expiration date is compared after multiplying by 1000, which converts seconds to the
        // milliseconds of currentTimeMillis; for example 100 becomes 100000 ms. The 1000L literal
        // keeps the product in long arithmetic. A popup with an empty or null title is never
        // shown.
        if (settings.isShowPopup() &&
                (System.currentTimeMillis() < settings.getPopupExpirationDate() * 1000L) &&
                !TextUtils.isEmpty(settings.getPopupTitle())) {
            // Show the message
            showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settings));
        }
        // Cleared whether or not the popup was shown, so a later reconnect that reuses this
        // settings object does not show it again.
        settings.setShowPopup(false);

        // Show a welcome message if any
        String welcomeMessage = settings.getWelcome();
        // Read and reset before the welcome check, so the flag is consumed even when there is no
        // welcome text; the welcome dialog therefore appears only on the first connection after a
        // login.
        boolean hasJustLoggedIn = pokerData.getAndSetJustLoggedIn(false);
        if (welcomeMessage != null && !welcomeMessage.isEmpty() && hasJustLoggedIn) {
            // Show the welcome message in an info dialog
            showPokerDialog(InfoDialog.class, InfoDialog.makeBundle(welcomeMessage));
        }

        // Checked last, so the forced password change starts after the popup and welcome dialogs
        // have been requested.
        if(pokerData.getMemberProfile().isForceChangePassword()) {
            forceChangePasswordUIController.forceChangePassword(this, pokerData.getSettings());
        }
    }

    @Override
    public void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);
        ViewPager viewPager = findViewById(R.id.pager);
        // The activity listens to page changes itself; onPageSelected keeps the menu and filters
        // in step with the page.
        viewPager.addOnPageChangeListener(this);

        // Only the portrait layouts set the lobby title here; landscape leaves it as the layout
        // defines.
        if(screenOrientation.isAnyPortrait()){
            PokerTextView title = findViewById(R.id.lobby_title);
            title.setText("SampleCardRoom");
        }
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new LobbySectionPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation screenOrientation) {
        if (screenOrientation.isAnyLandscape()) {
            return DrawerActor.LOBBY_LANDSCAPE_SETTINGS;
        } else {
            return DrawerActor.LOBBY_PORTRAIT_SETTINGS;
        }
    }

    @Override
    protected AnimationLocation getAnimationLocation() {
        return AnimationLocation.LOBBY;
    }

    @Override
    protected DrawerActor getDefaultDrawerActorRight(ScreenOrientation screenOrientation) {
        // The right drawer is always the filters panel, whatever the orientation.
        return DrawerActor.FILTERS;
    }

    @Override
    protected boolean shouldEnableDrawer() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Repeats the page-dependent part of onGameServiceConnected: it toggles Play Now, switches the
     * filter type and asks for that type's filters.
     */
    @Override
    public void onPageSelected(int position) {
        TableType tableType = TableType.getByValue(getPageId());
        menuController.enablePlayNow(tableType == TableType.PLAY_NOW);
        filtersUIController.updateFiltersType(tableType);
        sendLocalMessage(LocalGetFiltersRequest.create(tableType));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onChatMessage(List<ChatData> messages) {
        globalChatPreviewViewController.displayMessages(messages);
    }

    @Override
    public void playerOnline(StatsPlayerOnlineData playerOnline) {
        settingsViewController.updatePlayerOnline(playerOnline);
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String serverHttp,
                                    boolean withdrawalRequireVerification, boolean shouldShowVerifiedStatus) {
        // The parameter order differs from the controller's: serverHttp comes first there.
        settingsViewController.updateMemberProfile(serverHttp, memberProfileMessageData,
                withdrawalRequireVerification, shouldShowVerifiedStatus);
    }

    @Override
    public void updatePlayerBalance(List<CurrencyBalanceData> balances, CurrencyData currencyData, SettingsData settings) {
        settingsViewController.updateBalance(balances, currencyData, settings.shouldShowLoyaltyPoints());
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTableBarList) {
        recentBarViewController.updateRecentTableBar(recentTableBarList);
    }

    @Override
    public void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp) {
        settingsViewController.updateAvatar(avatarUploadData, serverHttp);
    }

    @Override
    public void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData,
                                        boolean rakebackEnabled,
                                        List<RakebackLevelStructure> rakebackLevelStructures) {
        settingsViewController.updateMemberRakebackLevel(playerLevelStatusData, rakebackEnabled, rakebackLevelStructures);
    }

    @Override
    public void onNewReferralSet(String newReferral, String clubId) {
        // Forwarded to the club controller, which is a Null placeholder in portrait, so referral
        // results only show up in landscape.
        clubController.onJoinToClub(LobbyActivity.this, clubId, newReferral);
    }

    @Override
    public void onNoReferralChange() {
        clubController.onNoChange(LobbyActivity.this);
    }

    @Override
    public void onNoRequestedReferralFound(String requestedReferral) {
        clubController.onClubNotFound(LobbyActivity.this, requestedReferral);
    }

    @Override
    public void onClubSettingsChanged(final Bundle bundle, String serverHttpAddress) {
        clubController.updateDataFromSettings(LobbyActivity.this,
                serverHttpAddress, bundle);
    }

    @Override
    public void onLeave(final String clubId) {
        clubController.onLeave(this, clubId);
    }

    @Override
    public void onReferralError(String errorMessage) {
        // Referral failures go through the shared error path with their own error type rather than
        // a dialog here.
        sendError(ErrorType.ACCOUNT_REFERRAL_ERROR, errorMessage);
    }

    @Override
    protected void onUserNavigate() {
        super.onUserNavigate();
        // Tells the filters controller its drawer closed when the user navigates away, so it can
        // finish any pending filter state.
        filtersUIController.onDrawerClose();
    }

    @Override
    public void updateMenuData(List<CurrencyData> playableCurrencies, int playerDefaultCurrency, int tableType, Map<Integer, Filters> filters, boolean shouldHavePlayNow) {
        // The menu is updated only when the current page id is valid. Play Now comes from the
        // current page rather than the tableType argument, so an update for another tab cannot
        // enable it.
        int pageId = getPageId();
        if (isPageIdValid(pageId)) {
            TableType tableTypeFromPageId = TableType.getByValue(pageId);
            // Play Now is enabled only when the settings have it and the current page is PLAY_NOW.
            menuController.updateMenu(LobbyActivity.this, playableCurrencies, playerDefaultCurrency, shouldHavePlayNow && tableTypeFromPageId == TableType.PLAY_NOW);
        }
    }

    @Override
    public void updateDrawerData(List<CurrencyBalanceData> balances, CurrencyData currencyData, SettingsData settings) {
        settingsViewController.updateBalance(balances, currencyData, settings.shouldShowLoyaltyPoints());
    }

    @Override
    public void updateHandHistory(HandHistoryData handHistoryData) {
        handHistoryUIController.updateData(handHistoryData);
    }

    @Override
    public void onFilterChanged(Filters filters, boolean visibilityChanged) {
        // Only the menu reacts to filter changes here; it gets the new Filters to show.
        menuController.onFilterChanged(filters);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer; only when no drawer is open does it ask to
        // confirm leaving the lobby.
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else {
            showPokerDialog(ConfirmExitDialog.class);
        }
    }

    @Override
    protected boolean shouldPauseMedialPlayerOnStop() {
        return true;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_lobby_activity;
        } else {
            return R.layout.portrait_lobby_activity;
        }
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void createControllers(final ScreenOrientation screenOrientation) {
        // The base controllers are created first; the lobby controllers are then replaced, so
        // initControllers must run after this to initialise the real instances.
        super.createControllers(screenOrientation);
        handHistoryUIController = new LobbyHandHistoryUIController();
        filtersUIController = new FiltersUIController();
        menuController = new LobbyMenuController();
        recentBarViewController = new RecentBarViewController(true, this);
        casinoViewController = new CasinoViewController();
        globalChatPreviewViewController = new GlobalChatPreviewViewController();
        externalAlignmentUIController = new ExternalAlignmentUIController();

        // Only landscape gets a working ClubController; portrait keeps a Null one, so all club
        // callbacks have no visible effect there.
        if (screenOrientation.isAnyLandscape()) {
            settingsViewController = new LandscapeLobbySettingsViewController();
            clubController = new ClubController();
        } else {
            settingsViewController = new PortraitLobbySettingsViewController();
            clubController = new ClubController.Null();
        }
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Uses the activity's views and PokerData, so it needs the layout from getLayout to be
        // inflated and createControllers to have run.
        recentBarViewController.init(this, findViewById(R.id.recent_table_list_recycler_view));
        settingsViewController.init(LobbyActivity.this, pokerData.getSettings().getLobbyDrawerSettings());
        menuController.initMenu(LobbyActivity.this, pokerData.getSettings().shouldHavePlayNow(), pokerData.getSettings().isShowCurrencyIcon());
        // The member id lets the hand history controller tell the player's own hands apart.
        handHistoryUIController.init(LobbyActivity.this, pokerData.getMemberProfile().getId());
        // The initial filter type comes from the page showing at init time; later changes arrive
        // through onPageSelected.
        filtersUIController.init(LobbyActivity.this, pokerData.getSettings().getLobbyFilterSettings(),
                pokerData.getSettings().shouldHavePlayNow(), pokerData.getFilters(),
                TableType.getByValue(getPageId()));
        clubController.init(LobbyActivity.this);
        casinoViewController.init(LobbyActivity.this, pokerData.getCasinosInfo());
        globalChatPreviewViewController.init(LobbyActivity.this, pokerData.getSettings().isLobbyChatEnabled());
        externalAlignmentUIController.init(this);
    }

    /**
     * Counts only ring tables with at least two seated players, so idle or single-player tables
     * are left out. For example, tables with 0, 2 and 5 players give 2. An empty list gives 0.
     */
    @Override
    public void updateRingTables(ArrayList<RingSummariesData> ringTables) {
        int countRingTables = 0;
        for (RingSummariesData ringTable : ringTables) {
            if (ringTable.getPlayerCount() >= 2) countRingTables++;
        }
        settingsViewController.updateTableCount(countRingTables);
    }

    /**
     * Shows each enabled, promoted theme at most once by recording it in the resources' promoted
     * store.
     */
    private void handleThemes(final List<PokerTheme> themes, final String themesServer) {
        for (final PokerTheme pokerTheme : themes) {
            // Clearing the flag for a disabled theme means that if it is later re-enabled and
            // promoted again, the new-theme dialog shows again.
            if (!pokerTheme.isEnabled()) {
                getResources().themePromoted(pokerTheme.getName(), false);
            }
            // The dialog is shown and the theme marked in the same pass, so a later connection
            // with the same list does not repeat it.
            if (pokerTheme.isPromoted() && pokerTheme.isEnabled() &&
                    !getResources().themeAlreadyPromoted(pokerTheme.getName())) {
                showPokerDialog(NewThemeDialog.class, NewThemeDialog.makeBundle(pokerTheme, themesServer));
                getResources().themePromoted(pokerTheme.getName(), true);
            }
        }
    }

    @Override
    public void onExternalAlignment(boolean visible) {
        externalAlignmentUIController.updateVisibility(visible);
    }

    @Override
    public void openExternalAlignmentUrl(String url) {
        // A null or empty URL shows a short error toast and returns before trying to open
        // anything.
        if(TextUtils.isEmpty(url)) {
            Toast.makeText(this, getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT).show();
            return;
        }
        AndroidUtil.openUrl(this, url);
    }
}
