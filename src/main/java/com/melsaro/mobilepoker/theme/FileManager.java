package com.melsaro.mobilepoker.theme;

import android.content.Context;

import java.io.File;

/**
 * Files the app downloads (themes, app updates) live under getBasePath, each kind in its folder.
 */
public class FileManager {

    /**
     * Ends with a separator, so a folder name can be appended directly.
     */
    public String getBasePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
