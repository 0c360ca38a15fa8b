/*
 * Holds a button's label and target address, bound from the lower camelCase keys displayValue and
 * url.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A shop button that opens a web page.
 */
public class EmoticonRedirectButton implements Serializable {
    @JsonProperty("displayValue")
    String displayValue;
    @JsonProperty("url")
    String url;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getUrl() {
        return url;
    }
}
