/*
 * Jackson-bound profile of the logged-in player, read from PascalCase keys. Preferences and the
 * form element list start non-null, so a message lacking those keys still gives usable objects.
 * setPreferencesMessageData is the only setter, so the preferences can be swapped after parsing.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in player's profile. ProfileFormElements lists the fields the profile screen shows;
 * their values are the fields below, named as the elements are. Serializable: the profile screen
 * keeps it in its saved state.
 */
public class MemberProfileMessageData implements Serializable {
    @JsonProperty("Id")
    int id;
    @JsonProperty("Username")
    String username;
    @JsonProperty("Verified")
    boolean verified;
    @JsonProperty("Avatar")
    String avatar;
    @JsonProperty("ForceChangePassword")
    boolean forceChangePassword;
    /**
     * Replaced wholesale by setPreferencesMessageData; an explicit null for the key leaves it
     * null.
     */
    @JsonProperty("Preferences")
    MemberProfilePreferencesMessageData preferencesMessageData = new MemberProfilePreferencesMessageData();
    /**
     * Declared as ArrayList, which is Serializable, while the getter exposes it as List. The
     * getter returns the live list, so a caller's changes alter this object.
     */
    @JsonProperty("ProfileFormElements")
    ArrayList<ProfileFormElementData> profileFormElements = new ArrayList<>();
    @JsonProperty("FirstName")
    String firstName;
    @JsonProperty("LastName")
    String lastName;
    @JsonProperty("Email")
    String email;
    @JsonProperty("Phone")
    String phone;
    @JsonProperty("City")
    String city;
    @JsonProperty("Country")
    String country;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isForceChangePassword() {
        return forceChangePassword;
    }

    public MemberProfilePreferencesMessageData getPreferencesMessageData() {
        return preferencesMessageData;
    }

    public void setPreferencesMessageData(MemberProfilePreferencesMessageData preferencesMessageData) {
        this.preferencesMessageData = preferencesMessageData;
    }

    public List<ProfileFormElementData> getProfileFormElements() {
        return profileFormElements;
    }
}
