/*
 * Routes three kinds of input to overridable hooks: socket messages by ResponseType, local
 * requests by their local request type, and HTTP replies by RetrofitRequestType. A SERVER_MESSAGE
 * goes on to a second switch on its integer server message code. Each router decodes the payload
 * to the class its hook expects before calling it, so a subclass overrides hooks and never parses
 * routing itself. The class holds no state, and every hook except the two-argument
 * handleTableSummaries has an empty body, so a hook that is not overridden does nothing. Server
 * types with no case fall through to handleOtherMessage or handleOtherServerMessage with the raw
 * response; unknown local and HTTP types are dropped.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDiscardCardsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalEmoticonMessageData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetTablePasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableIdData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTransferData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TransactionData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.AppUpdateResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerConfigResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinColorsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinSettingsResponse;
import com.melsaro.mobilepoker.communication.server.messages.response.ThemesResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyCurrencyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChangePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DepositInitiateResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RequestWithdrawalResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TransferMoneyData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword.ForgotPasswordResponse;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every service controller. The public routers take a server message, a local request or
 * an HTTP reply, decode its data and call the protected hook it is for; a controller overrides
 * the hooks it cares about. Every controller gets every message, in the service's list order.
 */
public abstract class ActionController {

    // region routers
    public void handleMessage(MessageResponse response, ResponseType responseType) {
        // Each case picks getData for a single object or getDataList for a list, and names the
        // class to decode into. Decoding runs inside this call, so it is repeated for each
        // controller that receives the same message.
        switch (responseType) {
            case SERVER_MESSAGE:
                // The payload is not decoded here; the second switch picks its class from the
                // integer code.
                handleServerMessage(response);
                break;
            case MEMBER_PROFILE:
                handleMemberProfile(response.getData(MemberProfileMessageData.class));
                break;
            case MEMBER_PREFERENCE:
                handleMemberPreferences(response.getData(MemberProfilePreferencesMessageData.class));
                break;
            case TABLES:
                // TABLES carries ring tables. These four cases share one hook, and the TableType
                // argument is the only thing that tells them apart.
                handleTableSummaries(TableType.RING, response.getDataList(RingSummariesData.class));
                break;
            case SIT_N_GO:
                // Sit-and-go, tournament and spin-and-go lists all decode to TournamentSummaries,
                // so only the TableType passed with them separates the three.
                handleTableSummaries(TableType.SIT_N_GO, response.getDataList(TournamentSummaries.class));
                break;
            case TOURNAMENTS:
                handleTableSummaries(TableType.TOURNAMENT, response.getDataList(TournamentSummaries.class));
                break;
            case SPIN_N_GO:
                handleTableSummaries(TableType.SPIN_N_GO, response.getDataList(TournamentSummaries.class));
                break;
            case GIFTS:
                // The list result is passed straight to a hook whose parameter is ArrayList, while
                // others take List, so the value getDataList returns fits both.
                handleGiftsData(response.getDataList(GiftData.class));
                break;
            case RAF_BONUSES:
                handleRAFBonuses(response.getDataList(RAFBonusData.class));
                break;
            case TRANSACTIONS_HISTORY:
                handleTransactionsHistory(response.getDataList(TransactionData.class));
                break;
            case GIFT_UNLOCKED:
                handleGiftUnlocked(response.getData(GiftUnlockedData.class));
                break;
            case SETTINGS:
                handleSettings(response.getData(SettingsData.class));
                break;
            case SERVER_CONFIG:
                // The wrapper is unpacked here, so the hook gets the config and the
                // websocket-address flag as two separate arguments.
                ServerConfigResponse serverConfig = response.getData(ServerConfigResponse.class);
                handleServerConfigData(serverConfig.getServerConfig(), serverConfig.isWebsocketAddressChanged());
                break;
            case SKIN_SETTINGS:
                // Same pattern: the hook gets the settings and the single-skin flag apart from
                // their wrapper.
                SkinSettingsResponse skinSettings = response.getData(SkinSettingsResponse.class);
                handleSkinSettings(skinSettings.getSkinSettings(), skinSettings.isSingleSkin());
                break;
            case SKIN_COLORS:
                // Only the inner object of each of these wrapper responses reaches the hook;
                // nothing else on the wrapper is passed on.
                handleSkinColors(response.getData(SkinColorsResponse.class).getSkinColors());
                break;
            case APP_UPDATE:
                handleAppUpdate(response.getData(AppUpdateResponse.class).getAppUpdate());
                break;
            case THEMES:
                handleThemes(response.getData(ThemesResponse.class).getThemes());
                break;
            case TOURNAMENT_INFORMATION:
                handleTournamentInformationData(response.getData(TournamentInformationData.class));
                break;
            case LIVE_LOBBY_TOURNAMENT:
                handleLiveLobbyTournament(response.getData(LiveLobbyTournamentData.class));
                break;
            case LIVE_LOBBY_SELECTED:
                handleLiveLobbySelected(response.getData(LiveLobbySelectedData.class));
                break;
            case LIVE_LOBBY_RING:
                handleLiveLobbyRing(response.getData(LiveLobbyRingData.class));
                break;
            case TOURNAMENT_SUMMARY_UPDATED:
                // TOURNAMENT_OPEN further down reaches this same hook with the same class, so an
                // overrider cannot tell an opened tournament from an updated one.
                handleTournamentSummaryUpdated(response.getData(TournamentSummaries.class));
                break;
            case HAND_REPLAY_DATA:
                handleHandReplayData(response.getData(HandReplayData.class));
                break;
            case AVATAR_UPLOAD_RESPONSE:
                handleAvatarUpload(response.getData(AvatarUploadData.class));
                break;
            case CURRENCIES_INFO:
                handleCurrencies(response.getDataList(CurrencyData.class));
                break;
            case CASINOS_INFO:
                handleCasinosInfo(response.getDataList(CasinoInfoData.class));
                break;
            case TICKETS:
                handleTicketsResponse(response.getDataList(Ticket.class));
                break;
            case HAND_HISTORY:
                handleHandHistory(response.getData(HandHistoryData.class));
                break;
            case PLAYER_LEVEL_STATUS:
                handlePlayerLevelStatus(response.getData(PlayerLevelStatusData.class));
                break;
            case MIX_TABLE_DETAILS:
                handleMixTableDetails(response.getData(MixTableDetailsData.class));
                break;
            case VERSION_LOGS:
                handleVersionLogs(response.getDataList(VersionLog.class));
                break;
            case JACKPOTS_INFO:
            // A full jackpot list and a jackpot update fall through to one hook, so an overrider
            // receives both as the same kind of list.
            case JACKPOTS_UPDATE_INFO:
                handleJackpotsInfo(response.getDataList(JackpotInfo.class));
                break;
            case ANTI_BOT_QUESTION:
                handleAntiBotQuestion(response.getData(AntiBotQuestionData.class));
                break;
            case TABLE_OPEN:
                // TABLE_OPEN decodes one ring table, not a list, and goes to its own hook instead
                // of handleTableSummaries.
                handleTableOpened(response.getData(RingSummariesData.class));
                break;
            case TOURNAMENT_OPEN:
                handleTournamentSummaryUpdated(response.getData(TournamentSummaries.class));
                break;
            case EMOTICONS_INFO:
                handleEmoticonsInfo(response.getDataList(EmoticonInfoData.class));
                break;
            default:
                // For types without a case the raw response and its type are handed on, so a
                // subclass decodes what it needs itself.
                handleOtherMessage(responseType, response);
                break;
        }
    }

