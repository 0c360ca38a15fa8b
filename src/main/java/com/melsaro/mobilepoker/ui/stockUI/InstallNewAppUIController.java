/*
 * Shows a dialog that offers a downloaded APK to the system installer and tracks whether the user
 * put it off. shouldShowDialog is true only after enableDialog and while no postponement is
 * recorded; showInstallFinishedDialog does not check it itself. The postponed flag is written in
 * onSaveInstanceState and read back in initViews, so it outlives recreation. onStop dismisses any
 * open dialog so it does not outlive the activity's window.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.melsaro.mobilepoker.R;

import java.io.File;

/**
 * Offers a downloaded app update to the system installer. Once the user puts a non-forced offer
 * off with "later", the screen does not offer it again on its own, across rotations too.
 */
public class InstallNewAppUIController {
    private static final String TAG = InstallNewAppUIController.class.getSimpleName();
    private static final String INSTALL_POSTPONED = TAG + "_postponed";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * False until enableDialog is called; it is not saved, so a new instance needs the call again.
     */
    private boolean dialogEnabled = false;
    private boolean postponed = false;
    /**
     * The dialog now on screen, if any; it is cleared only in onStop.
     */
    private AlertDialog dialog;

    public void enableDialog() {
        dialogEnabled = true;
    }

    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            postponed = savedInstanceState.getBoolean(INSTALL_POSTPONED, false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(INSTALL_POSTPONED, postponed);
    }

    public void onStop(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean shouldShowDialog() {
        return dialogEnabled && !postponed;
    }

    public void showInstallFinishedDialog(Activity activity, String path, Uri uri, boolean force) {
        // Nothing is offered without a path, when the file at that path does not exist, or when
        // the activity is finishing.
        if (path == null || !new File(path).exists() || activity.isFinishing()) {
            return;
        }
        // A second call while the dialog is up is ignored, so repeated calls do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.install_update_title)
                .setMessage(R.string.install_update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.install, (d, which) -> install(activity, uri));
        if (!force) {
            builder.setNegativeButton(R.string.later, (d, which) -> postponed = true);
        }
        dialog = builder.show();
    }

    private void install(Activity activity, Uri uri) {
        // The read grant lets the installer open the content URI, and NEW_TASK starts the
        // installer in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No installer for " + uri, e);
        }
    }
}
