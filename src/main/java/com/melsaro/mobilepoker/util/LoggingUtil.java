/*
 * Writes a message to the Android debug log under a tag.
 */
package com.melsaro.mobilepoker.util;

import android.util.Log;

public class LoggingUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