    /**
     * Private, so subclasses cannot change how codes map to hooks; they can only override the
     * hooks or the fallback.
     */
    private void handleServerMessage(MessageResponse response) {
        // Server message codes are int constants, so each case label must be a compile-time
        // constant from ServerMessageResponseType.
        switch (response.getServerMessageType()) {
            case ServerMessageResponseType.ERROR:
                // LOCAL_ERROR in handleLocalRequest calls the same hook with the same class, so a
                // server error and a local one look alike to an overrider.
                handleError(response.getData(ErrorData.class));
                break;
            case ServerMessageResponseType.APP_READY_TO_USE_RESPONSE:
                // This code carries no payload, so nothing is decoded.
                handleAppReadyToUse();
                break;
            case ServerMessageResponseType.PLAYER_BALANCE:
                handlePlayerBalance(response.getData(PlayerBalanceData.class));
                break;
            case ServerMessageResponseType.CHAT_RESPONSE:
                handleChat(response.getData(ChatData.class));
                break;
            case ServerMessageResponseType.STATS_PLAYER_ONLINE_RESPONSE:
                handleStatsPlayerOnline(response.getData(StatsPlayerOnlineData.class));
                break;
            case ServerMessageResponseType.REINSTALL:
                // REINSTALL decodes AppUpdateData, the same class APP_UPDATE delivers, but goes to
                // a different hook.
                handleReinstall(response.getData(AppUpdateData.class));
                break;
            case ServerMessageResponseType.MESSAGE_INFO:
                handleMessageInfo(response.getData(MessageInfoData.class));
                break;
            case ServerMessageResponseType.ASK_QUESTION:
                handleAskQuestion(response.getData(AskQuestionData.class));
                break;
            case ServerMessageResponseType.ACCOUNT_SUBMIT_GOV_ID_RESPONSE:
                handleSubmitGovId(response.getData(GovIdData.class));
                break;
            case ServerMessageResponseType.CURRENCY_PACKAGES_RESPONSE:
                handleCurrencyPackages(response.getDataList(CurrencyPackage.class));
                break;
            case ServerMessageResponseType.BUY_CURRENCY_PACKAGE_RESPONSE:
                handleBuyCurrencyPackage(response.getData(BuyCurrencyPackageData.class));
                break;
            case ServerMessageResponseType.TICKETS_RESPONSE:
                // Shop tickets use the Ticket class, like the TICKETS response type, but arrive
                // through a separate hook, handleGetShopTicketsResponse, not
                // handleTicketsResponse.
                handleGetShopTicketsResponse(response.getDataList(Ticket.class));
                break;
            case ServerMessageResponseType.BUY_TICKET_RESPONSE:
                handleBuyTicket(response.getData(BuyTicketData.class));
                break;
            case ServerMessageResponseType.EMOTIKEN_PACKAGES:
                handleEmotikenPackages(response.getDataList(EmotikenPackageData.class));
                break;
            case ServerMessageResponseType.EMOTIKEN_BUY_PACKAGE:
                handleEmotikenBuyPackage(response.getData(EmotikenBuyPackageData.class));
                break;
            case ServerMessageResponseType.OFFER_RABBIT_HUNTING:
                handleRabbitHunting(response.getData(RabbitHuntingData.class));
                break;
            case ServerMessageResponseType.STARTED_RABBIT_HUNTING:
                handleStartedRabbitHunting(response.getData(StartedRabbitHuntingData.class));
                break;
            case ServerMessageResponseType.TRANSFER_MONEY_RESPONSE:
                handleTransferMoneyResponse(response.getData(TransferMoneyData.class));
                break;
            case ServerMessageResponseType.PLAYER_WAITING:
                handlePlayerWaitingData(response.getData(PlayerWaitingData.class));
                break;
            case ServerMessageResponseType.REQUEST_WITHDRAWAL_RESPONSE:
                handleRequestWithdrawalResponse(response.getData(RequestWithdrawalResponseData.class));
                break;
            case ServerMessageResponseType.ACCOUNT_PASSWORD_CHANGE_RESPONSE:
                handleChangePassword(response.getData(ChangePasswordData.class));
                break;
            case ServerMessageResponseType.DEPOSIT_INITIATE_RESPONSE:
                handleDepositInitiate(response.getData(DepositInitiateResponseData.class));
                break;
            case ServerMessageResponseType.SELF_EXCLUDE_RESPONSE:
                handleSelfExclude(response.getData(SelfExcludeData.class));
                break;
            default:
                // The code is passed along with the undecoded response, so the overriding
                // controller checks the code first and decodes only for the code it handles.
                handleOtherServerMessage(response.getServerMessageType(), response);
                break;
        }
    }

