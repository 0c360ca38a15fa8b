package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

/**
 * Tournament state, the "Status2" of a summary. HIDDEN rows are not shown.
 */
public enum TourneyStatus {
    HIDDEN(0),
    ANNOUNCED(1),
    REGISTRATION_OPEN(2),
    RUNNING_REGISTRATION_CLOSED(3),
    RUNNING_WITH_LATE_REGISTRATION(4),
    COMPLETED(5),
    CANCELED(6);

    private final int value;

    TourneyStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * HIDDEN for an unknown value: the lobby switches on the result, so it is never null.
     */
    public static TourneyStatus getByValue(int value) {
        for (TourneyStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return HIDDEN;
    }
}
