package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.model.BaseObject;

import java.io.Serializable;

/**
 * An error from the server (ServerMsg ERROR) or one the app raises itself; the code is an
 * ErrorType value. Value2, Value3 and IdTournament carry the details of some codes (the rakeback a
 * tournament registration requires).
 */
public class ErrorData extends BaseObject implements Serializable {

    @JsonProperty("ErrorCode")
    private int errorCode;

    @JsonProperty("ErrorText")
    private String errorText;

    @JsonProperty("Value2")
    private long value2;

    @JsonProperty("Value3")
    private long value3;

    @JsonProperty("IdTournament")
    private int idTournament;

    public ErrorData() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public long getValue2() {
        return value2;
    }

    public long getValue3() {
        return value3;
    }

    public int getIdTournament() {
        return idTournament;
    }
}