    public void handleLocalRequest(LocalMessageRequest request) {
        // Each getData call names its type with a type witness. The hook parameter then forces a
        // cast at the call, so data of another class fails here with a ClassCastException.
        switch (request.getLocalRequestType()) {
            case LOCAL_ERROR:
                // Error data from a local request reaches the same hook as a server ERROR message.
                handleError(request.<ErrorData>getData());
                break;
            case LOCAL_LOGOUT:
                handleLogout();
                break;
            case LOCAL_KILL_APP:
                // The service controller comes last in the list, so every screen hears of the kill
                // before the service stops.
                handleKillApplication();
                // Within one controller the application hook always runs before the service hook
                // for the same request.
                handleKillService();
                break;
            case LOCAL_USER_INTERACTION:
                handleUserInteraction();
                break;
            case LOCAL_USER_NAVIGATE_ACTION:
                handleUserNavigation(request.<LocalUserInteractionNavigationData>getData());
                break;
            case LOCAL_CHECK_IF_USER_IS_LOGGED_IN:
                handleCheckIfUserIsLoggedIn();
                break;
            case LOCAL_NOTIFICATION_PLAYER_TURN:
                handleNotificationPlayerTurn(request.<LocalNotificationPlayerTurnChangeData>getData());
                break;
            case LOCAL_DEFAULT_CURRENCY:
                handleDefaultCurrencyChanged(request.<LocalDefaultCurrencyData>getData());
                break;
            case LOCAL_FETCH_TABLES:
                // Fetching tables and getting filters, at LOCAL_GET_FILTERS_MESSAGE, both carry
                // LocalFetchTablesData but go to different hooks.
                handleFetchTables(request.<LocalFetchTablesData>getData());
                break;
            case LOCAL_UPDATE_FILTER_MESSAGE:
                handleFilterUpdate(request.<LocalUpdateFilterData>getData());
                break;
            case LOCAL_PLAY_NOW_FILTERS_UPDATE_MESSAGE:
                handlePlayNowFilterUpdate(request.<LocalPlayNowFiltersUpdateData>getData());
                break;
            case LOCAL_TRANSFER_MESSAGE:
                handleTransferMessage(request.<LocalTransferData>getData());
                break;
            case LOCAL_BUY_TICKET:
                handleLocalBuyTicket(request.<LocalBuyTicketData>getData());
                break;
            case LOCAL_BUY_CURRENCY_PACKAGE:
                handleLocalBuyCurrencyPackage(request.<LocalBuyCurrencyPackageData>getData());
                break;
            case LOCAL_SHOP_CURRENCY_CHANGE:
                handleLocalShopCurrencyChange(request.<LocalShopCurrencyChangeData>getData());
                break;
            case LOCAL_SEND_EMOTICON_MESSAGE:
                handleSendEmoticonMessage(request.<LocalEmoticonMessageData>getData());
                break;
            case LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE:
                handleOpenBuyChipsDialog(request.<LocalOpenBuyChipsDialogData>getData());
                break;
            case LOCAL_BBS_RING_STATUS:
                // These two status requests carry no data; the hook gets no arguments.
                handleLocalBBsRingStatus();
                break;
            case LOCAL_BBS_TOURNAMENT_STATUS:
                handleLocalBBsTournamentStatus();
                break;
            case LOCAL_SHOW_EMPTY_SEATS_MESSAGE:
                handleShowEmptySeats(request.<LocalShowEmptySeatsData>getData());
                break;
            case LOCAL_LEAVE_TABLE:
                // Leave, join, switch and open-details requests all carry LocalTableIdData, so the
                // request type alone picks the hook.
                handleLeaveTable(request.<LocalTableIdData>getData());
                break;
            case LOCAL_SET_TABLE_PASSWORD_MESSAGE:
                handleSetTablePassword(request.<LocalSetTablePasswordData>getData());
                break;
            case LOCAL_SHOW_MACK_COMMANDS_MESSAGE:
                handleShowMackCommands();
                break;
            case LOCAL_JOIN_TABLE:
                handleJoinTable(request.<LocalTableIdData>getData());
                break;
            case LOCAL_JOIN_PLAY_NOW_TABLE:
                // Joining a play-now table carries no data, unlike the table-id join above.
                handleJoinPlayNowTable();
                break;
            case LOCAL_SWITCH_TABLE:
                handleSwitchTable(request.<LocalTableIdData>getData());
                break;
            case LOCAL_OPEN_TABLE_DETAILS:
                handleOpenTableDetails(request.<LocalTableIdData>getData());
                break;
            case LOCAL_USER_PERFORM_ACTION:
                handleUserPerformAction(request.<LocalUserInteractionPerformActionData>getData());
                break;
            case LOCAL_GET_FILTERS_MESSAGE:
                handleGetFilters(request.<LocalFetchTablesData>getData());
                break;
            case LOCAL_CARD_SORT:
                handleCardSort(request.<LocalCardSortData>getData());
                break;
            case LOCAL_DISCARD_CARDS_MESSAGE:
                handleDiscardCards(request.<LocalDiscardCardsData>getData());
                break;
            case LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE:
                // The three hand-replay control requests carry no data and each has its own hook.
                handleHandReplayPlayPause();
                break;
            case LOCAL_HAND_REPLAY_STOP_MESSAGE:
                handleHandReplayStop();
                break;
            case LOCAL_HAND_REPLAY_SKIP_NEXT_MESSAGE:
                handleHandReplaySkipNext();
                break;
            case LOCAL_CACHE_CUSTOMIZATION:
                handleCacheCustomization();
                break;
            case LOCAL_CUSTOMIZE_SKIN_MESSAGE:
                handleCustomizeSkin(request.<LocalCustomizeSkinData>getData());
                break;
            default:
                // Unlike the server switches, an unknown local request type has no fallback hook
                // and is dropped here.
                break;
        }
    }

