package com.melsaro.mobilepoker.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.melsaro.mobilepoker.downloader.PokerDownloadManger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.CRC32;

/**
 * The app's resources with the active downloaded theme laid over them: a drawable or sound whose
 * file is in the theme's folder (named like the resource, e.g. sign_up_bg.png, click.mp3) wins over
 * the app's own, and the skin's button colours win over the colour resources of the same name.
 * The active theme's name is kept in preferences; null is the default theme (no folder).
 */
public class ThemeManager extends Resources {
    private static final String TAG = ThemeManager.class.getSimpleName();
    private static final String PREFS_NAME = "theme_prefs";
    private static final String THEME_ID = "theme_id";
    private static final String PROMOTED = "promoted_";
    private static final String VERSION = "version_";
    private static final String CHECKSUM = "checksum_";
    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", ".webp"};

    /** Colour resource name -> colour, shared by every screen once the settings have come. */
    private static final Map<String, Integer> buttonColors = new HashMap<>();

    private final Context context;
    private final Configuration sourceConfiguration;
    private final String packageName;
    private String themeId;
    private final Map<String, Drawable.ConstantState> themeDrawables = new HashMap<>();

    private ThemeManager(Context context, DisplayMetrics metrics, Configuration configuration, String themeId) {
        super(context.getAssets(), metrics, configuration);
        this.context = context;
        this.sourceConfiguration = new Configuration(configuration);
        this.packageName = context.getPackageName();
        this.themeId = themeId;
        useAppClassLoader();
    }

