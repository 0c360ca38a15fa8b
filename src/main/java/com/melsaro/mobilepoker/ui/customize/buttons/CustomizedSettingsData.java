/*
 * Holds twelve bet presets as JSON-named fields, each with a default label and multiplier.
 * Deserialising keeps the default for any key absent from the input, since the fields start
 * initialised. Pre-flop multipliers count big blinds and post-flop ones count pots, so
 * postFlopButton2 at 0.75 bets three quarters of the pot.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The three bet presets of the command panel, pre-flop (in big blinds) and post-flop (in pots),
 * for no-limit tables ("Nl") and for the others. The defaults stand until the player customises
 * them.
 */
public class CustomizedSettingsData implements Serializable {
    /**
     * The JsonProperty names match the field names and are the keys CustomizeButtonsActivity
     * builds from a group and a number.
     */
    @JsonProperty("preFlopButton1")
    CustomizedPassiveButton preFlopButton1 = new CustomizedPassiveButton("2 BB", 2);
    @JsonProperty("preFlopButton2")
    CustomizedPassiveButton preFlopButton2 = new CustomizedPassiveButton("3 BB", 3);
    @JsonProperty("preFlopButton3")
    CustomizedPassiveButton preFlopButton3 = new CustomizedPassiveButton("4 BB", 4);
    /**
     * No-limit pre-flop starts lower, at 2.5 big blinds, while the other two presets match the
     * limit set.
     */
    @JsonProperty("preFlopNlButton1")
    CustomizedPassiveButton preFlopNlButton1 = new CustomizedPassiveButton("2.5 BB", 2.5);
    @JsonProperty("preFlopNlButton2")
    CustomizedPassiveButton preFlopNlButton2 = new CustomizedPassiveButton("3 BB", 3);
    @JsonProperty("preFlopNlButton3")
    CustomizedPassiveButton preFlopNlButton3 = new CustomizedPassiveButton("4 BB", 4);
    /**
     * Post-flop limit presets are half a pot, three quarters of a pot and one pot.
     */
    @JsonProperty("postFlopButton1")
    CustomizedPassiveButton postFlopButton1 = new CustomizedPassiveButton("1/2 POT", 0.5);
    @JsonProperty("postFlopButton2")
    CustomizedPassiveButton postFlopButton2 = new CustomizedPassiveButton("3/4 POT", 0.75);
    @JsonProperty("postFlopButton3")
    CustomizedPassiveButton postFlopButton3 = new CustomizedPassiveButton("POT", 1);
    /**
     * No-limit post-flop presets are half a pot, one pot and two pots; with a pot of 100, two pots
     * is a bet of 200.
     */
    @JsonProperty("postFlopNlButton1")
    CustomizedPassiveButton postFlopNlButton1 = new CustomizedPassiveButton("1/2 POT", 0.5);
    @JsonProperty("postFlopNlButton2")
    CustomizedPassiveButton postFlopNlButton2 = new CustomizedPassiveButton("POT", 1);
    @JsonProperty("postFlopNlButton3")
    CustomizedPassiveButton postFlopNlButton3 = new CustomizedPassiveButton("2 POT", 2);

    /**
     * Getters return the stored objects themselves; CustomizedPassiveButton has no setters, so
     * callers cannot change them.
     */
    public CustomizedPassiveButton getPreFlopButton1() {
        return preFlopButton1;
    }

    public CustomizedPassiveButton getPreFlopButton2() {
        return preFlopButton2;
    }

    public CustomizedPassiveButton getPreFlopButton3() {
        return preFlopButton3;
    }

    public CustomizedPassiveButton getPreFlopNlButton1() {
        return preFlopNlButton1;
    }

    public CustomizedPassiveButton getPreFlopNlButton2() {
        return preFlopNlButton2;
    }

    public CustomizedPassiveButton getPreFlopNlButton3() {
        return preFlopNlButton3;
    }

    public CustomizedPassiveButton getPostFlopButton1() {
        return postFlopButton1;
    }

    public CustomizedPassiveButton getPostFlopButton2() {
        return postFlopButton2;
    }

    public CustomizedPassiveButton getPostFlopButton3() {
        return postFlopButton3;
    }

    public CustomizedPassiveButton getPostFlopNlButton1() {
        return postFlopNlButton1;
    }

    public CustomizedPassiveButton getPostFlopNlButton2() {
        return postFlopNlButton2;
    }

    public CustomizedPassiveButton getPostFlopNlButton3() {
        return postFlopNlButton3;
    }
}
