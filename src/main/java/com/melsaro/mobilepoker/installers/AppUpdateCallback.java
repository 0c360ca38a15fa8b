package com.melsaro.mobilepoker.installers;

/**
 * Told by AppUpdateManager when an app update it was downloading is complete.
 */
public interface AppUpdateCallback {
    void onDownloadComplete(boolean force);
}