    /**
     * Drawables named by class in XML (a progress bar's, say) are loaded with the Resources' class
     * loader. The public constructor leaves the system one, which under Robolectric is not the one
     * that loaded the framework, so those drawables would fail there; on a device this changes
     * nothing, and where the field cannot be reached it stays as it was.
     */
    private void useAppClassLoader() {
        try {
            Field field = Resources.class.getDeclaredField("mClassLoader");
            field.setAccessible(true);
            field.set(this, ThemeManager.class.getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Left as it was.
        }
    }

    /**
     * Returns the previous instance while the active theme and the configuration are unchanged.
     */
    public static ThemeManager getThemeManager(Context context, Configuration configuration,
                                               DisplayMetrics metrics, ThemeManager previous) {
        // The application context: an activity's getAssets() would ask its getResources() again.
        Context appContext = context.getApplicationContext();
        String themeId = getPreferences(appContext).getString(THEME_ID, null);
        if (previous != null && Objects.equals(previous.themeId, themeId)
                && previous.sourceConfiguration.equals(configuration)) {
            return previous;
        }
        return new ThemeManager(appContext, metrics, configuration, themeId);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getThemeId() {
        return themeId;
    }

    public void saveThemeId(String themeName) {
        getPreferences(context).edit().putString(THEME_ID, themeName).apply();
        themeId = themeName;
        themeDrawables.clear();
    }

    public void resetToDefaultTheme() {
        saveThemeId(null);
    }

    /**
     * Button colours from the settings, as colour resource name to "#RRGGBB"; values that do not
     * parse are skipped.
     */
    public void initCache(Map<String, String> colors) {
        synchronized (buttonColors) {
            buttonColors.clear();
            if (colors == null) {
                return;
            }
            for (Map.Entry<String, String> entry : colors.entrySet()) {
                try {
                    buttonColors.put(entry.getKey(), Color.parseColor(entry.getValue()));
                } catch (IllegalArgumentException | NullPointerException e) {
                    Log.w(TAG, "Bad colour for " + entry.getKey() + ": " + entry.getValue());
                }
            }
        }
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        synchronized (buttonColors) {
            if (!buttonColors.isEmpty()) {
                Integer color = buttonColors.get(getResourceEntryName(id));
                if (color != null) {
                    return color;
                }
            }
        }
        return super.getColor(id, theme);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        if (themeId != null) {
            Drawable drawable = getThemeDrawable(getResourceEntryName(id));
            if (drawable != null) {
                return drawable;
            }
        }
        return super.getDrawable(id, theme);
    }

    /**
     * The app's own drawable, whatever the theme.
     */
    public Drawable getStockDrawable(int id, Theme theme) {
        return super.getDrawable(id, theme);
    }

    /**
     * A drawable looked up by name: the theme's file, else the app's drawable; null if neither has
     * it.
     */
    public Drawable getDrawable(String name) {
        Drawable drawable = getThemeDrawable(name);
        if (drawable != null) {
            return drawable;
        }
        int id = getIdentifier(name, "drawable", packageName);
        return id != 0 ? super.getDrawable(id, null) : null;
    }

    private Drawable getThemeDrawable(String name) {
        if (themeId == null) {
            return null;
        }
        Drawable.ConstantState state = themeDrawables.get(name);
        if (state == null) {
            for (String extension : IMAGE_EXTENSIONS) {
                File file = new File(getThemeFolder(themeId), name + extension);
                Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                if (bitmap != null) {
                    state = new BitmapDrawable(this, bitmap).getConstantState();
                    themeDrawables.put(name, state);
                    break;
                }
            }
        }
        return state != null ? state.newDrawable(this) : null;
    }

    /**
     * The active theme's file for a sound such as "click.mp3", or null when the theme has none.
     */
    public String getThemeSoundPath(String soundPath) {
        if (themeId == null || soundPath == null) {
            return null;
        }
        File file = new File(getThemeFolder(themeId), soundPath);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public void themePromoted(String themeName, boolean promoted) {
        getPreferences(context).edit().putBoolean(PROMOTED + themeName, promoted).apply();
    }

    public boolean themeAlreadyPromoted(String themeName) {
        return getPreferences(context).getBoolean(PROMOTED + themeName, false);
    }

    public File getThemeFolder(String themeName) {
        return new File(new FileManager().getBasePath(context)
                + PokerDownloadManger.FolderType.THEMES.getFolderName(), themeName);
    }

    /**
     * Where a theme's downloaded archive is kept until it is installed.
     */
    public File getArchiveFile(String archiveUrl) {
        return new File(new FileManager().getBasePath(context)
                + PokerDownloadManger.FolderType.THEMES.getFolderName(), Uri.parse(archiveUrl).getLastPathSegment());
    }

    public boolean isThemeDownloaded(String archiveUrl) {
        return archiveUrl != null && getArchiveFile(archiveUrl).exists();
    }

    public boolean isThemeInstalled(String themeName) {
        return getThemeFolder(themeName).isDirectory() && getPreferences(context).contains(VERSION + themeName);
    }

    public boolean shouldUpdateTheme(String themeName, int version) {
        return getPreferences(context).getInt(VERSION + themeName, 0) < version;
    }

    /**
     * Records a theme that has just been unpacked into its folder: its version, and the checksum
     * that checkChecksum compares with later.
     */
    public void saveThemeInstalled(String themeName, int version) {
        getPreferences(context).edit()
                .putInt(VERSION + themeName, version)
                .putLong(CHECKSUM + themeName, computeChecksum(getThemeFolder(themeName)))
                .apply();
    }

    /**
     * False when the theme's folder is missing, was never recorded, or has changed since it was.
     */
    public boolean checkChecksum(String themeName) {
        File folder = getThemeFolder(themeName);
        SharedPreferences preferences = getPreferences(context);
        return folder.isDirectory() && preferences.contains(CHECKSUM + themeName)
                && preferences.getLong(CHECKSUM + themeName, 0) == computeChecksum(folder);
    }

    private static long computeChecksum(File folder) {
        CRC32 crc = new CRC32();
        update(crc, folder, "");
        return crc.getValue();
    }

    private static void update(CRC32 crc, File folder, String relativePath) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        byte[] buffer = new byte[8192];
        for (File file : files) {
            String path = relativePath + "/" + file.getName();
            crc.update(path.getBytes());
            if (file.isDirectory()) {
                update(crc, file, path);
                continue;
            }
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    crc.update(buffer, 0, read);
                }
            } catch (IOException e) {
                crc.update(-1);
            }
        }
    }
}
