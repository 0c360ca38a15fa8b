/*
 * Formats numbers for display, optionally shortened by repeatedly dividing by 1000, and reads such
 * text back into a number. getValueFromString inverts the shortened form, so a shortened value can
 * be re-read, within rounding, by multiplying back by 1000 per suffix letter.
 */
package com.melsaro.mobilepoker.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Numbers as the UI shows them; shortened ones take a K, M, B or T suffix (1500 -> "1.5K").
 */
public class FormattingUtil {
    private static final String DEFAULT_PATTERN = "#.##";
    private static final String SUFFIXES = "KMBT";

    public static String getFormattedValue(double value) {
        return getFormattedValue(DEFAULT_PATTERN, value, false);
    }

    public static String getFormattedValue(double value, boolean shorten) {
        return getFormattedValue(DEFAULT_PATTERN, value, shorten);
    }

    public static String getFormattedValue(String pattern, double value, boolean shorten) {
        int suffix = -1;
        if (shorten) {
            // Each pass divides by 1000 and moves one letter along SUFFIXES, stopping at the last
            // letter. For example, 2,500,000 becomes 2.5 with suffix 1, giving "2.5M", and 1e15
            // stops at "1000T".
            while (Math.abs(value) >= 1000 && suffix < SUFFIXES.length() - 1) {
                value /= 1000;
                suffix++;
            }
            if (suffix >= 0) {
                // A caller's pattern is kept only when nothing was shortened; once a suffix is
                // added, two decimals at most are shown.
                pattern = DEFAULT_PATTERN;
            }
        }
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.getDefault()));
        // Truncates toward zero instead of rounding, so 1599 shortens to "1.59K" and never rounds
        // up to "1.6K".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + (suffix >= 0 ? String.valueOf(SUFFIXES.charAt(suffix)) : "");
    }

    /**
     * Reads the number at the start of the text, with a shortening suffix if it has one; 0 when
     * there is no number.
     */
    public static Number getValueFromString(String text) {
        if (text == null) {
            return 0;
        }
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        // Without grouping, a grouping separator ends the number rather than being skipped.
        format.setGroupingUsed(false);
        Number number = format.parse(trimmed, position);
        if (number == null) {
            return 0;
        }
        // The character right after the parsed number is checked against the suffix letters, in
        // either case; a space before the letter means no suffix is found.
        int suffix = position.getIndex() < trimmed.length()
                ? SUFFIXES.indexOf(Character.toUpperCase(trimmed.charAt(position.getIndex()))) : -1;
        // For example, "2.5m" parses 2.5, then 'M' is at index 1, so 2.5 × 1000² gives 2,500,000
        // as a Double.
        return suffix < 0 ? number : number.doubleValue() * Math.pow(1000, suffix + 1);
    }
}
