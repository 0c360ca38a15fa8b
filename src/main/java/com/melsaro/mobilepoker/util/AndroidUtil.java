/*
 * Static Android helpers. They cover device features, an emulator guess, network state, client and
 * device name strings, hiding the keyboard, view visibility, strike-through text and opening
 * links. Each method stands alone and keeps no state.
 */
package com.melsaro.mobilepoker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class AndroidUtil {
    private static final String TAG = AndroidUtil.class.getSimpleName();

    public static boolean hasBluetooth(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    public static boolean hasNFC(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public static boolean isEmulator() {
        // A device counts as an emulator if any one of these build strings matches.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getAndroidClientName() {
        // Example: "Android " followed by the release string.
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getAndroidDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidDeviceId(Context context) {
        // Reads Settings.Secure.ANDROID_ID from the content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * GONE also frees the view's layout space. Null views are ignored, as in the two helpers
     * below.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE hides the view but keeps its layout space.
     */
    public static void makeViewInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void makeTextStrikeThrough(TextView textView) {
        // The OR keeps any paint flags already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * True on API level 24 and above.
     */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No application can open " + url, e);
        }
    }
}
