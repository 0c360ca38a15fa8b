/*
 * Builds the SitOut message. sitOut and sitIn send the same type and table id and differ only in
 * the SitOut flag: true to sit out, false to come back.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

/**
 * Sits the user out of the next hands, or back in: {"Type": "SitOut", "Data": {"IdTable": 12,
 * "SitOut": true}}.
 */
public class SitOutRequest extends MessageRequest {

    private SitOutRequest(Data data) {
        super("SitOut", data);
    }

    public static SitOutRequest sitOut(int tableId) {
        return new SitOutRequest(new Data(tableId, true));
    }

    /**
     * Sitting back in is the same message with SitOut false; for example, sitIn(12) gives
     * {"IdTable": 12, "SitOut": false}.
     */
    public static SitOutRequest sitIn(int tableId) {
        return new SitOutRequest(new Data(tableId, false));
    }

    private static class Data {
        @JsonProperty("IdTable")
        private final int tableId;
        @JsonProperty("SitOut")
        private final boolean sitOut;

        Data(int tableId, boolean sitOut) {
            this.tableId = tableId;
            this.sitOut = sitOut;
        }
    }
}
