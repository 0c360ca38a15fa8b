package com.melsaro.mobilepoker.installers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;

import java.io.File;

/**
 * Downloads the app update APK named by AppUpdateData's URL with a plain HTTP download and hands
 * the finished file to the system installer through the app's FileProvider. The URL of the update
 * being downloaded is kept, so another screen (or a later start) resumes it.
 */
public class AppUpdateManager implements PokerDownloadManger.Listener {
    private static final String PREFS_NAME = "app_update_prefs";
    private static final String UPDATE_URL = "update_url";
    private static final String APK_NAME = "update.apk";

    private final AppUpdateCallback callback;
    private final boolean force;
    private String url;
    private boolean background;

    public AppUpdateManager(Activity activity, AppUpdateCallback callback, boolean force) {
        this.callback = callback;
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isAppDownloaded(Context context) {
        return getApkFile(context).exists();
    }

    /**
     * Goes on with the update already started for this URL: a finished download is offered for
     * install at once, a partial one continues. False when no download of this URL was started.
     */
    public boolean resumeInstall(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.equals(getPreferences(context).getString(UPDATE_URL, null))) {
            return false;
        }
        this.url = url;
        boolean downloaded = isAppDownloaded(context);
        if (callback instanceof InstallerCallback) {
            ((InstallerCallback) callback).onInstallResume(url, downloaded);
        }
        if (downloaded) {
            onFinished(getApkFile(context));
        } else {
            PokerDownloadManger.download(url, getApkFile(context), this);
        }
        return true;
    }

    /**
     * Downloads the update from the start; in the background no progress is reported.
     */
    public void startInstall(Context context, String url, boolean background) {
        this.url = url;
        this.background = background;
        File apk = getApkFile(context);
        if (!PokerDownloadManger.isRunning(apk)) {
            apk.delete();
            PokerDownloadManger.getPartFile(apk).delete();
        }
        getPreferences(context).edit().putString(UPDATE_URL, url).apply();
        PokerDownloadManger.download(url, apk, this);
    }

    /**
     * Removes a downloaded APK that this app cannot use: unreadable, or not newer than itself
     * (e.g. the update that is installed by now).
     */
    public void cleanUp(Context context) {
        File apk = getApkFile(context);
        if (apk.exists() && !isNewerThanInstalled(context, apk)) {
            apk.delete();
            getPreferences(context).edit().remove(UPDATE_URL).apply();
        }
    }

    /**
     * Stops this manager's download (its part stays for resumeInstall).
     */
    public void onStop(Context context) {
        if (PokerDownloadManger.cancel(getApkFile(context), this) && callback instanceof InstallerCallback) {
            ((InstallerCallback) callback).onInstallCanceled(url);
        }
    }

    public String getFilePathForDownloadedFile(Context context) {
        return getApkFile(context).getAbsolutePath();
    }

    public Uri getUriForDownloadedFile(Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getApkFile(context));
    }

    @Override
    public void onProgress(int percent) {
        if (!background && callback instanceof InstallerCallback) {
            ((InstallerCallback) callback).onInstallProgress(url, percent, InstallerPhase.DOWNLOAD);
        }
    }

    @Override
    public void onFinished(File file) {
        if (callback instanceof InstallerCallback) {
            ((InstallerCallback) callback).onInstallFinished(url);
        } else {
            callback.onDownloadComplete(force);
        }
    }

    @Override
    public void onError(Exception e) {
        if (callback instanceof InstallerCallback) {
            ((InstallerCallback) callback).onInstallError(url, e);
        }
    }

    private static File getApkFile(Context context) {
        return new File(new FileManager().getBasePath(context)
                + PokerDownloadManger.FolderType.APP_UPDATE.getFolderName(), APK_NAME);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static boolean isNewerThanInstalled(Context context, File apk) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo archive = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = packageManager.getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? archive.getLongVersionCode() > installed.getLongVersionCode()
                    : archive.versionCode > installed.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
