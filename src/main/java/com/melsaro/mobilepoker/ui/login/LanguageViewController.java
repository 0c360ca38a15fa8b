/*
 * Fills the login screen's language spinner from the skin's languages and hides it when fewer than
 * two are offered. The entry preselected is the one whose code matches the saved code or, with
 * none saved, the default language. Picking a different language saves its code through
 * LanguageController.Preferences and tells NotificationController.
 */
package com.melsaro.mobilepoker.ui.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.LanguageData;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen's language choice, shown when the skin offers more than one language. A new
 * choice is saved for LanguageController and renames the notification channels.
 */
public class LanguageViewController {

    public void init(View rootView, StockActivity activity, String defaultLanguage, List<LanguageData> languages) {
        Spinner spinner = rootView.findViewById(R.id.language_spinner);
        if (languages == null || languages.size() < 2) {
            spinner.setVisibility(View.GONE);
            return;
        }
        // If neither the saved nor the default code matches any language, the first entry stays
        // selected. With duplicate codes, the last match wins.
        String current = LanguageController.Preferences.getLanguageCode(activity, defaultLanguage);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < languages.size(); i++) {
            names.add(languages.get(i).getName());
            if (languages.get(i).getCode().equalsIgnoreCase(current)) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The listener is detached while the adapter and preselection are set, so those steps
        // cannot reach it. If the spinner later reports the preselected entry, the comparison with
        // the stored code makes that a no-op whenever that entry matched the current code.
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected, false);
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String code = languages.get(position).getCode();
                // Comparing against the stored code, with the default as fallback, skips saving
                // and channel renaming when the same language is picked again.
                if (!code.equalsIgnoreCase(LanguageController.Preferences.getLanguageCode(activity, defaultLanguage))) {
                    LanguageController.Preferences.saveLanguageCode(activity, code);
                    NotificationController.getInstance(activity).handleLanguageChange(activity);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
