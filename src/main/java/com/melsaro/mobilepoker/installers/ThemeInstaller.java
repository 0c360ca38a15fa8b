package com.melsaro.mobilepoker.installers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.messages.data.PokerTheme;
import com.melsaro.mobilepoker.downloader.PokerDownloadManger;
import com.melsaro.mobilepoker.theme.FileManager;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Installs one theme: downloads its archive from the themes server into ThemeManager's archive
 * file, unpacks it into the theme's folder, records its version and removes the archive. Events go
 * to the InstallerCallback tagged with the theme's name. A download that was stopped keeps its part
 * file, so resumeInstall goes on from there.
 */
public class ThemeInstaller implements PokerDownloadManger.Listener {
    /** Last download progress per theme name, shared by the installers of every screen. */
    private static final Map<String, Integer> progresses = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ThemeManager themeManager;
    private final InstallerCallback callback;
    private PokerTheme theme;
    private boolean install;
    private volatile boolean stopped;

    public ThemeInstaller(Context context, ThemeManager themeManager, InstallerCallback callback) {
        this.themeManager = themeManager;
        this.callback = callback;
    }

    /**
     * Goes on with a download of this theme that was stopped or is still running; false when there
     * is none.
     */
    public boolean resumeInstall(Context context, PokerTheme theme, String serverUrl, boolean install) {
        this.theme = theme;
        this.install = install;
        File archive = getArchive();
        if (!PokerDownloadManger.isRunning(archive) && !PokerDownloadManger.getPartFile(archive).exists()) {
            return false;
        }
        stopped = false;
        callback.onInstallResume(theme.getName(), false);
        PokerDownloadManger.download(ImageUtil.getUrl(serverUrl, theme.getArchiveUrl()), archive, this);
        return true;
    }

    /**
     * A downloaded archive is unpacked at once, and an installed theme of this version whose files
     * are unchanged is not downloaded again.
     */
    public void startInstall(Context context, PokerTheme theme, String serverUrl, boolean install) {
        this.theme = theme;
        this.install = install;
        stopped = false;
        File archive = getArchive();
        if (archive.exists()) {
            onFinished(archive);
        } else if (themeManager.isThemeInstalled(theme.getName())
                && !themeManager.shouldUpdateTheme(theme.getName(), theme.getVersion())
                && themeManager.checkChecksum(theme.getName())) {
            callback.onInstallFinished(theme.getName());
        } else {
            PokerDownloadManger.download(ImageUtil.getUrl(serverUrl, theme.getArchiveUrl()), archive, this);
        }
    }

    public void cancelInstall(Context context, String themeName) {
        if (theme != null && PokerDownloadManger.cancel(getArchive(), this)) {
            progresses.remove(themeName);
            callback.onInstallCanceled(themeName);
        }
    }

    public int getProgress(Context context, String themeName) {
        Integer progress = progresses.get(themeName);
        return progress == null ? 0 : progress;
    }

    /**
     * Drops the part of a download that no longer runs.
     */
    public void cleanUp(Context context) {
        if (theme != null && !PokerDownloadManger.isRunning(getArchive())) {
            PokerDownloadManger.getPartFile(getArchive()).delete();
            progresses.remove(theme.getName());
        }
    }

    /**
     * Stops the download without telling the callback; its part stays for resumeInstall.
     */
    public void onStop(Context context) {
        stopped = true;
        if (theme != null) {
            PokerDownloadManger.cancel(getArchive(), this);
        }
    }

    @Override
    public void onProgress(int percent) {
        progresses.put(theme.getName(), percent);
        callback.onInstallProgress(theme.getName(), percent, InstallerPhase.DOWNLOAD);
    }

    @Override
    public void onFinished(File archive) {
        if (!install) {
            callback.onInstallFinished(theme.getName());
            return;
        }
        final PokerTheme installing = theme;
        new Thread(() -> {
            File folder = themeManager.getThemeFolder(installing.getName());
            try {
                unpack(archive, folder, installing.getName());
                archive.delete();
                themeManager.saveThemeInstalled(installing.getName(), installing.getVersion());
                post(() -> callback.onInstallFinished(installing.getName()));
            } catch (IOException e) {
                new FileManager().deleteFolder(folder.getAbsolutePath());
                archive.delete();
                post(() -> callback.onInstallError(installing.getName(), e));
            }
        }, ThemeInstaller.class.getSimpleName()).start();
    }

    @Override
    public void onError(Exception e) {
        callback.onInstallError(theme.getName(), e);
    }

    private void unpack(File archive, File folder, String themeName) throws IOException {
        new FileManager().deleteFolder(folder.getAbsolutePath());
        folder.mkdirs();
        try (ZipFile zip = new ZipFile(archive)) {
            int total = zip.size();
            int done = 0;
            byte[] buffer = new byte[16384];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(folder, entry.getName());
                // An entry may not leave the theme's folder.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                int percent = ++done * 100 / total;
                post(() -> callback.onInstallProgress(themeName, percent, InstallerPhase.INSTALL));
            }
        }
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (!stopped) {
                event.run();
            }
        });
    }

    private File getArchive() {
        return themeManager.getArchiveFile(theme.getArchiveUrl());
    }
}
