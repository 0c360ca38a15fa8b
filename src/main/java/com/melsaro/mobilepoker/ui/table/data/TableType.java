package com.melsaro.mobilepoker.ui.table.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Kind of table list. The values are the lobby's page ids and the "TableType" of filters and
 * summaries on the wire, where the type travels as its int value.
 */
public enum TableType {
    RING(0),
    SIT_N_GO(1),
    SPIN_N_GO(2),
    TOURNAMENT(3),
    PLAY_NOW(4),
    ALL(5);

    private final int value;

    TableType(int value) {
        this.value = value;
    }

    @JsonValue
    public int getValue() {
        return value;
    }

    /**
     * Null for a value no type has, e.g. the -1 of "no page".
     */
    @JsonCreator
    public static TableType getByValue(int value) {
        for (TableType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
