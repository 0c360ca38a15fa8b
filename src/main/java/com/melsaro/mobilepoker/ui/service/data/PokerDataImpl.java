/*
 * Keeps the client's in-memory copy of what the server has sent: configuration, currencies and
 * balances, lobby summaries, open tables, and account, shop and emoticon data. Message handlers
 * write through the setters and screens read through the getters. Lookups by id scan the lists and
 * return the first match. Open tables sit in insertion order, and the listener is called
 * synchronously whenever a table is stored or the active table changes. dropData splits the fields
 * into two groups: session state, which it resets at logout, and configuration plus local choices,
 * which it leaves for the next login.
 */
package com.melsaro.mobilepoker.ui.service.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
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
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store. Values the screens read before any data arrives (server config, settings, app
 * update, default currency, profile, balances) are placeholders, never null, and a missing part
 * of a message leaves the value as it was. Lobby lists are kept
 * per TableType and handed out filtered by the default currency and the lobby filters.
 */
public class PokerDataImpl implements PokerData {

    /**
     * SharedPreferences file and key of the bet presets the player customised (JSON of
     * CustomizedSettingsData); read by cachePreferencesInSettings.
     */
    public static final String PREFERENCES_NAME = "poker_data";
    public static final String CUSTOMIZED_SETTINGS_KEY = "customized_settings";
    /**
     * Sentinel -1 for activeTableId and activeTableDetailsSummariesId. It is also the value
     * getSeatIdForTable returns when no seat is saved.
     */
    private static final int NO_TABLE = -1;

    /**
     * Called synchronously from addTable, setActiveTableId and removeActiveTableId. It is stored
     * without a null check, so those calls need a non-null listener.
     */
    private final PokerDataChangeListener listener;

    private ServerConfigData serverConfigData = new ServerConfigData();
    private SettingsData settings = new SettingsData();
    /**
     * Both flags must be true before isAppReadyToLaunch answers true. setSettings raises the first
     * and setSkinColorsData the second, and dropData resets neither.
     */
    private boolean settingsArrived;
    private boolean skinColorsArrived;
    private AppUpdateData appUpdateData = new AppUpdateData();
    /**
     * A default object until cachePreferencesInSettings loads the presets saved in
     * SharedPreferences.
     */
    private CustomizedSettingsData customizedSettingsData = new CustomizedSettingsData();
    /**
     * False until cachePreferencesInSettings reads it through PokerUtil.
     */
    private boolean fourColorDeck;
    /**
     * Changed only by setCardSortType and left alone by dropData, so the sort choice outlives a
     * logout.
     */
    private CardSortType cardSortType = CardSortType.DEFAULT;
    private List<VersionLog> versionLogs = new ArrayList<>();

    // session data, dropped on logout
    private List<CurrencyData> currencies = new ArrayList<>();
    /**
     * A placeholder with the invalid id and an empty name and symbol, so getId and
     * getMultiplier-style reads need no null check. setCurrencies replaces it once a playable
     * currency arrives.
     */
    private CurrencyData defaultCurrency = invalidCurrency(CurrencyData.INVALID_CURRENCY);
    /**
     * Lobby lists per TableType. A type with no entry reads as an empty list through getSummaries.
     */
    private final Map<TableType, List<TableSummariesData<?>>> summaries = new EnumMap<>(TableType.class);
    /**
     * Open tables in the order they were first stored. leaveTable picks the next active table from
     * this order, and getRecentTablesList lists tables in it.
     */
    private final Map<Integer, TableData> tables = new LinkedHashMap<>();
    /**
     * Seat per table id. It is filled independently of tables and removed together with the table
     * in removeTable.
     */
    private final Map<Integer, Integer> seatIds = new HashMap<>();
    private int activeTableId = NO_TABLE;
    private int activeTableDetailsSummariesId = NO_TABLE;
    /**
     * Null until setMemberProfile. While null, getMemberProfile hands out a new empty object on
     * every call and never stores it.
     */
    private MemberProfileMessageData memberProfile;
    /**
     * Kept in step with the preferences embedded in memberProfile by both setters.
     */
    private MemberProfilePreferencesMessageData memberProfilePreferences;
    /**
     * Currency id to balance per account type. LinkedHashMap keeps currencies in the order their
     * first balance arrived, and getCurrencyBalanceList follows that order.
     */
    private final Map<Integer, Map<AccountType, CurrencyBalanceData>> balances = new LinkedHashMap<>();
    /**
     * Keyed by TableType.getValue() rather than the enum and created lazily by getFilters.
     * dropData does not clear it, so lobby filters carry into the next login.
     */
    private final Map<Integer, Filters> filters = new HashMap<>();
    private PlayNowFilters playNowFilters;
    private AntiBotQuestionData antiBotQuestionData;
    private HandReplayData handReplayData;
    /**
     * An absent key means the packages of that currency have not been fetched yet.
     */
    private final Map<Integer, List<CurrencyPackage>> currencyPackages = new HashMap<>();
    private List<GiftData> gifts = new ArrayList<>();
    private List<RAFBonusData> rafBonuses = new ArrayList<>();
    private final Map<Integer, PlayerLevelStatusData> playerLevelStatus = new HashMap<>();
    /**
     * Final and merged by id in saveJackpotsInfo. getJackpotsInfo hands out this same list.
     */
    private final List<JackpotInfo> jackpotsInfo = new ArrayList<>();
    private JackpotWonData jackpotWonData;
    private StatsPlayerOnlineData playerOnline;
    private List<CasinoInfoData> casinosInfo = new ArrayList<>();
    private List<PaymentGatewayData> depositGateways = new ArrayList<>();
    private List<PaymentGatewayData> withdrawGateways = new ArrayList<>();
    private List<Ticket> tickets = new ArrayList<>();
    /**
     * The shop's tickets per currency, kept apart from the player's own tickets in tickets.
     */
    private final Map<Integer, List<Ticket>> shopTickets = new HashMap<>();
    /**
     * getNotes hands this map out for callers to change, and dropData leaves it in place.
     */
    private final LinkedHashMap<Integer, String> notes = new LinkedHashMap<>();
    private List<EmoticonInfoData> gifEmoticons = new ArrayList<>();
    private List<EmoticonInfoData> textEmoticons = new ArrayList<>();
    /**
     * Null means the packages were never fetched, which differs from an empty list.
     */
    private List<EmotikenPackageData> emotikenPackages;
    private boolean userInClub;
    private boolean externalAlignmentActive;
    /**
     * A one-shot flag read and replaced in one step by getAndSetJustLoggedIn.
     */
    private boolean justLoggedIn;
    /**
     * Grows with every addLobbyChatMessage and only empties in dropData.
     */
    private final List<ChatData> lobbyChatMessages = new ArrayList<>();

