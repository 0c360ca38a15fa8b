/*
 * Chooses which translation of a server text to show. The language code is read once from shared
 * preferences when a controller is built, and getStringTranslation matches it against each
 * translation. Null returns null for every text until the service connects. Preferences holds the
 * saved code, which LanguageViewController writes.
 */
package com.melsaro.mobilepoker.ui.login;

import android.content.Context;

import com.melsaro.mobilepoker.communication.server.messages.data.TranslatableData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Picks, from a server text given in several languages, the one in the user's language (saved in
 * Preferences); the first one when that language is missing.
 */
public class LanguageController {
    private final String languageCode;

    public LanguageController(StockActivity activity) {
        // With no saved code the field is null, which no translation matches, so the first
        // translation is used.
        this(Preferences.getLanguageCode(activity, null));
    }

    private LanguageController(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getStringTranslation(TranslatableData[] translations) {
        // Null or empty input yields null rather than a text.
        if (translations == null || translations.length == 0) {
            return null;
        }
        // The first translation whose language equals the code, ignoring case, is used; for
        // example, code "FR" matches "fr". Entries without a language are skipped.
        for (TranslatableData translation : translations) {
            if (translation.getLanguage() != null && translation.getLanguage().equalsIgnoreCase(languageCode)) {
                return translation.getText();
            }
        }
        return translations[0].getText();
    }

    /**
     * Translates nothing until the service has connected.
     */
    public static class Null extends LanguageController {
        public Null() {
            super((String) null);
        }

        @Override
        public String getStringTranslation(TranslatableData[] translations) {
            return null;
        }
    }

    public static class Preferences {
        private static final String PREFS_NAME = "language_prefs";
        private static final String LANGUAGE_CODE = "language_code";

        public static String getLanguageCode(Context context, String defaultCode) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LANGUAGE_CODE, defaultCode);
        }

        public static void saveLanguageCode(Context context, String languageCode) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(LANGUAGE_CODE, languageCode).apply();
        }
    }
}
