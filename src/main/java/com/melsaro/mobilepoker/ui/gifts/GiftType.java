package com.melsaro.mobilepoker.ui.gifts;

/**
 * The kind of a gift (GiftData.getType()). A value the app does not know is UNKNOWN, which the
 * gifts page shows as not available.
 */
public enum GiftType {
    UNKNOWN(0),
    DEPOSIT_BONUS(1),
    FREE_ROLLS(2),
    RAKE_BACK(3),
    SIGNUP_BONUS(4);

    private final int value;

    GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GiftType getByValue(int value) {
        for (GiftType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
