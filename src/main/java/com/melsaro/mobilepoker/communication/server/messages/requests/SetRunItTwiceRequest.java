/*
 * Builds SetRunItTwice messages through four factories. Two have no table id and leave IdTable
 * null; the other two carry one. Jackson always writes Enabled and writes IdTable only when it is
 * set.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Turns run-it-twice on or off: without a table id it is the member's preference
 * (MemberPreference), with one it applies to that table only.
 */
public class SetRunItTwiceRequest extends MessageRequest {

    private static final String TYPE = "SetRunItTwice";

    public static SetRunItTwiceRequest createSetRunItTwiceOn() {
        return new SetRunItTwiceRequest(new Data(null, true));
    }

    public static SetRunItTwiceRequest createSetRunItTwiceOff() {
        return new SetRunItTwiceRequest(new Data(null, false));
    }

    public static SetRunItTwiceRequest createSetRunItTwiceOn(int tableId) {
        return new SetRunItTwiceRequest(new Data(tableId, true));
    }

    public static SetRunItTwiceRequest createSetRunItTwiceOff(int tableId) {
        return new SetRunItTwiceRequest(new Data(tableId, false));
    }

    private SetRunItTwiceRequest(Object data) {
        super(TYPE, data);
    }

    /**
     * NON_NULL drops IdTable when it is null. So createSetRunItTwiceOn() is written as {"Enabled":
     * true}, while createSetRunItTwiceOn(5) gives {"IdTable": 5, "Enabled": true}. Enabled is a
     * primitive, so it is always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private static class Data {

        /**
         * Boxed so that null can mean no table; a primitive int could never be null and would be
         * written as 0.
         */
        @JsonProperty("IdTable")
        Integer tableId;

        @JsonProperty("Enabled")
        boolean enabled;

        Data(Integer tableId, boolean enabled) {
            this.tableId = tableId;
            this.enabled = enabled;
        }
    }
}
