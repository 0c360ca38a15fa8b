package com.melsaro.mobilepoker.communication.server.messages.data;

/**
 * What a lobby banner opens; BannerData.getAction holds the value.
 */
public enum BannerAction {
    Url(0),
    Rings(1),
    SnG(2),
    Cashier(3),
    Profile(4),
    Tournaments(5),
    Tournament(6);

    private final int value;

    BannerAction(int value) {
        this.value = value;
    }

    /**
     * Url for an unknown value, which opens nothing without a url: the banner click switches on
     * the result, so it is never null.
     */
    public static BannerAction getByValue(int value) {
        for (BannerAction action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return Url;
    }
}
