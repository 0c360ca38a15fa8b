package com.melsaro.mobilepoker.ui.customize.buttons;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One bet preset of the command panel: its label and the multiplier of the base amount (2 * blind
 * pre-flop, the pot after). A negative multiplier means all-in. Without a label the table names
 * the button by its multiplier.
 */
public class CustomizedPassiveButton implements Serializable {
    private static final CustomizedPassiveButton POST_FLOP_ALL_IN = new CustomizedPassiveButton(null, -1);

    @JsonProperty("label")
    private String label;
    @JsonProperty("multiplier")
    private double multiplier;

    public CustomizedPassiveButton() {
    }

    public CustomizedPassiveButton(String label, double multiplier) {
        this.label = label;
        this.multiplier = multiplier;
    }

    public static CustomizedPassiveButton getPostFlopAllIn() {
        return POST_FLOP_ALL_IN;
    }

    public String getLabel() {
        return label;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
