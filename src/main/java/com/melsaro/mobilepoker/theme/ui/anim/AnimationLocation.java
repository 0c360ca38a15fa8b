package com.melsaro.mobilepoker.theme.ui.anim;

/**
 * A screen that a theme may decorate with an animation; the theme's image for it is named by
 * getDrawableName().
 */
public enum AnimationLocation {
    LOBBY("animation_lobby");

    private final String drawableName;

    AnimationLocation(String drawableName) {
        this.drawableName = drawableName;
    }

    public String getDrawableName() {
        return drawableName;
    }
}
