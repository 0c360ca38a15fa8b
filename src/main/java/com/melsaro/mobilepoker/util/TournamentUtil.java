package com.melsaro.mobilepoker.util;

import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Tournament dates. The server sends them as "yyyy-MM-dd'T'HH:mm:ss" in UTC; anything after the
 * seconds (fraction, zone letter) is ignored.
 */
public class TournamentUtil {

    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Null when the text is missing or not a date.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String millisToDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String dateToLobbyString(Date date) {
        return date == null ? "" : new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Milliseconds from one date to the other; 0 when either is missing.
     */
    public static long getTimeDifference(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return to.getTime() - from.getTime();
    }

    /**
     * A countdown such as "2d 03:04:05", or "03:04:05" under a day.
     */
    public static String printDifferenceForLobby(long millis, Resources resources) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "d " + time : time;
    }
}
