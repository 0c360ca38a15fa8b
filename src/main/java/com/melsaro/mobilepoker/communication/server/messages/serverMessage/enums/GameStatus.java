package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Stage of the hand at a table, as the int the server sends in TableInformation.Status and
 * GameStatusChangedData.Status. Draw games bet in PRE_FLOP to RIVER (betting rounds 1 to 4) and
 * replace cards in the DRAWING_ROUND stages between them.
 */
public enum GameStatus {
    WAITING(0),
    PRE_FLOP(1),
    FLOP(2),
    TURN(3),
    RIVER(4),
    SHOWDOWN(5),
    DRAWING_ROUND_1(6),
    DRAWING_ROUND_2(7),
    DRAWING_ROUND_3(8);

    private final int value;

    GameStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isCardReplacing() {
        return this == DRAWING_ROUND_1 || this == DRAWING_ROUND_2 || this == DRAWING_ROUND_3;
    }

    /**
     * Callers use the result without a null check, so an unknown value counts as WAITING.
     */
    public static GameStatus getByValue(int value) {
        for (GameStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return WAITING;
    }
}
