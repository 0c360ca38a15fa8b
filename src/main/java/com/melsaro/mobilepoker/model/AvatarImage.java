package com.melsaro.mobilepoker.model;

/**
 * An avatar the server offers, named by its path under the server's HTTP address.
 */
public class AvatarImage {
    private final String name;

    public AvatarImage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
