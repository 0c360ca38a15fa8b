package com.melsaro.mobilepoker.ui.shop;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * How the skin presents its virtual currency (settings "EmotikenCurrencyType", a number).
 */
public enum EmotikenCurrencyType {
    EMOTIKENS(0),
    CHIPS(1);

    private final int value;

    EmotikenCurrencyType(int value) {
        this.value = value;
    }

    /**
     * EMOTIKENS for an unknown value, so an unexpected number does not fail the whole settings.
     */
    @JsonCreator
    public static EmotikenCurrencyType getByValue(int value) {
        for (EmotikenCurrencyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return EMOTIKENS;
    }
}
