/*
 * Copies each server message's data into the shared PokerData store through DefaultController's
 * overridden hooks, mostly one setter per hook. A few hooks first regroup or enrich a list: shop
 * tickets and currency packages are split by currency, and emoticons are split into GIF and text
 * lists. Some hooks also send requests through the WebSocketMessageSender: table details and a
 * live-lobby subscription when the app is ready, and table lists when the default currency changes
 * or a fetch is asked for. The shop hooks look up currency objects in the store, so they see only
 * the currencies stored before they run. Logout changes the GameService's PokerConnection, closes
 * the socket, empties the store and can ask the LocalRequestHandler to navigate.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.app.Service;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalDefaultCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.communication.server.retrofit.login.GameTokenApiResponse;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.WebSocketMessageSender;
import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store writer. It comes first in the service's list, so each message's data is in PokerData
 * before any other controller reads it. It also answers the lobby's local requests that only
 * concern the store (filters, default currency, fetch tables) and carries out the logout.
 */
public class PokerDataController extends DefaultController<Callback> {

    /**
     * Used as the context for caching preferences, and cast to GameService in handleLogout, so it
     * must be a GameService when logout runs.
     */
    private final Service service;
    private final PokerData pokerData;
    /**
     * Sends the table, live-lobby and table-list requests, and is disconnected on logout.
     */
    private final WebSocketMessageSender webSocketMessageSender;
    /**
     * Used only to send the navigation request at the end of handleLogout.
     */
    private final LocalRequestHandler localRequestHandler;

    public PokerDataController(Service service, PokerData pokerData, WebSocketMessageSender webSocketMessageSender,
                               LocalRequestHandler localRequestHandler) {
        this.service = service;
        this.pokerData = pokerData;
        this.webSocketMessageSender = webSocketMessageSender;
        this.localRequestHandler = localRequestHandler;
    }

    // region configuration
    @Override
    protected void handleServerConfigData(ServerConfigData serverConfigData, boolean websocketAddressChanged) {
        // Whether the websocket address changed is not used here; only the config is stored.
        pokerData.setServerConfigData(serverConfigData);
    }

    @Override
    protected void handleSkinSettings(SkinSettingsData skinSettingsData, boolean isSingleSkin) {
        // The single-skin flag is not stored, only the settings object.
        pokerData.setSkinSettingsData(skinSettingsData);
    }

    @Override
    protected void handleSkinColors(SkinColorsData colors) {
        pokerData.setSkinColorsData(colors);
    }

    @Override
    protected void handleSettings(SettingsData settings) {
        pokerData.setSettings(settings);
    }

    @Override
    protected void handleAppUpdate(AppUpdateData appUpdateData) {
        pokerData.setAppUpdateData(appUpdateData);
    }

    @Override
    protected void handleReinstall(AppUpdateData appUpdateData) {
        // This writes the same field as handleAppUpdate, so whichever of the two messages comes
        // last is the one kept.
        pokerData.setAppUpdateData(appUpdateData);
    }

    @Override
    protected void handleThemes(List<PokerTheme> themes) {
        pokerData.setThemes(themes);
    }

    @Override
    protected void handleVersionLogs(List<VersionLog> versionLogs) {
        pokerData.setVersionLogsData(versionLogs);
    }

    @Override
    protected void handleCacheCustomization() {
        // Runs here and again in handleAppReadyToUse, each time with the service as the context.
        pokerData.cachePreferencesInSettings(service);
    }
    // endregion

    // region account
    @Override
    protected void handleGameToken(GameTokenApiResponse gameResponse) {
        // TextUtils.isEmpty is true for both null and "", so only a real token sets the
        // just-logged-in flag. Otherwise the flag keeps its old value.
        if (!TextUtils.isEmpty(gameResponse.getToken())) {
            pokerData.getAndSetJustLoggedIn(true);
        }
    }

