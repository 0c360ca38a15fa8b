package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A question the server asks to tell a player from a bot, with the answers to pick from.
 */
public class AntiBotQuestionData {
    @JsonProperty("Question")
    String question;
    @JsonProperty("Answers")
    List<String> answers = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