    public PokerDataImpl(PokerDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new object, so a caller changing its fields affects no other caller. Both
     * the logged-out default currency and unknown ids in getCurrencyForId use it.
     */
    private static CurrencyData invalidCurrency(int id) {
        CurrencyData currencyData = new CurrencyData();
        currencyData.setId(id);
        currencyData.setName("");
        currencyData.setSymbol("");
        return currencyData;
    }

    // region configuration
    @Override
    public void setServerConfigData(ServerConfigData serverConfigData) {
        if (serverConfigData != null) {
            this.serverConfigData = serverConfigData;
        }
    }

    @Override
    public ServerConfigData getServerConfigData() {
        return serverConfigData;
    }

    @Override
    public SettingsData getSettings() {
        return settings;
    }

    /**
     * The server's settings replace the old ones; the skin settings, colours and themes of the
     * remote configuration are carried over.
     */
    @Override
    public void setSettings(SettingsData settings) {
        // The three parts are copied before the assignment, because afterwards the old object, and
        // whatever setSkinColorsData, setSkinSettingsData or setThemes wrote into it, is no longer
        // reachable. The incoming object itself is modified, and a null argument throws here.
        settings.setSkinSettingsData(this.settings.getSkinSettingsData());
        settings.setSkinColorsData(this.settings.getSkinColorsData());
        settings.setThemes(this.settings.getThemes());
        this.settings = settings;
        settingsArrived = true;
    }

    @Override
    public void setSkinColorsData(SkinColorsData skinColorsData) {
        if (skinColorsData != null) {
            settings.setSkinColorsData(skinColorsData);
        }
        // Set even when skinColorsData is null, so a missing colour block still counts as arrived
        // and the app launches with the colours settings already holds.
        skinColorsArrived = true;
    }

    @Override
    public void setSkinSettingsData(SkinSettingsData skinSettingsData) {
        // Writes into the current settings object; if this runs before setSettings, setSettings
        // copies it across.
        if (skinSettingsData != null) {
            settings.setSkinSettingsData(skinSettingsData);
        }
    }

    @Override
    public void setThemes(List<PokerTheme> themes) {
        if (themes != null) {
            settings.setThemes(themes);
        }
    }

    @Override
    public boolean isAppReadyToLaunch() {
        // Once true it stays true, since no method here clears either flag.
        return settingsArrived && skinColorsArrived;
    }

    @Override
    public AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    @Override
    public void setAppUpdateData(AppUpdateData appUpdateData) {
        if (appUpdateData != null) {
            this.appUpdateData = appUpdateData;
        }
    }

    @Override
    public CustomizedSettingsData getCustomizedSettingsData() {
        return customizedSettingsData;
    }

    @Override
    public void cachePreferencesInSettings(Context context) {
        // On first run the key is absent and "{}" is parsed instead, so a missing entry goes down
        // the same path as a stored one.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        CustomizedSettingsData stored = JsonUtil.fromJson(preferences.getString(CUSTOMIZED_SETTINGS_KEY, "{}"),
                CustomizedSettingsData.class);
        // If fromJson yields null, the presets already held stay.
        if (stored != null) {
            customizedSettingsData = stored;
        }
        // Read again on every call, so calling this after the user changes the deck option
        // refreshes the flag.
        fourColorDeck = PokerUtil.getFourColorDeck(context);
    }

    @Override
    public boolean isFourColorDeck() {
        return fourColorDeck;
    }

    /**
     * The user's card settings for a table of that variant; cards side by side only in hold'em.
     */
    @Override
    public CardConfig getCardConfig(int variant) {
        // A new CardConfig on every call. Enlarging and sorting are decided per variant by
        // PokerUtil, the sort order comes from the user's cardSortType, and side-by-side cards
        // need the settings flag as well as a hold'em variant.
        return new CardConfig()
                .setEnlargeCards(PokerUtil.getShouldEnlargeCards(variant))
                .setCardSortType(cardSortType)
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(getSettings().shouldHoldemCardsBeNextToEachOther() && PokerUtil.isHoldem(variant));
    }

    @Override
    public CardSortType getCardSortType() {
        return cardSortType;
    }

