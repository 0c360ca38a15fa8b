package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The games a mixed ring table rotates through; IdTable names the table they belong to.
 */
public class MixTableDetailsData {
    @JsonProperty("IdTable")
    int tableId;
    @JsonProperty("RotateEvery")
    int rotateEvery;
    @JsonProperty("Tables")
    List<MixTableGameVariantData> tables = new ArrayList<>();

    public int getTableId() {
        return tableId;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }

    public List<MixTableGameVariantData> getTables() {
        return tables;
    }
}
