/*
 * Describes one payment method read from the server's JSON: its id and name, deposit and
 * withdrawal bounds as doubles, and the form fields the method needs. It is Serializable, so the
 * whole object, list included, can be passed on as one value.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A deposit or withdrawal method: its limits and the form fields it asks for.
 */
public class PaymentGatewayData implements Serializable {
    @JsonProperty("id")
    int id;
    @JsonProperty("name")
    String name;
    @JsonProperty("depositMin")
    double depositMin;
    @JsonProperty("depositMax")
    double depositMax;
    @JsonProperty("withdrawMin")
    double withdrawMin;
    @JsonProperty("withdrawMax")
    double withdrawMax;
    /**
     * Starts as an empty list, so a reply that omits "fields" still gives callers a list to
     * iterate.
     */
    @JsonProperty("fields")
    List<PaymentGatewayFieldData> fields = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getDepositMin() {
        return depositMin;
    }

    public double getDepositMax() {
        return depositMax;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    /**
     * Returns the held list, not a copy, so changes a caller makes show in this object.
     */
    public List<PaymentGatewayFieldData> getFields() {
        return fields;
    }
}
