/*
 * Builds a form of label and multiplier inputs for twelve presets, four groups of three, filled
 * from the current CustomizedSettingsData turned into a JSON tree. Each input is tagged with its
 * JSON key, for example preFlopNlButton2multiplier, and save reads the inputs back by tag,
 * rebuilds the tree and converts it to CustomizedSettingsData. The result goes into shared
 * preferences under PokerDataImpl's name and key, and then a LocalCacheCustomizationRequest has
 * the service cache it again. initActivityViews must find the container before initControllers
 * fills it.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCacheCustomizationRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.JsonUtil;

/**
 * Edits the label and multiplier of the twelve bet presets of the table's command panel. Save keeps
 * them where PokerDataImpl reads them and has the service cache them again, so tables use them.
 */
public class CustomizeButtonsActivity extends StockActivity {
    /** CustomizedSettingsData's keys without the button number, in the order they are shown. */
    private static final String[] GROUPS = {"preFlopButton", "preFlopNlButton", "postFlopButton", "postFlopNlButton"};
    private static final String LABEL = "label";
    private static final String MULTIPLIER = "multiplier";

    /**
     * Holds the header and input rows; a non-empty container marks the form as already built.
     */
    private LinearLayout container;

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        container = findViewById(R.id.buttons_container);
        findViewById(R.id.saveButton).setOnClickListener(v -> save());
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // Built on the first connection only, so a reconnection keeps what is being typed.
        if (container.getChildCount() > 0) {
            return;
        }
        JsonNode presets = JsonUtil.toNode(pokerData.getCustomizedSettingsData());
        for (String group : GROUPS) {
            // Groups starting with "pre" get the pre-flop title and the rest get post-flop; groups
            // containing "Nl" wrap that title in the no-limit string.
            String title = getString(group.startsWith("pre") ? R.string.buttons_pre_flop : R.string.buttons_post_flop);
            PokerTextView header = new PokerTextView(this);
            header.setTextAppearance(R.style.LobbyText_Title);
            header.setText(group.contains("Nl") ? getString(R.string.buttons_no_limit, title) : title);
            container.addView(header);
            for (int number = 1; number <= 3; number++) {
                // path returns a missing node rather than null, so an absent preset gives empty
                // inputs instead of failing.
                JsonNode preset = presets.path(group + number);
                LinearLayout row = new LinearLayout(this);
                // The tag joins group, number and field, for example postFlopButton3label; save
                // and getText look inputs up by the same string.
                row.addView(createInput(group + number + LABEL, R.string.button_label_hint,
                        preset.path(LABEL).asText(""), InputType.TYPE_CLASS_TEXT));
                // Number keyboard that allows a decimal point and a minus sign, since a negative
                // multiplier is valid and means all-in.
                row.addView(createInput(group + number + MULTIPLIER, R.string.button_multiplier_hint,
                        preset.path(MULTIPLIER).asText(), InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED));
                container.addView(row);
            }
        }
    }

    private View createInput(String tag, int hint, String text, int inputType) {
        PokerEditText input = new PokerEditText(this);
        // Width 0 with weight 1 splits the row equally between the label and the multiplier.
        input.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        input.setTag(tag);
        input.setHint(hint);
        input.setInputType(inputType);
        input.setText(text);
        return input;
    }

    private void save() {
        ObjectMapper mapper = JsonUtil.getMapper();
        ObjectNode presets = mapper.createObjectNode();
        for (String group : GROUPS) {
            for (int number = 1; number <= 3; number++) {
                // Trimmed text of each input; an empty label is stored as JSON null below.
                String label = getText(group + number + LABEL);
                double multiplier;
                try {
                    // Empty or non-numeric text, such as "1,5", throws here, and the whole save
                    // stops before anything is stored.
                    multiplier = Double.parseDouble(getText(group + number + MULTIPLIER));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, R.string.buttons_bad_multiplier, Toast.LENGTH_LONG).show();
                    return;
                }
                // Without a label the table names the button by its multiplier.
                presets.putObject(group + number)
                        .put(LABEL, label.isEmpty() ? null : label)
                        .put(MULTIPLIER, multiplier);
            }
        }
        try {
            // The round trip through CustomizedSettingsData stores the JSON in the class's own
            // field form.
            String json = JsonUtil.toJson(mapper.convertValue(presets, CustomizedSettingsData.class));
            // apply updates the preferences in memory at once and writes them to disk in the
            // background.
            getSharedPreferences(PokerDataImpl.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString(PokerDataImpl.CUSTOMIZED_SETTINGS_KEY, json).apply();
        } catch (JsonProcessingException e) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        // Sent only after a successful store, because each failure above returns first.
        sendLocalMessage(LocalCacheCustomizationRequest.create());
        Toast.makeText(this, R.string.customize_saved, Toast.LENGTH_SHORT).show();
    }

    private String getText(String tag) {
        // Assumes every tag exists in the container; the inputs are built for exactly the keys
        // that save asks for.
        return ((PokerEditText) container.findViewWithTag(tag)).getText().toString().trim();
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.customize_buttons);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.customize_buttons_layout;
    }
}
