/*
 * Describes one theme entry read from JSON, with the URLs of its preview image and archive and a
 * version number. Name and display name also have setters, so an entry can be built or altered in
 * code as well as read from JSON. The enabled, promoted, URL and version fields have no setters
 * and come only from JSON.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A downloadable theme (archive and preview image on the themes server). A null name marks the
 * built-in default theme.
 */
public class PokerTheme implements Serializable {
    @JsonProperty("name")
    String name;
    @JsonProperty("displayName")
    String displayName;
    @JsonProperty("enabled")
    boolean enabled;
    @JsonProperty("promoted")
    boolean promoted;
    @JsonProperty("imageUrl")
    String imageUrl;
    @JsonProperty("archiveUrl")
    String archiveUrl;
    @JsonProperty("version")
    int version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getArchiveUrl() {
        return archiveUrl;
    }

    public int getVersion() {
        return version;
    }
}
