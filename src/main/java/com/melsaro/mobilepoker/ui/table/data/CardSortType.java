package com.melsaro.mobilepoker.ui.table.data;

/**
 * How the user's cards are ordered at the table (table settings drawer). DEFAULT keeps the dealt
 * order.
 */
public enum CardSortType {
    DEFAULT,
    BY_SUIT,
    HIGH_TO_LOW,
    LOW_TO_HIGH
}
