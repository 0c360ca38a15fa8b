/*
 * Holds one currency's display and payment settings as read from JSON, and turns raw amounts into
 * display strings. Server amounts are scaled by multiplier: the formatting methods divide by it
 * and getValueFromUserFriendly multiplies back. Three client-side flags that JSON does not set
 * change the output. isTournament switches to plain formatting with no scaling or symbol,
 * shouldHideRealCurrency drops the symbol and blanks the name, and globalShortenNumberEnabled
 * permits shortened numbers. The tournament-aware methods route to getUserFriendlyValue unless
 * isTournament is set.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

public class CurrencyData implements Serializable {
    /**
     * Negative sentinel ids that cannot clash with real currency ids; isInvalid compares only
     * against INVALID_CURRENCY.
     */
    public static final int ALL_CURRENCIES = -1;
    public static final int INVALID_CURRENCY = -2;
    public static final int VIRTUAL_CURRENCY_ID = 255;
    public static final String CURRENCY_ICON_PREFIX = "currency_";
    public static final String BB_SYMBOL = " BB";

    @JsonProperty("Id")
    private int id;

    @JsonProperty("Code")
    private String code;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Symbol")
    private String symbol;

    @JsonProperty("SymbolAfter")
    private boolean addSymbolAfterValue;

    @JsonProperty("NbDecimalVisible")
    private int numOfDecimal;

    @JsonProperty("Iso")
    private String iso;

    /**
     * Not mapped from JSON and set only through setTournament. When true, the tournament-aware
     * formatters skip multiplier, decimals and symbol.
     */
    private boolean isTournament;

    /**
     * Client-side flag. When true, getName returns an empty string and neither getRealValue nor
     * getUserFriendlyValue adds the symbol.
     */
    private boolean shouldHideRealCurrency;

    @JsonProperty("DepositMax")
    private double depositMax;

    @JsonProperty("WithdrawMax")
    private double withdrawMax;

    @JsonProperty("DepositMin")
    private double depositMin;

    @JsonProperty("WithdrawMin")
    private double withdrawMin;

    /**
     * Stays 1 when the JSON omits it, so amounts pass through unscaled. It divides in
     * getUserFriendlyValue and multiplies in getValueFromUserFriendly.
     */
    @JsonProperty("Multiplier")
    private int multiplier = 1;

    @JsonProperty("IsVisibleToClient")
    private boolean visibleToClient;

    private boolean globalShortenNumberEnabled;

    public CurrencyData() {}

    /**
     * Field-by-field copy. Setting the client-side flags on the copy leaves the source object
     * unchanged.
     */
    public CurrencyData(CurrencyData other) {
        id = other.id;
        code = other.code;
        name = other.name;
        symbol = other.symbol;
        addSymbolAfterValue = other.addSymbolAfterValue;
        multiplier = other.multiplier;
        numOfDecimal = other.numOfDecimal;
        iso = other.iso;
        isTournament = other.isTournament;
        shouldHideRealCurrency = other.shouldHideRealCurrency;
        depositMax = other.depositMax;
        withdrawMax = other.withdrawMax;
        depositMin = other.depositMin;
        withdrawMin = other.withdrawMin;
        globalShortenNumberEnabled = other.globalShortenNumberEnabled;
    }

    public void setTournament(boolean tournament) {
        isTournament = tournament;
    }

    public boolean shouldShortenNumbers() {
        return globalShortenNumberEnabled;
    }

    public void setGlobalShortenNumberEnabled(boolean globalShortenNumberEnabled) {
        this.globalShortenNumberEnabled = globalShortenNumberEnabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return shouldHideRealCurrency ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setAddSymbolAfterValue(boolean addSymbolAfterValue) {
        this.addSymbolAfterValue = addSymbolAfterValue;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public void setWithdrawMin(double withdrawMin) {
        this.withdrawMin = withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawMax(double withdrawMax) {
        this.withdrawMax = withdrawMax;
    }

    public double getDepositMin() {
        return depositMin;
    }

    public void setDepositMin(double depositMin) {
        this.depositMin = depositMin;
    }

    public double getDepositMax() {
        return depositMax;
    }

    public void setDepositMax(double depositMax) {
        this.depositMax = depositMax;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setNumOfDecimal(int numOfDecimal) {
        this.numOfDecimal = numOfDecimal;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public boolean isVisibleToClient() {
        return visibleToClient;
    }

    public void setShouldHideRealCurrency(boolean shouldHideRealCurrency) {
        this.shouldHideRealCurrency = shouldHideRealCurrency;
    }

    public String getUserFriendlyValueWitRespectToTournament(double value) {
        return getUserFriendlyValueWitRespectToTournament(value, false);
    }

    public String getUserFriendlyValueWitRespectToTournament(double value, boolean withSymbol) {
        return getUserFriendlyValueWitRespectToTournament(value, withSymbol, true);
    }

    /**
     * Shows the amount in big blinds when the user's local setting for the current mode
     * (tournament or ring, read through PokerUtil) is on. Otherwise it falls back to the
     * tournament-aware text without a symbol. It divides by twice bigBlind, so value 400 with
     * bigBlind 100 gives 2 before formatting. Because the division is done in double, a bigBlind
     * of 0 yields Infinity or NaN instead of throwing.
     */
    public String getUserFriendlyValueWitRespectToTournament(double value, long bigBlind, Context context) {
        boolean tournamentBBsLocalSetting = PokerUtil.getBBsTournamentStatus(context);
        boolean ringBBsLocalSetting = PokerUtil.getBBsRingStatus(context);
        if ((isTournament && tournamentBBsLocalSetting) || (!isTournament && ringBBsLocalSetting)) {
            return FormattingUtil.getFormattedValue(value / (2 * bigBlind), true) + BB_SYMBOL;
        } else {
            return getUserFriendlyValueWitRespectToTournament(value, false);
        }
    }

    /**
     * Shortening happens only when both the global flag and allowShorten are true. Tournament
     * amounts go straight to FormattingUtil with no multiplier, decimals or symbol, so withSymbol
     * has no effect for them.
     */
    public String getUserFriendlyValueWitRespectToTournament(double value, boolean withSymbol, boolean allowShorten) {
        boolean shorten = globalShortenNumberEnabled && allowShorten;
        if (isTournament) {
            return FormattingUtil.getFormattedValue(value, shorten);
        } else {
            return getUserFriendlyValue(value, withSymbol, shorten);
        }
    }

    /**
     * Uses Java's default double text with no multiplier scaling, so 5 with a symbol placed before
     * the value gives "$5.0".
     */
    public String getRealValue(double value, boolean withSymbol) {
        if (withSymbol && !shouldHideRealCurrency) {
            StringBuilder result = new StringBuilder();
            if (addSymbolAfterValue) {
                result.append(value).append(symbol);
            } else {
                result.append(symbol).append(value);
            }
            return result.toString();
        }
        return String.valueOf(value);
    }

    public String getUserFriendlyValue(double value) {
        return getUserFriendlyValue(value, false);
    }

    public String getUserFriendlyValue(double value, boolean withSymbol) {
        return getUserFriendlyValue(value, withSymbol, true);
    }

    public String getUserFriendlyValue(double value, boolean withSymbol, boolean allowShorten) {
        boolean shorten = globalShortenNumberEnabled && allowShorten;
        String numberFormat;
        // Whole multiples of the multiplier get "#.#"; with multiplier 100, 500 is formatted as 5
        // under that pattern. Otherwise the pattern allows numOfDecimal places, so 2 gives "#.##",
        // and 0 or less gives "#".
        if (value % multiplier == 0) {
            numberFormat = "#.#";
        } else if (numOfDecimal > 0) {
            // Builds an array of numOfDecimal NUL characters and replaces each one with '#',
            // giving that many '#' characters.
            numberFormat = "#." + new String(new char[numOfDecimal]).replace("\0", "#");
        } else {
            numberFormat = "#";
        }
        String result = FormattingUtil.getFormattedValue(numberFormat, value / multiplier, shorten);
        // Locale.getDefault only affects joining the two strings here; the number was already
        // formatted by FormattingUtil.
        if (withSymbol && !shouldHideRealCurrency) {
            if (addSymbolAfterValue) {
                result = String.format(Locale.getDefault(), "%s%s", result, symbol);
            } else {
                result = String.format(Locale.getDefault(), "%s%s", symbol, result);
            }
        }

        return result;
    }

    /**
     * Reverses the display scaling for non-tournament values. The product is taken in decimal, so
     * 64.1 with multiplier 100 gives 6410; the result truncates toward zero rather than rounding.
     */
    public long getValueFromUserFriendly(double value) {
        return isTournament ? (long) value : BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier)).longValue();
    }

    /**
     * Both amounts go through getUserFriendlyValue without a symbol, and the second is twice the
     * first. With multiplier 100, a small blind of 50 is formatted from 0.5 and 1.
     */
    public String getStakeTitle(double smallBlind) {
        return getUserFriendlyValue(smallBlind) + " / " + getUserFriendlyValue(smallBlind * 2);
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Removes every occurrence of BB_SYMBOL, including its leading space, wherever it appears in
     * the string; null becomes an empty string.
     */
    public static String removeBigBlindSymbolFromEnd(String value) {
        if (value == null) {
            return "";
        } else if (!value.contains(BB_SYMBOL)) {
            return value;
        } else {
            return value.replace(BB_SYMBOL, "");
        }
    }

    public boolean isInvalid() {
        return id == INVALID_CURRENCY;
    }

    /**
     * Static check on a raw id, so it can be used before any CurrencyData has been looked up.
     */
    public static boolean isVirtualCurrency(int currencyId) {
        return currencyId == VIRTUAL_CURRENCY_ID;
    }
}
