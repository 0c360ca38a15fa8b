/*
 * Maps the type strings carried in server responses to enum constants and back. Each constant
 * stores its wire string. A static block runs once, when the enum is first used, and fills a
 * lookup map from those strings; getByValue then reads that map. A string with no matching
 * constant yields null from the map rather than UNKNOWN, so callers must handle null themselves.
 */
package com.melsaro.mobilepoker.communication.server.messages;

import java.util.HashMap;
import java.util.Map;

public enum ResponseType {
	SERVER_MESSAGE("ServerMsg"), 
	MEMBER_PROFILE("MemberProfile"), 
	MEMBER_PREFERENCE("MemberPreference"), 
	TABLES("TableSummaries"), 
	GIFTS("Gifts"), 
	RAF_BONUSES("RAFBonuses"), 
	SIT_N_GO ("SitNGoSummaries"), 
	TOURNAMENTS ("TournamentsSummaries"), 
	SPIN_N_GO("SpinNGoSummaries"), 
	SETTINGS("Settings"), 
	SERVER_CONFIG("ServerConfig"), 
	TRANSACTIONS_HISTORY("TransactionsHistory"), 
	TOURNAMENT_INFORMATION("TournamentInformation"), 
	TABLE_OPEN("TableSummary"),
	TOURNAMENT_OPEN("TournamentSummary"),
	LIVE_LOBBY_TOURNAMENT("LiveLobbyTournament"),
	 LIVE_LOBBY_SELECTED("LiveLobbyRingSelected"),
	 LIVE_LOBBY_RING("LiveLobbyRing"),
	 TOURNAMENT_SUMMARY_UPDATED("TournamentSummaryUpdated"),
	 HAND_REPLAY_DATA("HandReplayData"),
	 AVATAR_UPLOAD_RESPONSE("AvatarUploadResponse"),
	 CURRENCIES_INFO("CurrenciesInfo"),
     CASINOS_INFO("CasinosInfo"),
	 TICKETS("Tickets"),
	 HAND_HISTORY("HandHistory"),
	 BLIND_INFORMATION("BlindInformation"),
	 SKIN_SETTINGS("SkinSettings"),
	 APP_UPDATE("AppUpdate"),
	 THEMES("Themes"),
	 PLAYER_LEVEL_STATUS("PlayerLevelStatus"),
	 GIFT_UNLOCKED("GiftUnlocked"),
	 MIX_TABLE_VARIANT_UPDATE("MixTableVariantUpdate"),
	 MIX_TABLE_DETAILS("MixTablesDetails"),
	WITHDRAW_COMPLETED("WithdrawalCompleted"),
	DEPOSIT_COMPLETED("DepositCompleted"),
	VERSION_LOGS("VersionLogs"),
	GATEWAYS_INFO("GatewaysInfo"),
	SKINS_INFO("SkinsInfo"),
	SKIN_COLORS("SkinColors"),
	EMOTICONS_INFO("EmoticonsInfo"),
	JACKPOTS_INFO("JackPotsInfo"),
	JACKPOTS_UPDATE_INFO("JackPotsUpdateInfo"),
	ANTI_BOT_QUESTION("AntiBotQuestion"),
	PLAYER_CALL_TIME_STATUS("CallTimeStatus"),
	UNKNOWN("Unknown");

    /**
     * Keyed by wire string, with exact, case-sensitive matching. If two constants ever shared a
     * string, the one declared later would overwrite the earlier entry.
     */
    private static final Map<String, ResponseType> byValue = new HashMap<String, ResponseType>();

    static {
        for (ResponseType type : ResponseType.class.getEnumConstants()) {
            byValue.put(type.value, type);
        }
    }

    private final String value;

    ResponseType(String value) {
        this.value = value;
    }

    /**
     * Returns null for null or unmatched input; for example "unknown" in lower case finds nothing,
     * since only "Unknown" is stored.
     */
    public static ResponseType getByValue(String value) {
        return byValue.get(value);
    }

    public String getValue() {
        return value;
    }

}