    /**
     * A reply without a body reaches no hook.
     */
    public void handleRetrofitAction(RetrofitRequestType retrofitRequestType, Object response) {
        // The null check comes before the switch, so no cast below ever sees a null body, and a
        // hook typed for an HTTP reply is never called with null.
        if (response == null) {
            return;
        }
        switch (retrofitRequestType) {
            case GAME_TOKEN:
                // The casts are unchecked against the request type, so a caller must pair each
                // type with its matching reply class or a ClassCastException is thrown here.
                handleGameToken((GameTokenApiResponse) response);
                break;
            case GAME_SETTINGS:
                // HTTP game settings reach the same handleSettings hook as the SETTINGS socket
                // message, so an overrider handles both sources in one place.
                handleSettings((SettingsData) response);
                break;
            case GET_SECURITY_CODE:
                // Both forgot-password steps reply with ForgotPasswordResponse, and the request
                // type keeps them in separate hooks.
                handleGetSecurityCode((ForgotPasswordResponse) response);
                break;
            case RESET_PASSWORD_WITH_SECURITY_CODE:
                handleResetPasswordWithSecurityCode((ForgotPasswordResponse) response);
                break;
            default:
                // Other HTTP request types reach no hook.
                break;
        }
    }
    // endregion

    // region connection and start-up hooks
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean websocketAddressChanged) {
    }

    /**
     * The hooks from here on are empty defaults; a controller that does not override one ignores
     * that input.
     */
    protected void handleSkinSettings(SkinSettingsData skinSettingsData, boolean isSingleSkin) {
    }

    protected void handleSkinColors(SkinColorsData colors) {
    }

    /**
     * Called from both handleMessage for SETTINGS and handleRetrofitAction for GAME_SETTINGS.
     */
    protected void handleSettings(SettingsData settings) {
    }

    protected void handleAppUpdate(AppUpdateData appUpdateData) {
    }

    protected void handleThemes(List<PokerTheme> themes) {
    }

    protected void handleGameToken(GameTokenApiResponse gameResponse) {
    }

    /**
     * Reached from the APP_READY_TO_USE_RESPONSE server code, with no payload.
     */
    protected void handleAppReadyToUse() {
    }

    /**
     * Reached from the server ERROR code and from LOCAL_ERROR, with the same ErrorData class.
     */
    protected void handleError(ErrorData errorData) {
    }

    protected void handleLogout() {
    }

    /**
     * Reached only from LOCAL_KILL_APP, immediately before handleKillService on the same
     * controller.
     */
    protected void handleKillApplication() {
    }

    /**
     * Runs after handleKillApplication for the same kill request.
     */
    protected void handleKillService() {
    }

    protected void handleUserInteraction() {
    }

    protected void handleUserNavigation(LocalUserInteractionNavigationData data) {
    }

    protected void handleCheckIfUserIsLoggedIn() {
    }

    /**
     * Gets the same data class as handleAppUpdate but only for the server REINSTALL code.
     */
    protected void handleReinstall(AppUpdateData appUpdateData) {
    }

    protected void handleMessageInfo(MessageInfoData messageInfoData) {
    }

    protected void handleAskQuestion(AskQuestionData askQuestionData) {
    }

    protected void handleSubmitGovId(GovIdData govIdData) {
    }

    protected void handleGetSecurityCode(ForgotPasswordResponse response) {
    }

    protected void handleResetPasswordWithSecurityCode(ForgotPasswordResponse response) {
    }

    /**
     * Fed by the LOCAL_NOTIFICATION_PLAYER_TURN local request, not by a server message.
     */
    protected void handleNotificationPlayerTurn(LocalNotificationPlayerTurnChangeData data) {
    }

    protected void handleChangePassword(ChangePasswordData data) {
    }
    // endregion

    // region lobby hooks
    protected void handleMemberProfile(MemberProfileMessageData data) {
    }

    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
    }

    protected void handleCurrencies(List<CurrencyData> currencies) {
    }

    /**
     * The two-argument overload below calls this one, so a controller that overrides only this
     * version still receives every table list but without its TableType.
     */
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> tableSummariesData) {
    }

    /**
     * The list of one type; the message says which, since an empty list cannot.
     */
    protected <S extends TableSummariesData<?>> void handleTableSummaries(TableType tableType, List<S> tableSummariesData) {
        // The default drops the table type; overriding this overload is the way to see which of
        // the four lists arrived.
        handleTableSummaries(tableSummariesData);
    }

    /**
     * Reached for both TOURNAMENT_SUMMARY_UPDATED and TOURNAMENT_OPEN.
     */
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
    }

    protected void handleTournamentInformationData(TournamentInformationData data) {
    }

    protected void handleLiveLobbyRing(LiveLobbyRingData liveLobbyRingData) {
    }

    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
    }

    protected void handleLiveLobbyTournament(LiveLobbyTournamentData liveLobbyTournamentData) {
    }

    /**
     * Local request from the UI, carrying the same data class as handleGetFilters.
     */
    protected void handleFetchTables(LocalFetchTablesData data) {
    }

    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
    }

    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData localPlayNowFiltersUpdate) {
    }

    /**
     * Fed by the LOCAL_DEFAULT_CURRENCY local request.
     */
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData data) {
    }

    protected void handleAvatarUpload(AvatarUploadData data) {
    }

    /**
     * Fed by the PLAYER_BALANCE server code.
     */
    protected void handlePlayerBalance(PlayerBalanceData data) {
    }

    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
    }

    protected void handleStatsPlayerOnline(StatsPlayerOnlineData data) {
    }

    protected void handleCasinosInfo(List<CasinoInfoData> casinos) {
    }

    /**
     * Reached for the TICKETS response type; shop tickets go to handleGetShopTicketsResponse
     * instead.
     */
    protected void handleTicketsResponse(List<Ticket> tickets) {
    }

    protected void handleHandHistory(HandHistoryData data) {
    }

    protected void handleMixTableDetails(MixTableDetailsData data) {
    }

    protected void handleVersionLogs(List<VersionLog> versionLogs) {
    }

    /**
     * Gets both JACKPOTS_INFO and JACKPOTS_UPDATE_INFO lists.
     */
    protected void handleJackpotsInfo(List<JackpotInfo> jackpotsInfo) {
    }

    protected void handlePlayerWaitingData(PlayerWaitingData data) {
    }

    /**
     * Fed by the SELF_EXCLUDE_RESPONSE server code.
     */
    protected void handleSelfExclude(SelfExcludeData data) {
    }

    /**
     * Fed by the LOCAL_CUSTOMIZE_SKIN_MESSAGE local request.
     */
    protected void handleCustomizeSkin(LocalCustomizeSkinData data) {
    }
    // endregion

    // region cashier, gifts and shop hooks
    protected void handleGiftsData(ArrayList<GiftData> giftData) {
    }

    /**
     * Takes an ArrayList like handleGiftsData and handleTransactionsHistory, while most other list
     * hooks take List.
     */
    protected void handleRAFBonuses(ArrayList<RAFBonusData> bonuses) {
    }

    protected void handleTransactionsHistory(ArrayList<TransactionData> transactions) {
    }

    protected void handleGiftUnlocked(GiftUnlockedData data) {
    }

    protected void handleDepositInitiate(DepositInitiateResponseData data) {
    }

    protected void handleRequestWithdrawalResponse(RequestWithdrawalResponseData data) {
    }

    /**
     * Local transfer request from the UI; the server's reply arrives separately through
     * handleTransferMoneyResponse.
     */
    protected void handleTransferMessage(LocalTransferData data) {
    }

    protected void handleTransferMoneyResponse(TransferMoneyData data) {
    }

    protected void handleCurrencyPackages(List<CurrencyPackage> packages) {
    }

    /**
     * Server reply to a purchase; the UI's request arrives through handleLocalBuyCurrencyPackage.
     */
    protected void handleBuyCurrencyPackage(BuyCurrencyPackageData buyCurrencyPackageData) {
    }

    protected void handleLocalBuyCurrencyPackage(LocalBuyCurrencyPackageData packageData) {
    }

    protected void handleLocalShopCurrencyChange(LocalShopCurrencyChangeData data) {
    }

    /**
     * Fed by the TICKETS_RESPONSE server code, with the same Ticket class as
     * handleTicketsResponse.
     */
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
    }

    protected void handleBuyTicket(BuyTicketData buyTicketData) {
    }

    /**
     * Local request to buy a ticket; the server's reply comes back through handleBuyTicket.
     */
    protected void handleLocalBuyTicket(LocalBuyTicketData data) {
    }

    protected void handleEmotikenPackages(List<EmotikenPackageData> packages) {
    }

    /**
     * Fed by the EMOTIKEN_BUY_PACKAGE server code.
     */
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData emotikenBalance) {
    }
    // endregion

    // region table hooks
    protected void handleHandReplayData(HandReplayData handReplayData) {
    }

    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
    }

    protected void handleChat(ChatData chatData) {
    }

    protected void handleSendEmoticonMessage(LocalEmoticonMessageData data) {
    }

    protected void handleOpenBuyChipsDialog(LocalOpenBuyChipsDialogData localOpenBuyChipsDialogData) {
    }

    protected void handleRabbitHunting(RabbitHuntingData rabbitHuntingData) {
    }

    /**
     * The offer and the start of rabbit hunting come in as separate server codes with their own
     * data classes.
     */
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData startedRabbitHuntingData) {
    }

    /**
     * Takes no data; the local request type alone triggers it.
     */
    protected void handleLocalBBsRingStatus() {
    }

    protected void handleLocalBBsTournamentStatus() {
    }

    protected void handleShowEmptySeats(LocalShowEmptySeatsData localShowEmptySeatsData) {
    }

    /**
     * Takes no data; the local request type alone triggers it.
     */
    protected void handleShowMackCommands() {
    }

    protected void handleLeaveTable(LocalTableIdData data) {
    }

    protected void handleSetTablePassword(LocalSetTablePasswordData data) {
    }
    // endregion

    // region service hooks (store, table, navigation)
    protected void handleOtherMessage(ResponseType responseType, MessageResponse response) {
    }

    /**
     * Every ServerMsg code not routed above (the table's hand events among them); the controller
     * decodes the data it needs.
     */
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
    }

    /**
     * A single ring table from TABLE_OPEN, apart from the list hook handleTableSummaries.
     */
    protected void handleTableOpened(RingSummariesData ringSummariesData) {
    }

    /**
     * Fed by the EMOTICONS_INFO response type; sending an emoticon goes through
     * handleSendEmoticonMessage.
     */
    protected void handleEmoticonsInfo(List<EmoticonInfoData> emoticons) {
    }

    protected void handleJoinTable(LocalTableIdData data) {
    }

    /**
     * Takes no table id, unlike handleJoinTable.
     */
    protected void handleJoinPlayNowTable() {
    }

    protected void handleSwitchTable(LocalTableIdData data) {
    }

    protected void handleOpenTableDetails(LocalTableIdData data) {
    }

    protected void handleUserPerformAction(LocalUserInteractionPerformActionData data) {
    }

    /**
     * Gets the same data class as handleFetchTables, from LOCAL_GET_FILTERS_MESSAGE.
     */
    protected void handleGetFilters(LocalFetchTablesData data) {
    }

    protected void handleCardSort(LocalCardSortData data) {
    }

    protected void handleDiscardCards(LocalDiscardCardsData data) {
    }

    /**
     * The replay controls carry no data, so a controller acts on whatever replay state it holds
     * itself.
     */
    protected void handleHandReplayPlayPause() {
    }

    protected void handleHandReplayStop() {
    }

    protected void handleHandReplaySkipNext() {
    }

    /**
     * Fed by the LOCAL_CACHE_CUSTOMIZATION local request, with no data.
     */
    protected void handleCacheCustomization() {
    }
    // endregion
}