    @Override
    public void setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
    }

    @Override
    public void setVersionLogsData(List<VersionLog> versionLogs) {
        // Stored as given; a null list is kept as null.
        this.versionLogs = versionLogs;
    }

    @Override
    public List<VersionLog> getVersionLogs() {
        return versionLogs;
    }
    // endregion

    // region currencies and balances
    @Override
    public List<CurrencyData> getAllCurrencies() {
        return currencies;
    }

    /**
     * The first playable currency becomes the default until the player picks one.
     */
    @Override
    public void setCurrencies(List<CurrencyData> currencies) {
        // The list is kept as given. The old default survives if its id is still in the new list,
        // and the newly delivered object for that id replaces it so updated fields show. Otherwise
        // the first playable currency takes over. Example: default 2, new list [1 visible, 2
        // hidden]. findCurrency finds 2, so 2 stays default even though hidden, because the check
        // is against all currencies, not the playable ones. If no playable currency exists and the
        // old id is gone, the old object stays.
        this.currencies = currencies;
        CurrencyData current = defaultCurrency.isInvalid() ? null : findCurrency(defaultCurrency.getId());
        if (current == null && !getPlayableCurrencies().isEmpty()) {
            current = getPlayableCurrencies().get(0);
        }
        if (current != null) {
            defaultCurrency = current;
        }
    }

    @Override
    public List<CurrencyData> getPlayableCurrencies() {
        // A new list on every call, in server order. It keeps only currencies the server marks
        // visible and skips the virtual currency, whose CASH account getEmotikenBalance reads.
        List<CurrencyData> playable = new ArrayList<>();
        for (CurrencyData currency : currencies) {
            if (currency.isVisibleToClient() && !CurrencyData.isVirtualCurrency(currency.getId())) {
                playable.add(currency);
            }
        }
        return playable;
    }

    @Override
    public CurrencyData getVirtualCurrency() {
        // Never null. Without a virtual currency in the list, this returns a nameless placeholder
        // carrying VIRTUAL_CURRENCY_ID.
        return getCurrencyForId(CurrencyData.VIRTUAL_CURRENCY_ID);
    }

    /**
     * Linear scan returning the first currency with that id, or null; getCurrencyForId turns the
     * null into a placeholder.
     */
    private CurrencyData findCurrency(int currencyId) {
        for (CurrencyData currency : currencies) {
            if (currency.getId() == currencyId) {
                return currency;
            }
        }
        return null;
    }

    /**
     * An unknown id gives a nameless currency with that id.
     */
    @Override
    public CurrencyData getCurrencyForId(int currencyId) {
        CurrencyData currency = findCurrency(currencyId);
        return currency != null ? currency : invalidCurrency(currencyId);
    }

    @Override
    public CurrencyData getDefaultCurrency() {
        return defaultCurrency;
    }

    @Override
    public void setDefaultCurrency(CurrencyData defaultCurrency) {
        if (defaultCurrency != null) {
            this.defaultCurrency = defaultCurrency;
        }
    }

    @Override
    public List<CurrencyBalanceData> getCurrencyBalanceList() {
        // Flattened per currency in arrival order, and within a currency in AccountType
        // declaration order, as EnumMap iterates.
        List<CurrencyBalanceData> list = new ArrayList<>();
        for (Map<AccountType, CurrencyBalanceData> perType : balances.values()) {
            list.addAll(perType.values());
        }
        return list;
    }

    @Override
    public void addBalance(AccountType accountType, PlayerBalanceData playerBalanceData) {
        // The currency object is resolved when the balance arrives. A balance that comes before
        // setCurrencies therefore holds a nameless placeholder currency until the next balance for
        // that currency and account type. Each call replaces only the entry for the given account
        // type and leaves the other types of that currency as they are.
        int currencyId = playerBalanceData.getCurrency();
        Map<AccountType, CurrencyBalanceData> perType = balances.get(currencyId);
        if (perType == null) {
            perType = new EnumMap<>(AccountType.class);
            balances.put(currencyId, perType);
        }
        perType.put(accountType, new CurrencyBalanceData(getCurrencyForId(currencyId), accountType,
                playerBalanceData.getBalance(accountType)));
    }

    /**
     * A zero balance while none has arrived.
     */
    private CurrencyBalanceData getBalance(int currencyId, AccountType accountType) {
        Map<AccountType, CurrencyBalanceData> perType = balances.get(currencyId);
        CurrencyBalanceData balance = perType == null ? null : perType.get(accountType);
        // The zero fallback is a new object that is not stored, so changes to it never reach
        // balances.
        return balance != null ? balance : new CurrencyBalanceData(getCurrencyForId(currencyId), accountType, 0);
    }

    @Override
    public CurrencyBalanceData getCashCurrencyBalance(CurrencyData currencyData) {
        // A null currency means the default one. While logged out that is the invalid placeholder
        // id, which has no entry and so yields the zero fallback.
        return getBalance(currencyData == null ? defaultCurrency.getId() : currencyData.getId(), AccountType.CASH);
    }

    @Override
    public CurrencyBalanceData getPointsCurrencyBalance(CurrencyData currencyData) {
        return getBalance(currencyData == null ? defaultCurrency.getId() : currencyData.getId(), AccountType.POINTS);
    }

    @Override
    public CurrencyBalanceData getEmotikenBalance() {
        // Emotikens are the CASH account of the virtual currency.
        return getBalance(CurrencyData.VIRTUAL_CURRENCY_ID, AccountType.CASH);
    }

    /**
     * The currency the player plays in: the default one.
     */
    @Override
    public int getWorldCurrencyId() {
        return defaultCurrency.getId();
    }

    @Override
    public CurrencyBalanceData getWorldCurrencyBalance() {
        return getCashCurrencyBalance(defaultCurrency);
    }
    // endregion

    // region lobby lists
    @Override
    public <S extends TableSummariesData<?>> void setTableSummaries(List<S> tableSummaries) {
        // Groups the message by type first. putAll then replaces whole lists only for the types
        // present in this message. Example: a message of RING summaries alone swaps the RING list
        // and leaves the TOURNAMENT list untouched. An empty message changes nothing.
        Map<TableType, List<TableSummariesData<?>>> byType = new EnumMap<>(TableType.class);
        for (S summary : tableSummaries) {
            List<TableSummariesData<?>> list = byType.get(summary.getTableType());
            if (list == null) {
                list = new ArrayList<>();
                byType.put(summary.getTableType(), list);
            }
            list.add(summary);
        }
        summaries.putAll(byType);
        // Each open table is then pointed at the new summary object with the same type and id, so
        // table screens read the new values. A table whose summary is no longer listed keeps its
        // old object.
        for (TableData tableData : tables.values()) {
            TableSummariesData<?> summary = tableData.getTableSummariesData();
            TableSummariesData<?> fresh = summary == null ? null
                    : getTableSummariesData(summary.getTableType(), summary.getId());
            if (fresh != null) {
                tableData.setTableSummariesData(fresh);
            }
        }
    }

    private List<TableSummariesData<?>> getSummaries(TableType tableType) {
        List<TableSummariesData<?>> list = summaries.get(tableType);
        // The fallback is a fresh list that is never stored, so anything added to it is lost. That
        // is why updateTournamentSummary creates and stores its list through summaries directly.
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void updateTournamentSummary(TournamentSummaries tournamentSummaries) {
        List<TableSummariesData<?>> list = summaries.get(tournamentSummaries.getTableType());
        if (list == null) {
            list = new ArrayList<>();
            summaries.put(tournamentSummaries.getTableType(), list);
        }
        // Replaces the entry in place so the tournament keeps its position in the lobby list; an
        // unseen id is appended at the end. Unlike setTableSummaries, open tables keep the summary
        // object they already hold.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == tournamentSummaries.getId()) {
                list.set(i, tournamentSummaries);
                return;
            }
        }
        list.add(tournamentSummaries);
    }

    @Override
    public void updateSummaryDataIsLocked(PrivateTablePasswordData privateTablePasswordData) {
        // Only RING summaries are searched, so an unknown id or a tournament id is ignored. The
        // summary object is changed in place, so open tables that hold the same object see the new
        // lock state.
        RingSummariesData ring = getRingSummaries(privateTablePasswordData.getTableId());
        if (ring != null) {
            ring.setHasPassword(privateTablePasswordData.isLocked());
        }
    }

    @Override
    public void clearTableSummaries(TableType tableType) {
        // Afterwards getSummaries returns empty for this type until a message for it arrives
        // again.
        summaries.remove(tableType);
    }

    @Override
    public void removeTableSummary(int id, TableType tableType) {
        // A summary was found in this type's list, so summaries.get cannot be null inside the
        // branch.
        TableSummariesData<?> summary = getTableSummariesData(tableType, id);
        if (summary != null) {
            summaries.get(tableType).remove(summary);
        }
    }

    /**
     * RING, SIT_N_GO, SPIN_N_GO and TOURNAMENT give the lists of the default currency that pass the
     * lobby filters of that type; PLAY_NOW gives the default currency's public ring tables, which
     * the play-now screen narrows with its own choices.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends TableSummariesData<?>> ArrayList<T> getTableSummariesDataList(TableType tableType) {
        // A new list on every call, holding the stored summary objects themselves. The cast to T
        // is unchecked, so the caller's element type must match what the server put under that
        // type.
        ArrayList<T> result = new ArrayList<>();
        boolean playNow = tableType == TableType.PLAY_NOW;
        // Looked up, and created if missing, even for PLAY_NOW, where it is not applied.
        Filters typeFilters = getFilters(tableType);
        for (TableSummariesData<?> summary : getSummaries(playNow ? TableType.RING : tableType)) {
            // The currency check is skipped while the default currency is the invalid placeholder,
            // as after logout or before setCurrencies, so summaries of every currency pass then.
            if (!defaultCurrency.isInvalid() && summary.getCurrency() != defaultCurrency.getId()) {
                continue;
            }
            // PLAY_NOW casts every RING summary to RingSummariesData and keeps only public ones;
            // every other type goes through passesFilters.
            if (playNow ? !((RingSummariesData) summary).isPrivate() : passesFilters(summary, typeFilters)) {
                result.add((T) summary);
            }
        }
        return result;
    }

    private boolean passesFilters(TableSummariesData<?> summary, Filters filters) {
        // Every summary type must match limit, variant and speed. Speed is first mapped from
        // isFast to the FAST or NORMAL filter constant.
        if (!filters.isLimit(summary.getLimit()) || !filters.isVariant(summary.getVariant())
                || !filters.isSpeed(summary.isFast() ? Filters.FILTER_SPEED_FAST : Filters.FILTER_SPEED_NORMAL)) {
            return false;
        }
        if (summary instanceof RingSummariesData) {
            RingSummariesData ring = (RingSummariesData) summary;
            // FILTER_STAKE_ANY skips the stake check; any other value must equal the class
            // getStake computes.
            if (filters.getStake() != Filters.FILTER_STAKE_ANY && filters.getStake() != getStake(ring)) {
                return false;
            }
            // Full means playerCount >= maxPlayers and empty means zero players. Either filter can
            // hide a table on its own.
            if ((filters.isHideFull() && ring.getPlayerCount() >= ring.getMaxPlayers())
                    || (filters.isHideEmpty() && ring.getPlayerCount() == 0)) {
                return false;
            }
            // A public ring table always passes here. A private one passes when either the lobby
            // filter or the global lobby filter setting shows private tables.
            return !ring.isPrivate() || filters.isShowPrivate() || settings.getLobbyFilterSettings().isShowPrivateTablesInMainLobby();
        }
        // Non-ring summaries pass once limit, variant and speed match.
        return true;
    }

    /**
     * Stake class of a ring table by its big blind in currency units: up to 0.1 micro, up to 1
     * low, up to 10 medium, above high.
     */
    private int getStake(RingSummariesData ring) {
        // Casting to double before dividing keeps fractions, since integer division would turn a
        // 50 over 100 big blind into 0. Example with multiplier 100: big blind 50 gives 0.5, LOW;
        // 1000 gives 10.0, MED because the bounds are inclusive; 1001 gives 10.01, HIGH.
        double bigBlind = ring.calculateBigBlind() / (double) getCurrencyForId(ring.getCurrency()).getMultiplier();
        if (bigBlind <= 0.1) {
            return Filters.FILTER_STAKE_MICRO;
        } else if (bigBlind <= 1) {
            return Filters.FILTER_STAKE_LOW;
        } else if (bigBlind <= 10) {
            return Filters.FILTER_STAKE_MED;
        }
        return Filters.FILTER_STAKE_HIGH;
    }

    @Override
    public TableSummariesData<?> getTableSummariesData(TableType tableType, int id) {
        // Linear scan of one type's list; first id match wins, null when absent.
        for (TableSummariesData<?> summary : getSummaries(tableType)) {
            if (summary.getId() == id) {
                return summary;
            }
        }
        return null;
    }

    @Override
    public TournamentSummaries getAnyTournamentSummaries(int tournamentId) {
        // Searched in the order tournament, sit and go, spin and go. The first hit wins and null
        // means none of the three lists holds the id.
        TournamentSummaries summary = getTournamentSummaries(tournamentId);
        if (summary == null) {
            summary = getSitNGoSummaries(tournamentId);
        }
        return summary != null ? summary : getSpinNGoSummaries(tournamentId);
    }

    @Override
    public TournamentSummaries getSitNGoSummaries(int tournamentId) {
        return (TournamentSummaries) getTableSummariesData(TableType.SIT_N_GO, tournamentId);
    }

    @Override
    public TournamentSummaries getSpinNGoSummaries(int tournamentId) {
        return (TournamentSummaries) getTableSummariesData(TableType.SPIN_N_GO, tournamentId);
    }

    @Override
    public TournamentSummaries getTournamentSummaries(int tournamentId) {
        return (TournamentSummaries) getTableSummariesData(TableType.TOURNAMENT, tournamentId);
    }

    @Override
    public RingSummariesData getRingSummaries(int ringSummariesId) {
        return (RingSummariesData) getTableSummariesData(TableType.RING, ringSummariesId);
    }

    @Override
    public String getRingTablesJson() {
        // The raw RING list, not narrowed by currency or filters.
        return toJson(getSummaries(TableType.RING));
    }

    @Override
    public String getTournamentsJson() {
        return toJson(getSummaries(TableType.TOURNAMENT));
    }

    private static String toJson(Object value) {
        // A serialisation failure gives the same "[]" text as an empty list.
        try {
            return JsonUtil.toJson(value);
        } catch (JsonProcessingException e) {
            return "[]";
        }
    }

    @Override
    public Filters getFilters(TableType tableType) {
        // Created on first request and stored, so later changes to the returned Filters persist.
        // The int key is what getFilters() exposes.
        Filters typeFilters = filters.get(tableType.getValue());
        if (typeFilters == null) {
            typeFilters = new Filters(tableType);
            filters.put(tableType.getValue(), typeFilters);
        }
        return typeFilters;
    }

    @Override
    public void setFilters(Filters filters, TableType tableType) {
        // The given object is stored as is, so later changes by the caller show up here.
        this.filters.put(tableType.getValue(), filters);
    }

    @Override
    public Map<Integer, Filters> getFilters() {
        // The live map, not a copy.
        return filters;
    }

    @Override
    public PlayNowFilters getPlayNowFilters() {
        return playNowFilters;
    }

    @Override
    public void setPlayNowFilters(PlayNowFilters filters) {
        this.playNowFilters = filters;
    }
    // endregion

    // region open tables
    @Override
    public TableData getTableData(int tableId) {
        return tables.get(tableId);
    }

    /**
     * Creates the table (and tells the listener) when it is not open yet; a summary given is kept
     * only by a table that has none, since an open table's summary holds its current settings.
     */
    @Override
    public TableData getTableDataForce(int tableId, TableSummariesData<?> summariesData) {
        // The new table takes its player id from getMemberProfile(), so a table forced before the
        // profile arrives gets the id of an empty placeholder profile. After addTable the method
        // returns whatever the map holds once the listener has run.
        TableData tableData = tables.get(tableId);
        if (tableData == null) {
            addTable(tableId, new TableData(tableId, getMemberProfile().getId(), summariesData));
            return tables.get(tableId);
        }
        if (summariesData != null && tableData.getTableSummariesData() == null) {
            tableData.setTableSummariesData(summariesData);
        }
        return tableData;
    }

    @Override
    public void addTable(int tableId, TableData tableData) {
        // Putting an existing id replaces the table but keeps its original place in the
        // LinkedHashMap, and the listener is still told.
        tables.put(tableId, tableData);
        listener.onNewTableCreated(tableId);
    }

    @Override
    public void removeTable(int tableId) {
        // Clears the seat too. Closing the active table clears activeTableId and sends the
        // listener a false event, but this method picks no replacement; leaveTable does that.
        tables.remove(tableId);
        seatIds.remove(tableId);
        if (tableId == activeTableId) {
            removeActiveTableId();
        }
    }

    @Override
    public Set<Integer> getTableIds() {
        // A copy, so callers can iterate while tables are added or removed.
        return new HashSet<>(tables.keySet());
    }

    @Override
    public void setActiveTableDetailsSummariesId(int tableId) {
        activeTableDetailsSummariesId = tableId;
    }

    @Override
    public int getActiveTableDetailsSummariesId() {
        return activeTableDetailsSummariesId;
    }

    @Override
    public void setActiveTableId(int activeTableId) {
        // Setting the same id again sends no event. The id is not checked against the open tables.
        if (this.activeTableId != activeTableId) {
            this.activeTableId = activeTableId;
            listener.onActiveTableChanged(true, activeTableId);
        }
    }

    @Override
    public void removeActiveTableId() {
        // Does nothing when no table is active. The listener gets the id that was active, not -1.
        if (activeTableId != NO_TABLE) {
            int oldTableId = activeTableId;
            activeTableId = NO_TABLE;
            listener.onActiveTableChanged(false, oldTableId);
        }
    }

    @Override
    public int getActiveTableId() {
        return activeTableId;
    }

    /**
     * The number of open tables.
     */
    @Override
    public int getActiveTableSize() {
        // Counts every open table, not only the active one.
        return tables.size();
    }

    @Override
    public TableData getActiveTable() {
        // Null when no table is active or the active id is not open.
        return tables.get(activeTableId);
    }

    @Override
    public boolean hasActiveTable() {
        // False for -1 and for an active id whose table has been removed.
        return tables.containsKey(activeTableId);
    }

    /**
     * Closes the table; when it was the active one, another open table becomes active. False when
     * the table was not open.
     */
    @Override
    public boolean leaveTable(int tableId) {
        if (!tables.containsKey(tableId)) {
            return false;
        }
        removeTable(tableId);
        // activeTableId is -1 here only if the closed table was active, or nothing was active. The
        // oldest remaining table then takes over, so the listener gets a false event for the old
        // id and a true one for the new. Example: tables 5, 7, 9 open, 7 active; leaving 7 makes 5
        // active.
        if (activeTableId == NO_TABLE && !tables.isEmpty()) {
            setActiveTableId(tables.keySet().iterator().next());
        }
        return true;
    }

    @Override
    public List<RecentTablesData> getRecentTablesList() {
        List<RecentTablesData> list = new ArrayList<>();
        for (Map.Entry<Integer, TableData> entry : tables.entrySet()) {
            // Listed in open order, with the active table flagged.
            list.add(new RecentTablesData(entry.getValue(), entry.getKey() == activeTableId));
        }
        return list;
    }

    @Override
    public List<TableData> getTablesByTournamentId(int tournamentId) {
        List<TableData> list = new ArrayList<>();
        for (TableData tableData : tables.values()) {
            // A tournament can have several open tables; all of them come back in open order.
            if (tableData.getTableInformation().getTournamentId() == tournamentId) {
                list.add(tableData);
            }
        }
        return list;
    }

    @Override
    public PlayerData getPlayer(int tableId, int playerId) {
        TableData tableData = tables.get(tableId);
        // Null when the table is not open; otherwise the table's own player lookup decides.
        return tableData == null ? null : tableData.getPlayer(playerId);
    }

    @Override
    public void saveSeatIdForTable(int tableId, int seatId) {
        // Overwrites an earlier seat, and works even for a table not yet stored.
        seatIds.put(tableId, seatId);
    }

    @Override
    public int getSeatIdForTable(int tableId) {
        Integer seatId = seatIds.get(tableId);
        // -1 when no seat was saved for the table.
        return seatId != null ? seatId : NO_TABLE;
    }

    @Override
    public HandReplayData getHandReplayData() {
        return handReplayData;
    }

    @Override
    public void setHandReplayData(HandReplayData handReplayData) {
        this.handReplayData = handReplayData;
    }

    @Override
    public void setJackpotWonData(JackpotWonData jackpotWonData) {
        this.jackpotWonData = jackpotWonData;
    }
    // endregion

    // region account
    @Override
    public MemberProfileMessageData getMemberProfile() {
        return memberProfile != null ? memberProfile : new MemberProfileMessageData();
    }

    @Override
    public void setMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        memberProfile = memberProfileMessageData;
        // Preferences in the profile replace the separate copy only when present, so a profile
        // without them keeps those set earlier. A null argument throws.
        if (memberProfileMessageData.getPreferencesMessageData() != null) {
            memberProfilePreferences = memberProfileMessageData.getPreferencesMessageData();
        }
    }

    @Override
    public MemberProfilePreferencesMessageData getMemberProfilePreferences() {
        return memberProfilePreferences != null ? memberProfilePreferences : new MemberProfilePreferencesMessageData();
    }

    @Override
    public void setMemberProfilePreferences(MemberProfilePreferencesMessageData memberProfilePreferences) {
        this.memberProfilePreferences = memberProfilePreferences;
        // Keeps the profile's embedded copy in step. Without a profile only the field holds them,
        // and a later profile without preferences keeps them.
        if (memberProfile != null) {
            memberProfile.setPreferencesMessageData(memberProfilePreferences);
        }
    }

    @Override
    public boolean getAndSetJustLoggedIn(boolean shouldSet) {
        // Returns the old value and stores the new one in one step. Example: login sets true, the
        // first screen calls with false and gets true, and every later call gets false.
        boolean wasJustLoggedIn = justLoggedIn;
        justLoggedIn = shouldSet;
        return wasJustLoggedIn;
    }

    @Override
    public CurrencyPackage getCurrencyPackageForId(int packageId) {
        // Searches every currency's packages. If an id repeats across currencies, the hit depends
        // on HashMap iteration order.
        for (List<CurrencyPackage> list : currencyPackages.values()) {
            for (CurrencyPackage currencyPackage : list) {
                if (currencyPackage.getId() == packageId) {
                    return currencyPackage;
                }
            }
        }
        return null;
    }

    @Override
    public void setCurrencyPackagesForCurrency(int currency, List<CurrencyPackage> packages) {
        // Replaces the whole list for that currency.
        currencyPackages.put(currency, packages);
    }

    /**
     * Null until the packages of that currency were fetched.
     */
    @Override
    public List<CurrencyPackage> getCurrencyPackagesForCurrency(int currency) {
        return currencyPackages.get(currency);
    }

    @Override
    public GiftData getGiftForCurrency(int currencyId) {
        List<GiftData> list = getGiftsForCurrency(currencyId);
        // The first gift of that currency in server order, or null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void setGifts(ArrayList<GiftData> giftsList) {
        gifts = giftsList;
    }

    @Override
    public List<GiftData> getGiftsForCurrency(int currencyId) {
        // A new filtered list in server order, empty when no gift matches.
        List<GiftData> list = new ArrayList<>();
        for (GiftData gift : gifts) {
            if (gift.getCurrency() == currencyId) {
                list.add(gift);
            }
        }
        return list;
    }

    @Override
    public void setRAFBonuses(ArrayList<RAFBonusData> bonuses) {
        rafBonuses = bonuses;
    }

    @Override
    public List<RAFBonusData> getRAFBonusesForCurrency(int currencyId) {
        List<RAFBonusData> list = new ArrayList<>();
        for (RAFBonusData bonus : rafBonuses) {
            if (bonus.getCurrency() == currencyId) {
                list.add(bonus);
            }
        }
        return list;
    }

    @Override
    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        // Read from settings, so it changes with setSettings and survives logout.
        return settings.getRakebackLevelStructures();
    }

    @Override
    public PlayerLevelStatusData getPlayerLevelStatusForCurrency(int currencyId) {
        // Null until a status for that currency is saved.
        return playerLevelStatus.get(currencyId);
    }

    @Override
    public void savePlayerLevelStatusForCurrency(int currency, PlayerLevelStatusData playerLevelStatusData) {
        playerLevelStatus.put(currency, playerLevelStatusData);
    }

    /**
     * An update replaces the jackpots with the same id and adds the others.
     */
    @Override
    public void saveJackpotsInfo(List<JackpotInfo> jackpotInfo) {
        // Each incoming jackpot replaces the stored one with its id at the same position, or is
        // appended. Jackpots are never removed except by dropData. If one update repeats an id,
        // the later entry wins, since the first was already stored when the second is looked up.
        for (JackpotInfo info : jackpotInfo) {
            JackpotInfo old = getJackpotInfoById(info.getId());
            if (old != null) {
                jackpotsInfo.set(jackpotsInfo.indexOf(old), info);
            } else {
                jackpotsInfo.add(info);
            }
        }
    }

    @Override
    public List<JackpotInfo> getJackpotsInfo() {
        // The live list that saveJackpotsInfo merges into.
        return jackpotsInfo;
    }

    @Override
    public List<JackpotInfo> getJackpotsInfoForTable(List<Integer> ids) {
        List<JackpotInfo> list = new ArrayList<>();
        for (JackpotInfo info : jackpotsInfo) {
            // Keeps the order of the stored jackpots, not the order of ids.
            if (ids.contains(info.getId())) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public JackpotInfo getJackpotInfoById(int id) {
        for (JackpotInfo info : jackpotsInfo) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void setStatsPlayerOnlineData(StatsPlayerOnlineData statsPlayerOnlineData) {
        playerOnline = statsPlayerOnlineData;
    }

    @Override
    public StatsPlayerOnlineData getPlayerOnline() {
        return playerOnline;
    }

    @Override
    public List<CasinoInfoData> getCasinosInfo() {
        return casinosInfo;
    }

    @Override
    public void setCasinosInfoData(List<CasinoInfoData> casinosInfoDataList) {
        casinosInfo = casinosInfoDataList;
    }

    @Override
    public List<PaymentGatewayData> getDepositGateways() {
        return depositGateways;
    }

    @Override
    public void setDepositGateways(List<PaymentGatewayData> paymentGatewayResponseDataList) {
        depositGateways = paymentGatewayResponseDataList;
    }

    @Override
    public List<PaymentGatewayData> getWithdrawGateways() {
        return withdrawGateways;
    }

    @Override
    public void setWithdrawGateways(List<PaymentGatewayData> paymentGatewayResponseDataList) {
        withdrawGateways = paymentGatewayResponseDataList;
    }

    @Override
    public List<Ticket> getTickets() {
        return tickets;
    }

    @Override
    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    /**
     * Null until the shop's tickets of that currency were fetched.
     */
    @Override
    public List<Ticket> getTicketsForCurrency(int currency) {
        // The shop's tickets, not the player's own.
        return shopTickets.get(currency);
    }

    /**
     * The player's own tickets in that currency (the gifts' tickets tab).
     */
    @Override
    public List<Ticket> getTicketsForCurrency(CurrencyData currency) {
        // A new list of the player's own tickets in that currency, read from tickets rather than
        // shopTickets. A null currency throws.
        List<Ticket> own = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if (ticket.getCurrencyId() == currency.getId()) {
                own.add(ticket);
            }
        }
        return own;
    }

    @Override
    public void setTicketsForCurrency(int currency, List<Ticket> tickets) {
        shopTickets.put(currency, tickets);
    }

    /**
     * Looks in the shop's tickets, then in the player's.
     */
    @Override
    public Ticket getTicketForId(int ticketId) {
        // Shop lists come first, in HashMap order, then the player's own tickets. The first id
        // match wins, so a shop ticket hides a player ticket with the same id.
        List<Ticket> all = new ArrayList<>();
        for (List<Ticket> list : shopTickets.values()) {
            all.addAll(list);
        }
        all.addAll(tickets);
        for (Ticket ticket : all) {
            if (ticket.getId() == ticketId) {
                return ticket;
            }
        }
        return null;
    }

    @Override
    public LinkedHashMap<Integer, String> getNotes() {
        // The live map; callers change it directly.
        return notes;
    }

    @Override
    public AntiBotQuestionData getAntiBotQuestionData() {
        return antiBotQuestionData;
    }

    @Override
    public void setAntiBotQuestionData(AntiBotQuestionData antiBotQuestionData) {
        this.antiBotQuestionData = antiBotQuestionData;
    }
    // endregion

    // region emoticons and shop
    @Override
    public void setGifEmoticons(List<EmoticonInfoData> emoticonInfoDataList) {
        gifEmoticons = emoticonInfoDataList;
    }

    @Override
    public void setTextEmoticons(List<EmoticonInfoData> emoticonInfoDataList) {
        textEmoticons = emoticonInfoDataList;
    }

    @Override
    public EmoticonInfoData getEmoticonById(int id) {
        // The GIF list comes first, so a GIF emoticon wins over a text one with the same id.
        List<EmoticonInfoData> all = new ArrayList<>(gifEmoticons);
        all.addAll(textEmoticons);
        for (EmoticonInfoData emoticon : all) {
            if (emoticon.getId() == id) {
                return emoticon;
            }
        }
        return null;
    }

    /**
     * isActive keeps only the unlocked ones.
     */
    @Override
    public List<EmoticonInfoData> getGifEmoticonsList(boolean isActive) {
        return unlocked(gifEmoticons, isActive);
    }

    @Override
    public List<EmoticonInfoData> getTextEmoticonsList(boolean isActive) {
        return unlocked(textEmoticons, isActive);
    }

    private static List<EmoticonInfoData> unlocked(List<EmoticonInfoData> emoticons, boolean onlyUnlocked) {
        List<EmoticonInfoData> list = new ArrayList<>();
        for (EmoticonInfoData emoticon : emoticons) {
            // With onlyUnlocked false, every emoticon is copied into the new list.
            if (!onlyUnlocked || !emoticon.isLocked()) {
                list.add(emoticon);
            }
        }
        return list;
    }

    @Override
    public void setEmoticonUnlocked(int emoticonId) {
        // Changes the stored object, so both getEmoticonById and the lists see it unlocked. An
        // unknown id is ignored.
        EmoticonInfoData emoticon = getEmoticonById(emoticonId);
        if (emoticon != null) {
            emoticon.setLocked(false);
        }
    }

    @Override
    public void setEmotikenPackages(List<EmotikenPackageData> emotikenPackageDataList) {
        emotikenPackages = emotikenPackageDataList;
    }

    @Override
    public EmotikenPackageData getEmotikenPackageById(int id) {
        // Goes through getAllEmotikenPackages so an unfetched null list scans as empty.
        for (EmotikenPackageData emotikenPackage : getAllEmotikenPackages()) {
            if (emotikenPackage.getId() == id) {
                return emotikenPackage;
            }
        }
        return null;
    }

    /**
     * Null until the packages were fetched.
     */
    @Override
    public List<EmotikenPackageData> getEmotikenPackages() {
        return emotikenPackages;
    }

    @Override
    public List<EmotikenPackageData> getAllEmotikenPackages() {
        // The empty fallback is not stored, so getEmotikenPackages still returns null afterwards.
        return emotikenPackages != null ? emotikenPackages : new ArrayList<>();
    }

    @Override
    public boolean isUserInClub() {
        return userInClub;
    }

    @Override
    public void setUserIsInClub(boolean isUserInClub) {
        userInClub = isUserInClub;
    }

    @Override
    public void onLeaveFromClub() {
        // Same effect as setUserIsInClub(false).
        userInClub = false;
    }

    @Override
    public boolean isExternalAlignmentActive() {
        return externalAlignmentActive;
    }

    @Override
    public void setExternalAlignmentActive(boolean externalAlignmentActive) {
        this.externalAlignmentActive = externalAlignmentActive;
    }

    @Override
    public void addLobbyChatMessage(ChatData chatData) {
        // Appended with no limit until dropData empties the list.
        lobbyChatMessages.add(chatData);
    }

    @Override
    public List<ChatData> getLobbyChatMessages() {
        return lobbyChatMessages;
    }
    // endregion

    /**
     * Logout: everything of the session goes; the configuration, settings and the player's local
     * choices stay for the next login.
     */
    @Override
    public void dropData() {
        // Lists that were replaced leave any list a caller still holds untouched. The final maps
        // and lists are emptied in place, so anyone holding getJackpotsInfo or
        // getLobbyChatMessages sees them empty.
        currencies = new ArrayList<>();
        // With the placeholder back, the lobby lists stop filtering by currency and balances
        // resolve to the zero fallback.
        defaultCurrency = invalidCurrency(CurrencyData.INVALID_CURRENCY);
        summaries.clear();
        tables.clear();
        seatIds.clear();
        // Assigned directly, so the listener is not told that the active table is gone.
        activeTableId = NO_TABLE;
        activeTableDetailsSummariesId = NO_TABLE;
        // Both null again, so the getters go back to handing out fresh empty objects.
        memberProfile = null;
        memberProfilePreferences = null;
        balances.clear();
        // The play-now filters go, but the per-type lobby filters and the notes map are not
        // touched here and carry into the next login.
        playNowFilters = null;
        antiBotQuestionData = null;
        handReplayData = null;
        currencyPackages.clear();
        gifts = new ArrayList<>();
        rafBonuses = new ArrayList<>();
        playerLevelStatus.clear();
        jackpotsInfo.clear();
        jackpotWonData = null;
        playerOnline = null;
        casinosInfo = new ArrayList<>();
        depositGateways = new ArrayList<>();
        withdrawGateways = new ArrayList<>();
        tickets = new ArrayList<>();
        shopTickets.clear();
        gifEmoticons = new ArrayList<>();
        textEmoticons = new ArrayList<>();
        emotikenPackages = null;
        userInClub = false;
        externalAlignmentActive = false;
        justLoggedIn = false;
        lobbyChatMessages.clear();
    }
}
