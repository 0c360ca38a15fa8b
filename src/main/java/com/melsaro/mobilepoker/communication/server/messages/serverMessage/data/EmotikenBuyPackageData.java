/*
 * Read-only payload that names one package through its "IdPackage" id and has no other fields.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EmotikenBuyPackageData {

    @JsonProperty("IdPackage")
    private int packageId;

    public int getPackageId() {
        return packageId;
    }
}
