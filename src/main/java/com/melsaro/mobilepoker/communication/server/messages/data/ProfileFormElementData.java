/*
 * Describes one profile form field and links it to two other shapes. getMemberProfileElementData
 * reads the field's current value out of a MemberProfileMessageData. buildData writes edited text
 * into an UpdateProfileData builder under the same JSON name. Both go through getElement, which
 * maps the element string to the Element enum and falls back to UNKNOWN for any name it does not
 * know. The enum also supplies the string resource used as the field's hint and inside its error
 * messages.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.R;

import java.io.Serializable;

/**
 * One field of the profile form: which element ("Element" is its name, e.g. "Email"), whether it
 * may be edited or left empty, and the pattern its text must match ("" for any). elementData holds
 * text typed but not saved yet.
 */
public class ProfileFormElementData implements Serializable {
    @JsonProperty("Element")
    String elementName;
    @JsonProperty("ReadOnly")
    boolean readOnly;
    @JsonProperty("Mandatory")
    boolean mandatory;
    @JsonProperty("Regex")
    String regex = "";

    private String elementData = "";

    public Element getElement() {
        return Element.getByName(elementName);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getRegex() {
        return regex;
    }

    public String getElementData() {
        return elementData;
    }

    public void setElementData(String elementData) {
        this.elementData = elementData;
    }

    public String getMemberProfileElementData(MemberProfileMessageData profile) {
        switch (getElement()) {
            case FIRST_NAME:
                return profile.firstName;
            case LAST_NAME:
                return profile.lastName;
            case EMAIL:
                return profile.email;
            case PHONE:
                return profile.phone;
            case CITY:
                return profile.city;
            case COUNTRY:
                return profile.country;
            // Reached only for UNKNOWN, since each other constant has its own case, so an
            // unrecognised element shows empty text.
            default:
                return "";
        }
    }

    /**
     * For an UNKNOWN element the key written is the empty string, because that is UNKNOWN's
     * element name.
     */
    public void buildData(UpdateProfileData.Builder builder, String text) {
        builder.put(getElement().getElementName(), text);
    }

    public enum Element {
        FIRST_NAME("FirstName", R.string.profile_first_name),
        LAST_NAME("LastName", R.string.profile_last_name),
        EMAIL("Email", R.string.profile_email),
        PHONE("Phone", R.string.profile_phone),
        CITY("City", R.string.profile_city),
        COUNTRY("Country", R.string.profile_country),
        UNKNOWN("", 0);

        private final String elementName;
        private final int hint;

        Element(String elementName, int hint) {
            this.elementName = elementName;
            this.hint = hint;
        }

        public static Element getByName(String name) {
            for (Element element : values()) {
                // equals is called on the constant's own name, so a null argument fails every
                // match and yields UNKNOWN instead of throwing.
                if (element.elementName.equals(name)) {
                    return element;
                }
            }
            return UNKNOWN;
        }

        /**
         * The JSON name of the element in the profile and in the update.
         */
        public String getElementName() {
            return elementName;
        }

        public int getHint() {
            return hint;
        }

        /**
         * UNKNOWN carries hint 0, and getString with resource id 0 throws Android's not-found
         * exception, so this method and getEmptyError need a known element.
         */
        public String getFormatError(Context context) {
            return context.getString(R.string.profile_format_error, context.getString(hint));
        }

        public String getEmptyError(Context context) {
            return context.getString(R.string.profile_empty_error, context.getString(hint));
        }
    }
}
