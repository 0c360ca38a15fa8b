/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which cannot be
 * used here: its dependencies do not resolve and it needs a FirebaseApp talking to Google's
 * servers. It keeps the members the app calls and writes what it is given to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception recorded", throwable);
    }
}
