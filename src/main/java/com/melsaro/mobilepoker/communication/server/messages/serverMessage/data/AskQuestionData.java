package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A question the server puts to the user (ServerMsg ASK_QUESTION). The dialog takes it in its
 * arguments, hence Serializable.
 */
public class AskQuestionData implements Serializable {

    @JsonProperty("Title")
    private String title;

    @JsonProperty("Question")
    private String question;

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }
}
