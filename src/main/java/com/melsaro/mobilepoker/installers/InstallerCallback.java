package com.melsaro.mobilepoker.installers;

/**
 * Step-by-step events of an install (an app update or a theme), each tagged with what is being
 * installed. An AppUpdateCallback too, so AppUpdateManager takes either kind: an InstallerCallback
 * hears onInstallFinished instead of onDownloadComplete.
 */
public interface InstallerCallback extends AppUpdateCallback {
    void onInstallResume(String tag, boolean alreadyDownloaded);

    void onInstallProgress(String tag, int progress, InstallerPhase phase);

    void onInstallCanceled(String tag);

    void onInstallError(String tag, Exception e);

    void onInstallFinished(String tag);

    @Override
    default void onDownloadComplete(boolean force) {
    }
}
