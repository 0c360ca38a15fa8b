package com.melsaro.mobilepoker.ui.stockUI;

/**
 * The screen's orientation together with its direction, as ScreenOrientationController reads it.
 */
public enum ScreenOrientation {
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE;

    public boolean isAnyLandscape() {
        return this == LANDSCAPE || this == REVERSE_LANDSCAPE;
    }

    public boolean isAnyPortrait() {
        return this == PORTRAIT || this == REVERSE_PORTRAIT;
    }

    public boolean isRegularLandscape() {
        return this == LANDSCAPE;
    }
}
