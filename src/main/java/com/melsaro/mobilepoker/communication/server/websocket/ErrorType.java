/*
 * Gives each error or connection event a fixed int code and turns codes back into constants. A
 * static block fills a HashMap from code to constant once, when the enum is initialized, and
 * getByValue reads from it, returning UNKNOWN for any code that has no constant. Codes 9001 to
 * 9005 include those WebSocketClient raises itself for connection events, and they travel through
 * the same ErrorData path as the other codes.
 */
package com.melsaro.mobilepoker.communication.server.websocket;

import java.util.HashMap;
import java.util.Map;

public enum ErrorType {

    LOGIN_CONNECTION_DETECTED_IN_ANOTHER_DEVICE(7),
    CONNECTION_FROM_ANOTHER_DEVICE(8),
    LOGIN_BLACK_LIST(9),
    LOGIN_USER_NOT_FOUND(10),
    LOGIN_WRONG_PASSWORD(11),
    LOGIN_EMAIL_NOT_CONFIRMED(12),
    LOGIN_ACCOUNT_LOCKED(13),
    LOGIN_RESTRICTED_ACCOUNT(14),
    UPGRADE_REQUIRED(15),
    LOGIN_SKIN_NAME_REQUIRED(16),
    LOGIN_BLOCKED_COUNTRY(18),
    LOGIN_SELF_EXCLUSION(29),
    PLAY_NOW_ALREADY_SITTING_ON_TABLE_FOR_FILTERS(33),
    DEVICE_USED_WITH_ANOTHER_ACCOUNT(34),
    TOURNAMENT_REGISTRATION_NOT_ENOUGH_FUNDS(64),
    TOURNAMENT_REGISTRATION_PRIVATE(65),
    TOURNAMENT_REGISTRATION_DEPOSIT_REQUIRED(66),
    SAME_IP_AS_USER_PLAYING(68),
    COLLUSION_RESTRICTION(69),
    PASSWORD_MISMATCH(70),
    REBUY_WHILE_PLAYING(74),
    TRANSFER_P2P_DISABLED(80),
    TRANSFER_P2P_LIMIT_EXCEEDING(81),
    GIFT_UNLOCK_ERROR(100),
    TOURNAMENT_REGISTRATION_REQUIRES_RAKEBACK(160),
    TOURNAMENT_REGISTRATION_REQUIRES_TICKET(161),
    TRANSFER_P2P_USER_NOT_FOUND(201),
    ACCOUNT_NOT_VERIFIED(206),
    PHONE_NUMBER_NOT_UNIQUE(208),
    DEPOSIT_REQUEST_AMOUNT_TOO_SMALL(300),
    WITHDRAWAL_IN_PROGRESS(301),
    DEPOSIT_REQUEST_RESTRICTED(302),
    DEPOSIT_REQUEST_AMOUNT_TOO_BIG(303),
    WITHDRAWAL_MIN_AMOUNT(310),
    WITHDRAWAL_MAX_AMOUNT(311),
    BUY_TICKET_NO_TICKET(611),
    BUY_TICKET_NO_MONEY(612),
    BUY_EMOTICON_NO_MONEY(602),
    BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER(613),

    /**
     * UNKNOWN is also what getByValue returns for an unlisted code, so callers cannot tell an
     * unlisted code from a real 9999.
     */
    UNKNOWN(9999),

    CONNECTION_LOST(9001),
    DISCONNECTED_BY_SERVER(9002),
    RECONNECTED(9003),
    NETWORK_AVAILABLE(9004),
    SOCKET_EXCEPTION(9005),
    CONNECTION_LOST_UI(9101),
    CONNECTION_RETRIEVED_UI(9102),
    DISCONNECTED_BY_SERVER_UI(9103),
    SOCKET_EXCEPTION_UI(9105),

    ACCOUNT_REFERRAL_ERROR(9201),
    NOT_ENOUGH_FUNDS_ERROR(9202),
    CHANGE_PASSWORD_SUCCESS(9203),
    CHANGE_PASSWORD_FAIL(9204),
    WITHDRAW_REQUEST_SENT(9205),
    WITHDRAW_REQUEST_ERROR(9206),

    HAND_REPLAY_START_ERROR(9207),;


    /**
     * Every code here is distinct. If two constants shared a code, the later one would overwrite
     * the earlier in this map, and getByValue could never return the earlier one.
     */
    private static final Map<Integer, ErrorType> byValue = new HashMap<>();

    static {
        for (ErrorType t : ErrorType.class.getEnumConstants()) {
            byValue.put(t.value, t);
        }
    }

    private final int value;

    ErrorType(int value) {
        this.value = value;
    }

    /**
     * Gets ErrorType by the value.
     *
     * @param value the value to be checked
     * @return the ErrorType, UNKNOWN for a code not listed
     */
    public static ErrorType getByValue(int value) {
        ErrorType errorType = byValue.get(value);
        // For example, 11 returns LOGIN_WRONG_PASSWORD, while 17, which no constant uses, returns
        // UNKNOWN (9999) instead of null.
        return errorType != null ? errorType : UNKNOWN;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public int getValue() {
        return value;
    }
}
