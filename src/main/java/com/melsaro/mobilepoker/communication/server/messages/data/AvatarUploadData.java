package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's new avatar, a path under the server's HTTP address.
 */
public class AvatarUploadData {
    @JsonProperty("Avatar")
    String avatar;

    public String getAvatar() {
        return avatar;
    }
}
