package com.melsaro.mobilepoker.theme;

/**
 * Whether a screen shows the poker_toolbar action bar (the activity then overrides getPokerTitle).
 */
public enum ThemeType {
    THEME_NO_ACTION_BAR,
    THEME_WITH_ACTION_BAR
}