    /**
     * After a login, and after the login again on a new connection: the tables still open are
     * asked for again and the active one followed, since the server's session is new.
     */
    @Override
    protected void handleAppReadyToUse() {
        // The preferences are cached again because the session, and with it the stored data, may
        // be new.
        pokerData.cachePreferencesInSettings(service);
        // One TableDetailsRequest per stored table id; with no open tables nothing is sent.
        for (int tableId : pokerData.getTableIds()) {
            webSocketMessageSender.sendMessage(TableDetailsRequest.create(tableId));
        }
        // The subscription is sent only when an active table exists, and only for that one table.
        if (pokerData.hasActiveTable()) {
            webSocketMessageSender.sendMessage(LiveLobbySelectedRequest.subscribe(pokerData.getActiveTableId()));
        }
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData data) {
        pokerData.setMemberProfile(data);
    }

    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        pokerData.setMemberProfilePreferences(data);
    }

    @Override
    protected void handleCurrencies(List<CurrencyData> currencies) {
        pokerData.setCurrencies(currencies);
    }

    @Override
    protected void handlePlayerBalance(PlayerBalanceData data) {
        // The same balance message goes to addBalance once for each AccountType value, in enum
        // declaration order.
        for (AccountType accountType : AccountType.values()) {
            pokerData.addBalance(accountType, data);
        }
    }

    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData data) {
        // Stored under the message's own currency id, so the level status of other currencies
        // stays as it was.
        pokerData.savePlayerLevelStatusForCurrency(data.getCurrencyId(), data);
    }

    @Override
    protected void handleStatsPlayerOnline(StatsPlayerOnlineData data) {
        pokerData.setStatsPlayerOnlineData(data);
    }

    @Override
    protected void handleCasinosInfo(List<CasinoInfoData> casinos) {
        pokerData.setCasinosInfoData(casinos);
    }

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        pokerData.setTickets(tickets);
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftData) {
        pokerData.setGifts(giftData);
    }

    @Override
    protected void handleRAFBonuses(ArrayList<RAFBonusData> bonuses) {
        pokerData.setRAFBonuses(bonuses);
    }

    @Override
    protected void handleJackpotsInfo(List<JackpotInfo> jackpotsInfo) {
        pokerData.saveJackpotsInfo(jackpotsInfo);
    }

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
        pokerData.setAntiBotQuestionData(data);
    }

    @Override
    protected void handleHandReplayData(HandReplayData handReplayData) {
        pokerData.setHandReplayData(handReplayData);
    }

    /**
     * Chat with no table (id 0) is the lobby chat.
     */
    @Override
    protected void handleChat(ChatData chatData) {
        // The test is <= 0, so a negative id also counts as lobby chat. Chat that has a table id
        // is not stored by this controller.
        if (chatData.getTableId() <= 0) {
            pokerData.addLobbyChatMessage(chatData);
        }
    }
    // endregion

    // region shop
    /**
     * Kept per currency the tickets are sold in.
     */
    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        // Groups the tickets by currency id. For example, tickets a and b in currency 1 and c in
        // currency 2 give {1: [a, b], 2: [c]}, then setTicketsForCurrency is called once per key.
        // Currencies missing from the message are not touched, so their older lists stay. An empty
        // list makes no call. HashMap iteration order is not defined, so the keys are set in no
        // fixed order.
        Map<Integer, List<Ticket>> byCurrency = new HashMap<>();
        for (Ticket ticket : tickets) {
            if (!byCurrency.containsKey(ticket.getCurrencyId())) {
                byCurrency.put(ticket.getCurrencyId(), new ArrayList<>());
            }
            byCurrency.get(ticket.getCurrencyId()).add(ticket);
        }
        for (Map.Entry<Integer, List<Ticket>> entry : byCurrency.entrySet()) {
            pokerData.setTicketsForCurrency(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Kept per currency the packages buy.
     */
    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> packages) {
        // Each package is given both its currency objects and is then grouped by the currency it
        // buys, not the one it is paid in. A package costing currency 1 and buying currency 3
        // lands in the list for key 3.
        Map<Integer, List<CurrencyPackage>> byCurrency = new HashMap<>();
        for (CurrencyPackage currencyPackage : packages) {
            currencyPackage.setCurrency(pokerData.getCurrencyForId(currencyPackage.getCurrencyId()));
            currencyPackage.setCurrencyToBuy(pokerData.getCurrencyForId(currencyPackage.getCurrencyToBuyId()));
            if (!byCurrency.containsKey(currencyPackage.getCurrencyToBuyId())) {
                byCurrency.put(currencyPackage.getCurrencyToBuyId(), new ArrayList<>());
            }
            byCurrency.get(currencyPackage.getCurrencyToBuyId()).add(currencyPackage);
        }
        for (Map.Entry<Integer, List<CurrencyPackage>> entry : byCurrency.entrySet()) {
            pokerData.setCurrencyPackagesForCurrency(entry.getKey(), entry.getValue());
        }
    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> packages) {
        // Each package gets its currency object from the store before the whole list is stored as
        // received.
        for (EmotikenPackageData emotikenPackage : packages) {
            emotikenPackage.setCurrencyData(pokerData.getCurrencyForId(emotikenPackage.getCurrencyId()));
        }
        pokerData.setEmotikenPackages(packages);
    }

    @Override
    protected void handleEmoticonsInfo(List<EmoticonInfoData> emoticons) {
        // Splits by isGif and keeps the incoming order within each list. Both lists are stored
        // even when one of them is empty.
        List<EmoticonInfoData> gifs = new ArrayList<>();
        List<EmoticonInfoData> texts = new ArrayList<>();
        for (EmoticonInfoData emoticon : emoticons) {
            (emoticon.isGif() ? gifs : texts).add(emoticon);
        }
        pokerData.setGifEmoticons(gifs);
        pokerData.setTextEmoticons(texts);
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        // Only these four message types are stored here; any other type falls through to default
        // and is ignored.
        switch (serverMessageType) {
            case ServerMessageResponseType.PRIVATE_TABLE_PASSWORD:
                pokerData.updateSummaryDataIsLocked(response.getData(PrivateTablePasswordData.class));
                break;
            case ServerMessageResponseType.JACKPOT_WON:
                pokerData.setJackpotWonData(response.getData(JackpotWonData.class));
                break;
            case ServerMessageResponseType.EMOTICON_UNLOCK:
                // With Jackson, path() gives a MissingNode when "IdEmoticon" is absent, and
                // asInt() on it returns 0, so a message without the field unlocks id 0.
                pokerData.setEmoticonUnlocked(response.getData(JsonNode.class).path("IdEmoticon").asInt());
                break;
            case ServerMessageResponseType.EXTERNAL_ALIGNMENT:
                // A missing "Visible" field reads as false through path().asBoolean(), which turns
                // the alignment off.
                pokerData.setExternalAlignmentActive(response.getData(JsonNode.class).path("Visible").asBoolean());
                break;
            default:
                break;
        }
    }
    // endregion

    // region lobby
    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(TableType tableType, List<S> tableSummariesData) {
        // An empty list names no type of its own, so the old list of the message's type goes.
        pokerData.clearTableSummaries(tableType);
        pokerData.setTableSummaries(tableSummariesData);
    }

    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        pokerData.updateTournamentSummary(tournamentSummaries);
    }

    @Override
    protected void handleTournamentInformationData(TournamentInformationData data) {
        // The information is attached only when a tournament with that id is already stored.
        // Otherwise it is dropped, not kept for later.
        TournamentSummaries summaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());
        if (summaries != null) {
            summaries.setTournamentInformationData(data);
        }
    }

    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData liveLobbyRingData) {
        // Live updates only change rings already in the store; an update for an unknown id is
        // dropped.
        RingSummariesData ring = pokerData.getRingSummaries(liveLobbyRingData.getId());
        if (ring != null) {
            ring.update(liveLobbyRingData);
        }
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
        // LiveLobbySelectedData is passed where LiveLobbyRingData is expected, so the selected
        // table goes through the same lookup-and-update as any ring.
        handleLiveLobbyRing(liveLobbySelectedData);
    }

    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData liveLobbyTournamentData) {
        // Same rule as for rings: an update for a tournament that is not stored is dropped.
        TournamentSummaries summaries = pokerData.getAnyTournamentSummaries(liveLobbyTournamentData.getId());
        if (summaries != null) {
            summaries.update(liveLobbyTournamentData);
        }
    }

    /**
     * The full summary of a table the user opened.
     */
    @Override
    protected void handleTableOpened(RingSummariesData ringSummariesData) {
        // Dropped when the store holds no TableData for that id, for example when the table is no
        // longer open.
        TableData tableData = pokerData.getTableData(ringSummariesData.getId());
        if (tableData != null) {
            tableData.setTableSummariesData(ringSummariesData);
        }
    }

    /**
     * The lists then come again from the server in that currency.
     */
    @Override
    protected void handleDefaultCurrencyChanged(LocalDefaultCurrencyData data) {
        // The new default is stored before the request goes out. The currency object comes from
        // the store, so the id must be among the stored currencies for a real currency to be set.
        pokerData.setDefaultCurrency(pokerData.getCurrencyForId(data.getCurrencyId()));
        webSocketMessageSender.sendMessage(GetTablesRequest.create(data.getCurrencyId()));
    }

    @Override
    protected void handleFetchTables(LocalFetchTablesData data) {
        // Expects a default currency to be stored already, because its id is read to build the
        // request.
        webSocketMessageSender.sendMessage(GetTablesRequest.create(pokerData.getDefaultCurrency().getId()));
    }

    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilter) {
        // Filters are stored together with the table type they came for, so each lobby tab can
        // keep its own set.
        pokerData.setFilters(localUpdateFilter.getFilters(), localUpdateFilter.getTableType());
    }

    @Override
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData localPlayNowFiltersUpdate) {
        pokerData.setPlayNowFilters(localPlayNowFiltersUpdate.getPlayNowFilters());
    }

    @Override
    protected void handleCardSort(LocalCardSortData data) {
        pokerData.setCardSortType(data.getCardSortType());
    }
    // endregion

    /**
     * The server ended the session (it logged the user out): its data goes too.
     */
    @Override
    protected void handleError(ErrorData errorData) {
        // Any other error code leaves the store untouched here.
        if (errorData.getErrorCode() == ErrorType.DISCONNECTED_BY_SERVER.getValue()) {
            pokerData.dropData();
        }
    }

    /**
     * Closes the session: the socket, the login and the session data go, and a logged-in user's
     * screens go to the launcher (a screen that found the user logged out goes there by itself).
     */
    @Override
    protected void handleLogout() {
        // The cast holds only when the controller was built with a GameService.
        PokerConnection pokerConnection = ((GameService) service).getPokerConnection();
        // Read first, because setUserIsLoggedIn(false) below would make it false either way.
        boolean wasLoggedIn = pokerConnection.isUserLoggedIn();
        // Marked down before the socket closes, so its CONNECTION_LOST shows no "connecting" notice.
        pokerConnection.connectionLost();
        // The logged-in flag and the credentials are cleared before the socket is closed and the
        // store is dropped.
        pokerConnection.setUserIsLoggedIn(false);
        pokerConnection.setCredentials(null);
        webSocketMessageSender.disconnect();
        pokerData.dropData();
        // If a second logout arrives after the first one, the user is already logged out, so no
        // second navigation is sent.
        if (wasLoggedIn) {
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(
                    LocalUserInteractionNavigationData.NavigationItemType.LAUNCHER_ACTIVITY, null));
        }
    }
}
