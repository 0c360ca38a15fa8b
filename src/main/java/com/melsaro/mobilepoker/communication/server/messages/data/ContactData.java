package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A way to contact the operator, e.g. name "E-mail" and value the address.
 */
public class ContactData implements Serializable {
    @JsonProperty("name")
    String name;
    @JsonProperty("value")
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
