package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A question the server puts to the user (ServerMsg ASK_QUESTION).
 */
public class AskQuestionData {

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
