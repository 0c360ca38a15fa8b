/*
 * Manages one switch for the four-colour deck. Its starting state is read from PokerUtil, and each
 * change is stored there before two local messages go to the service: one to cache the
 * customisations again and one announcing the new value. The service's answer arrives through
 * CustomizeSkinCallback and shows a saved toast.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.os.Bundle;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCacheCustomizationRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.CustomizeSkinCallback;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * The player's skin choices, kept on the device (PokerUtil) where the lobby's cards read them and
 * the service caches them for the table, and announced to the open screens through the service.
 */
public class CustomizeSkinActivity extends StockActivity implements CustomizeSkinCallback {

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
        super.initActivityViews(screenOrientation, savedInstanceState);

        PokerSwitch fourColorDeck = findViewById(R.id.four_color_deck_switch);
        // Set before the listener is attached, so restoring the stored state sends no messages.
        fourColorDeck.setChecked(PokerUtil.getFourColorDeck(this));
        fourColorDeck.setOnCheckedChangeListener((button, checked) -> {
            // Stored first, so the cache request that follows reads the new value.
            PokerUtil.putFourColorDeck(this, checked);
            sendLocalMessage(LocalCacheCustomizationRequest.create());
            // The checked state travels in the request itself.
            sendLocalMessage(LocalCustomizeSkinRequest.create(checked));
        });
    }

    @Override
    public void onSkinCustomized(LocalCustomizeSkinData data) {
        Toast.makeText(this, R.string.customize_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.customize_skin);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.customize_skin_layout;
    }
}
