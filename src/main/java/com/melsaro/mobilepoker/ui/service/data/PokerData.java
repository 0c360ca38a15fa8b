/*
 * Defines the shared in-memory store the UI controllers read from: currencies and balances, table
 * and tournament summaries, seated tables, settings, profile, cashier, emoticon and chat data. The
 * controllers shown take a PokerData in their constructor and query it only inside their message
 * handlers, so each callback carries the values stored at that moment. Most setters accept data
 * types from the server message packages, while getters offer keyed lookups by currency id, table
 * id or table type.
 */
package com.melsaro.mobilepoker.ui.service.data;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PokerData {
    void setServerConfigData(ServerConfigData serverConfigData);

    /**
     * Its server HTTP address is what UpdateProfileController sends with every profile update.
     */
    ServerConfigData getServerConfigData();

    List<CurrencyData> getAllCurrencies();

    void setCurrencies(List<CurrencyData> currencies);

    /**
     * Menu data is built from this list rather than from getAllCurrencies.
     */
    List<CurrencyData> getPlayableCurrencies();

    CurrencyData getVirtualCurrency();

    CurrencyData getCurrencyForId(int currencyId);

    /**
     * Read by the transfer, withdraw, drawer and menu controllers each time they handle a message;
     * the menu controller sends only its id.
     */
    CurrencyData getDefaultCurrency();

    void setDefaultCurrency(CurrencyData defaultCurrency);

    void updateSummaryDataIsLocked(PrivateTablePasswordData privateTablePasswordData);

    void updateTournamentSummary(TournamentSummaries tournamentSummaries);

    <S extends TableSummariesData<?>> void setTableSummaries(List<S> tableSummaries);

    /**
     * Summaries are addressed by id together with table type, here and in getTableSummariesData.
     */
    void removeTableSummary(int id, TableType tableType);

    void clearTableSummaries(TableType tableType);

    /**
     * WaitListTableController compares each entry's table id with a ring summary id to decide
     * whether to show its action button.
     */
    List<RecentTablesData> getRecentTablesList();

    List<TableData> getTablesByTournamentId(int tournamentId);

    /**
     * The menu controller reads shouldHavePlayNow from it and the withdraw controller reads
     * shouldOpenWithdrawalURL, while the drawer receives the whole object.
     */
    SettingsData getSettings();

    void setSettings(SettingsData settings);

    AntiBotQuestionData getAntiBotQuestionData();

    void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData);

    HandReplayData getHandReplayData();

    void setHandReplayData(HandReplayData handReplayData);

    //TOKENS
    CurrencyPackage getCurrencyPackageForId(int packageId);

    /**
     * Packages are stored and fetched per currency id, while getCurrencyPackageForId looks one up
     * by package id alone.
     */
    void setCurrencyPackagesForCurrency(int currency, List<CurrencyPackage> packages);

    List<CurrencyPackage> getCurrencyPackagesForCurrency(int currency);

    //GIFTS
    GiftData getGiftForCurrency(int currencyId);

    /**
     * Takes an ArrayList rather than any List, so callers holding another List type must copy into
     * one; setRAFBonuses does the same.
     */
    void setGifts(ArrayList<GiftData> giftsList);

    List<GiftData> getGiftsForCurrency(int currencyId);

    void setRAFBonuses(ArrayList<RAFBonusData> bonuses);

    //LEVEL STRUCTURE
    List<RakebackLevelStructure> getRakebackLevelStructures();

    //PLAYER LEVEL STATUS
    PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId);

    /**
     * Stored per currency id and read back through getPlayerLevelStatusForCurrency.
     */
    void savePlayerLevelStatusForCurrency(int currency, PlayerLevelStatusData playerLevelStatusData);

    List<RAFBonusData> getRAFBonusesForCurrency(int currencyId);

    // JACKPOTS INFO
    List<JackpotInfo> getJackpotsInfo();

    void saveJackpotsInfo(List<JackpotInfo> jackpotInfo);

    /**
     * Takes a list of jackpot ids, unlike getJackpotInfoById, which takes one.
     */
    List<JackpotInfo> getJackpotsInfoForTable(List<Integer> ids);

    JackpotInfo getJackpotInfoById(int id);

    void setJackpotWonData(JackpotWonData jackpotWonData);

    // Seated view variables
    TableData getTableData(int tableId);

    /**
     * Unlike getTableData, this variant also receives a table summary of any type alongside the
     * id.
     */
    TableData getTableDataForce(int tableId, TableSummariesData<?> summariesData);

    void addTable(int tableId, TableData tableData);

    void removeTable(int tableId);

    Set<Integer> getTableIds();

    /**
     * The active table id and the active table-details summaries id are kept separately, each with
     * its own setter and getter; removeActiveTableId has no counterpart for the details id.
     */
    void setActiveTableDetailsSummariesId(int tableId);

    void setActiveTableId(int activeTableId);

    void removeActiveTableId();

    int getActiveTableId();

    int getActiveTableDetailsSummariesId();

    int getActiveTableSize();

    TableData getActiveTable();

    boolean hasActiveTable();

    /**
     * Returns a boolean, unlike removeTable, which returns nothing.
     */
    boolean leaveTable(int tableId);

    /**
     * Ring tables and tournaments are also exposed as JSON strings.
     */
    String getRingTablesJson();

    String getTournamentsJson();

    void setStatsPlayerOnlineData(StatsPlayerOnlineData statsPlayerOnlineData);

    List<CasinoInfoData> getCasinosInfo();

    void setCasinosInfoData(List<CasinoInfoData> casinosInfoDataList);

    AppUpdateData getAppUpdateData();

    void setAppUpdateData(AppUpdateData appUpdateData);

    CustomizedSettingsData getCustomizedSettingsData();

    void setSkinColorsData(SkinColorsData skinColorsData);

    void setSkinSettingsData(SkinSettingsData skinSettingsData);

    /**
     * Deposit and withdraw gateways are kept in separate lists of the same PaymentGatewayData
     * type.
     */
    List<PaymentGatewayData> getDepositGateways();

    void setDepositGateways(List<PaymentGatewayData> paymentGatewayResponseDataList);

    List<PaymentGatewayData> getWithdrawGateways();

    void setWithdrawGateways(List<PaymentGatewayData> paymentGatewayResponseDataList);

    void setThemes(List<PokerTheme> themes);

    void setVersionLogsData(List<VersionLog> versionLogs);

    List<VersionLog> getVersionLogs();

    List<Ticket> getTickets();

    void setTickets(List<Ticket> tickets);

    /**
     * Overloaded to accept either a currency id or a CurrencyData.
     */
    List<Ticket> getTicketsForCurrency(int currency);

    List<Ticket> getTicketsForCurrency(CurrencyData currency);

    void setTicketsForCurrency(int currency, List<Ticket> tickets);

    Ticket getTicketForId(int ticketId);

    /**
     * Declared as LinkedHashMap, so callers get a map with a defined iteration order.
     */
    LinkedHashMap<Integer, String> getNotes();

    void setGifEmoticons(List<EmoticonInfoData> emoticonInfoDataList);

    void setTextEmoticons(List<EmoticonInfoData> emoticonInfoDataList);

    /**
     * Emoticons and emotiken packages can both be fetched by numeric id.
     */
    EmoticonInfoData getEmoticonById(int id);

    boolean isUserInClub();

    void setUserIsInClub(boolean isUserInClub);

    void onLeaveFromClub();

    void setEmotikenPackages(List<EmotikenPackageData> emotikenPackageDataList);

    EmotikenPackageData getEmotikenPackageById(int id);

    PlayerData getPlayer(int tableId, int playerId);

    /**
     * The drawer controller sends this whole list to its listeners on each default-currency
     * change.
     */
    List<CurrencyBalanceData> getCurrencyBalanceList();

    void addBalance(AccountType accountType, PlayerBalanceData playerBalanceData);

    CurrencyBalanceData getWorldCurrencyBalance();

    /**
     * Cash and points balances are looked up per currency, while the world balance needs no
     * argument; the transfer controller converts entered amounts through the cash balance.
     */
    CurrencyBalanceData getCashCurrencyBalance(CurrencyData currencyData);

    CurrencyBalanceData getPointsCurrencyBalance(CurrencyData currencyData);

    /**
     * Sent by the menu controller next to the default currency id.
     */
    int getWorldCurrencyId();

    void dropData();

    /**
     * Filters are set and read per table type, and the no-argument overload returns them all keyed
     * by integer, which is the form the menu callback receives.
     */
    Filters getFilters(TableType tableType);

    void setFilters(Filters filters, TableType tableType);

    Map<Integer, Filters> getFilters();

    MemberProfileMessageData getMemberProfile();

    void setMemberProfile(MemberProfileMessageData memberProfileMessageData);

    MemberProfilePreferencesMessageData getMemberProfilePreferences();

    void setMemberProfilePreferences(MemberProfilePreferencesMessageData memberProfilePreferences);

    /**
     * The only method here that needs an Android Context.
     */
    void cachePreferencesInSettings(Context context);

    boolean isFourColorDeck();

    CardConfig getCardConfig(int variant);

    CardSortType getCardSortType();

    void setCardSortType(CardSortType cardSortType);

    boolean isExternalAlignmentActive();

    void setExternalAlignmentActive(boolean externalAlignmentActive);

    StatsPlayerOnlineData getPlayerOnline();

    List<EmoticonInfoData> getGifEmoticonsList(boolean isActive);

    List<EmoticonInfoData> getTextEmoticonsList(boolean isActive);

    List<EmotikenPackageData> getEmotikenPackages();

    List<EmotikenPackageData> getAllEmotikenPackages();

    CurrencyBalanceData getEmotikenBalance();

    void setEmoticonUnlocked(int emoticonId);

    <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType tableType);

    /**
     * Tournament summaries can be looked up by tournament id through a getter for any kind or
     * through three kind-specific getters.
     */
    TournamentSummaries getAnyTournamentSummaries(int tournamentId);

    TournamentSummaries getSitNGoSummaries(int tournamentId);

    TournamentSummaries getSpinNGoSummaries(int tournamentId);

    TournamentSummaries getTournamentSummaries(int tournamentId);

    /**
     * The wait-list controllers pass a message's table id here and return without dispatching when
     * the result is null.
     */
    RingSummariesData getRingSummaries(int ringSummariesId);

    TableSummariesData<?> getTableSummariesData(TableType tableType, int id);

    boolean getAndSetJustLoggedIn(boolean shouldSet);

    boolean isAppReadyToLaunch();

    PlayNowFilters getPlayNowFilters();

    void setPlayNowFilters(PlayNowFilters filters);

    /**
     * Seat ids are saved and read back per table id.
     */
    void saveSeatIdForTable(int tableId, int seatId);

    int getSeatIdForTable(int tableId);

    /**
     * Lobby chat messages are added one at a time and read back as a list.
     */
    void addLobbyChatMessage(ChatData chatData);

    List<ChatData> getLobbyChatMessages();
}
