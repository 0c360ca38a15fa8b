/*
 * Runs each download on its own thread, keyed in a static map by the target's absolute path, so a
 * second call for the same file reuses the running task and only swaps its listener. The worker
 * streams into the part file and posts progress, finished or error through a main-looper Handler.
 * It removes its own map entry when done. cancel removes the entry and sets a flag the worker
 * checks between reads. Every access to the map is synchronized on the map.
 */
package com.melsaro.mobilepoker.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain HTTP downloads into the app's files, one at a time per target file in the whole process.
 * The bytes go to "target.part" first, so a stopped download resumes where it was (HTTP Range)
 * and the target itself appears only when it is complete. Listeners hear of it on the main thread.
 */
public class PokerDownloadManger {
    private static final String TAG = PokerDownloadManger.class.getSimpleName();
    private static final String PART = ".part";

    /**
     * Holds at most one Task per absolute target path, from download until finish or cancel.
     */
    private static final Map<String, Task> running = new HashMap<>();
    /**
     * Listener events are posted here, so they run on the UI thread although each Task runs on a
     * worker thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Subfolder names under the app's base path; AppUpdateManager builds the APK location from
     * APP_UPDATE.
     */
    public enum FolderType {
        THEMES("themes"),
        APP_UPDATE("update");

        private final String folderName;

        FolderType(String folderName) {
            this.folderName = folderName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    /**
     * Called only on the main thread; onProgress may come many times, then at most one of
     * onFinished or onError.
     */
    public interface Listener {
        void onProgress(int percent);

        void onFinished(File file);

        void onError(Exception e);
    }

    /**
     * Starts the download, or, when one to this target is already running, hands its events to
     * this listener from now on.
     */
    public static void download(String url, File target, Listener listener) {
        synchronized (running) {
            Task task = running.get(target.getAbsolutePath());
            // For an existing task only the listener changes, and url is ignored, so a different
            // URL for the same target does not start.
            if (task != null) {
                task.listener = listener;
                return;
            }
            task = new Task(url, target, listener);
            running.put(target.getAbsolutePath(), task);
            // The entry is stored inside the lock before the thread starts, so a second caller
            // cannot start a parallel thread for the same target.
            new Thread(task, TAG).start();
        }
    }

    /**
     * True from download until finish or cancel; a cancelled task counts as not running even while
     * its thread is still finishing a read.
     */
    public static boolean isRunning(File target) {
        synchronized (running) {
            return running.containsKey(target.getAbsolutePath());
        }
    }

    /**
     * Stops the download to this target if the given listener is the one hearing it (or the
     * listener is null); the part already written stays for a later resume.
     */
    public static boolean cancel(File target, Listener listener) {
        synchronized (running) {
            Task task = running.get(target.getAbsolutePath());
            // A listener that is not the current one cannot stop the task, so a caller whose
            // listener was replaced by a later download call leaves that download running.
            if (task == null || (listener != null && task.listener != listener)) {
                return false;
            }
            // The worker sees the volatile flag at its next loop check. The entry is removed at
            // once, so download may start a new task for the same target before this worker has
            // stopped.
            task.cancelled = true;
            running.remove(target.getAbsolutePath());
            return true;
        }
    }

    /**
     * The part file sits in the same folder with .part appended, so update.apk gets
     * update.apk.part.
     */
    public static File getPartFile(File target) {
        return new File(target.getAbsolutePath() + PART);
    }

    private static class Task implements Runnable {
        private final String url;
        private final File target;
        /**
         * Volatile because download swaps it from another thread while the worker and posted
         * events read it.
         */
        private volatile Listener listener;
        private volatile boolean cancelled;

        Task(String url, File target, Listener listener) {
            this.url = url;
            this.target = target;
            this.listener = listener;
        }

        @Override
        public void run() {
            File part = getPartFile(target);
            HttpURLConnection connection = null;
            try {
                target.getParentFile().mkdirs();
                // The resume point is the size of the part file: with 1000 bytes held, the request
                // asks for Range bytes=1000-.
                long done = part.exists() ? part.length() : 0;
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                // Any other status, such as 416 when the range starts past the end, goes to the
                // catch as an error.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                // A server that ignores Range sends the whole file again.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                // A 200 reply restarts the count from zero, and append false below truncates the
                // part file.
                if (!append) {
                    done = 0;
                }
                long length = connection.getContentLengthLong();
                // The content length covers only what is still sent, so the bytes already held are
                // added: 1000 held plus 3000 sent gives 4000. An unknown length (-1) makes total
                // -1.
                long total = length < 0 ? -1 : done + length;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part, append)) {
                    byte[] buffer = new byte[16384];
                    int read;
                    int lastPercent = -1;
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // With no known total the percent stays 0; otherwise 2500 of 4000 gives 62
                        // by integer division. An event is posted only when this whole number
                        // changes, not for every buffer.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(l -> l.onProgress(percent));
                        }
                    }
                }
                // After a cancel the part file stays as written for a later Range request, and no
                // event is posted.
                if (cancelled) {
                    return;
                }
                // If the rename below then fails, neither file sits at the target path and the
                // part is kept.
                if (target.exists()) {
                    target.delete();
                }
                if (!part.renameTo(target)) {
                    throw new IOException("Cannot move " + part + " to " + target);
                }
                // finish runs before the event is posted, so isRunning is already false when
                // onFinished runs.
                finish();
                post(l -> l.onFinished(target));
            } catch (Exception e) {
                Log.w(TAG, "Download failed: " + url, e);
                // A cancelled task reports no error; otherwise it leaves the map and the listener
                // hears of the exception.
                if (!cancelled) {
                    finish();
                    post(l -> l.onError(e));
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void finish() {
            synchronized (running) {
                // The entry is removed only while it still points to this task, so a newer task
                // started for the same path after a cancel keeps its entry.
                if (running.get(target.getAbsolutePath()) == this) {
                    running.remove(target.getAbsolutePath());
                }
            }
        }

        private void post(java.util.function.Consumer<Listener> event) {
            mainHandler.post(() -> {
                // Both checks run when the event executes, not when it was posted: a cancel in
                // between drops it, and a listener swapped in by download also receives events
                // queued before the swap.
                if (!cancelled && listener != null) {
                    event.accept(listener);
                }
            });
        }
    }
}
