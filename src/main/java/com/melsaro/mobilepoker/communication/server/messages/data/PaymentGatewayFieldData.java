/*
 * Describes one input field of a payment gateway form as received in JSON, and holds the value the
 * user entered in currentValue. Helper getters turn the raw JSON strings into forms Android can
 * use: values becomes a list of dropdown options and inputType becomes an InputType flag set.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.text.InputType;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaymentGatewayFieldData implements Serializable {
    /**
     * Expected values of typeOfView; nothing in this class compares against them.
     */
    public static final String DROPDOWN = "dropdown";
    public static final String TEXT = "text";

    @JsonProperty("regex")
    String regex;

    @JsonProperty("fieldName")
    String fieldName;

    @JsonProperty("hint")
    TranslatableData[] hints;

    @JsonProperty("typeOfView")
    String typeOfView;

    @JsonProperty("required")
    boolean required;

    /**
     * Stays true when the JSON omits the key.
     */
    @JsonProperty("shouldCacheIt")
    boolean shouldCacheIt = true;

    @JsonProperty("inputType")
    String inputType;

    @JsonProperty("values")
    String values;

    @JsonProperty("isAmountField")
    boolean isAmountField;


    private String currentValue;

    public PaymentGatewayFieldData() {
    }

    /**
     * Copies each field, including currentValue. The hints array is shared, not cloned, so
     * changing its elements affects both objects.
     */
    public PaymentGatewayFieldData(PaymentGatewayFieldData other) {
        fieldName = other.fieldName;
        hints = other.hints;
        regex = other.regex;
        typeOfView = other.typeOfView;
        required = other.required;
        shouldCacheIt = other.shouldCacheIt;
        inputType = other.inputType;
        currentValue = other.currentValue;
        values = other.values;
        isAmountField = other.isAmountField;
    }

    public String getFieldName() {
        return fieldName;
    }

    public TranslatableData[] getHints() {
        return hints;
    }

    public void setHint(TranslatableData[] hints) {
        this.hints = hints;
    }

    public String getRegex() {
        return regex;
    }

    public String getTypeOfView() {
        return typeOfView;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean shouldCacheIt() {
        return shouldCacheIt;
    }

    /**
     * Splits the comma-separated string without trimming, so "a, b" yields "a" and " b", and
     * trailing empty entries are dropped, so "a,b," yields two items. Null or empty input gives an
     * empty list, and the list from Arrays.asList cannot grow or shrink.
     */
    public List<String> getValues() {
        if(TextUtils.isEmpty(values))
            return Collections.emptyList();
        else
            return Arrays.asList(values.split(","));
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public boolean isAmountField() {
        return isAmountField;
    }

    /**
     * Maps three known names to flag sets. Null, any other name, or a case mismatch such as
     * "Number" falls back to plain text.
     */
    public int getParsedInputType(){
        if(inputType != null) {
            switch (inputType) {
                case "number":
                    return InputType.TYPE_CLASS_NUMBER;
                case "textCapSentences":
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                case "textCapWords":
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            }
        }

        return InputType.TYPE_CLASS_TEXT;
    }
}
