package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.AccountType;

import java.io.Serializable;
import java.util.Locale;

/**
 * Pairs a raw long amount with its currency and account type. Formatting goes through
 * currencyData. Since the class is Serializable, a non-null currencyData must also be serializable
 * for serialization to succeed.
 */
public class CurrencyBalanceData implements Serializable {

    private AccountType accountType;
    private long value;
    private CurrencyData currencyData;

    /**
     * Creates a balance of the given currency and account type.
     *
     * @param currencyData currencyData
     * @param accountType the account type ({@link AccountType})
     * @param value the currency value to set
     */
    public CurrencyBalanceData(CurrencyData currencyData, AccountType accountType, long value) {
        this.currencyData = currencyData;
        this.accountType = accountType;
        this.value = value;
    }

    /**
     * Gets balance type.
     *
     * @return the balance type
     */
    public AccountType getType() {
        return accountType;
    }

    /**
     * Gets the currency value.
     *
     * @return the value
     */
    public long getValue() {
        return value;
    }

    /**
     * Gets the currency ID.
     *
     * @return the currency ID
     */
    public int getCurrencyId() {
        // Unlike getFriendlyValue and getRealValue, this throws if currencyData is null.
        return currencyData.getId();
    }

    /**
     * Gets user friendly currency value.
     *
     * @return user friendly currency value
     */
    public String getUserFriendlyValue() {
        // Goes through currencyData without a null check, so it throws when no currency is set.
        return getUserFriendlyValue(false);
    }

    /**
     * Gets user friendly currency value.
     *
     * @param shouldIncludeCurrency formatting flag passed on to the currency data
     * @return user friendly currency value
     */
    public String getUserFriendlyValue(boolean shouldIncludeCurrency) {
        return currencyData.getUserFriendlyValue(value, shouldIncludeCurrency);
    }

    /**
     * Gets value from user friendly value.
     *
     * @param userFriendlyValue user friendly value
     * @return the value
     */
    public long getValueFromUserFriendly(long userFriendlyValue) {
        return currencyData.getValueFromUserFriendly(userFriendlyValue);
    }

    /**
     * CASH and POINTS return fixed string resources, and only CASH_ON_TABLE uses the currency
     * name. Any other account type returns null, so callers must handle null.
     */
    public String getCurrencyNamePretty(Context context) {
        String translation = context.getString(R.string.available);
        String loyaltyPoints = context.getString(R.string.loyalty_points);
        // A null accountType makes the switch throw NullPointerException.
        switch (accountType) {

            case CASH:
                return String.format(Locale.getDefault(), "%s", translation);
            case POINTS:
                return String.format(Locale.getDefault(), "%s", loyaltyPoints);
            case CASH_ON_TABLE:
                return currencyData.getName();
            default:
                return null;
        }
    }

    public String getCurrencyName() {
        return currencyData.getName();
    }

    /**
     * With no currency data this returns the raw amount, e.g. 1500 gives "1500", and includeSign
     * is ignored.
     */
    public String getFriendlyValue(boolean includeSign) {
        if (currencyData == null) {
            return String.valueOf(value);
        }
        return currencyData.getUserFriendlyValue(value, includeSign);
    }

    public String getRealValue(boolean includeSign) {
        if (currencyData == null) {
            return String.valueOf(value);
        }
        return currencyData.getRealValue(value, includeSign);
    }

    public void setValue(long value) {
        this.value = value;
    }
}
