/*
 * Watches for a server reply with a single 20-second timer and reports a server error through a
 * callback if stop is not called first. start schedules the timer, showError shows a
 * non-cancelable dialog whose OK button sends a LocalKillAppRequest through the activity, and stop
 * cancels the timer and dismisses that dialog if either exists.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalKillAppRequest;

public class WaitForServerController {
    /**
     * 20000 ms, or 20 seconds, used as both the total duration and the tick interval, so only
     * onFinish matters.
     */
    private static final long TIME_TO_WAIT_FOR_SERVER = 20000L;

    private StockActivity stockActivity;
    private AlertDialog serverErrorDialog;
    private CountDownTimer waitingForServerTimer;

    /**
     * The activity is kept so the OK button can send the kill request through it.
     */
    public void showError(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        try {
            // A finishing activity gets no dialog; any exception from building or showing it is
            // recorded to Crashlytics instead of crashing.
            if (!stockActivity.isFinishing()) {
                createServerErrorDialog(stockActivity).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void start(ServerErrorCallback serverErrorCallback) {
        waitingForServerTimer = new CountDownTimer(TIME_TO_WAIT_FOR_SERVER, TIME_TO_WAIT_FOR_SERVER) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Runs on the main thread once the full 20 seconds pass without a cancel.
                serverErrorCallback.showServerError();
            }
        };
        waitingForServerTimer.start();
    }

    public void stop() {
        // stop may run before start or showError, so both fields can still be null.
        if (waitingForServerTimer != null) {
            waitingForServerTimer.cancel();
        }

        if (serverErrorDialog != null) {
            serverErrorDialog.dismiss();
        }
    }

    private AlertDialog createServerErrorDialog(Context context) {
        serverErrorDialog = new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.server_error_dialog_message))
                .setTitle(context.getResources().getString(R.string.server_error_title))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // Dismisses first, then asks the app to shut down through a local message.
                    stockActivity.sendLocalMessage(LocalKillAppRequest.create());
                })
                .setCancelable(false)
                .create();

        return serverErrorDialog;
    }

    interface ServerErrorCallback {
        void showServerError();
    }
}
