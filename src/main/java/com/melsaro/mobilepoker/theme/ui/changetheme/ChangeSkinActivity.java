/*
 * Hosts the skin-change screen and passes lifecycle and connection events to a
 * ChangeSkinUIController. The controller starts as a no-op Null instance, is replaced in
 * createControllers, and is filled in initControllers with the theme list, themes server and saved
 * theme id. Losing the connection or stopping the activity stops its installers. A restored
 * connection rebuilds the list through resume.
 */
package com.melsaro.mobilepoker.theme.ui.changetheme;

import android.view.MenuItem;

import androidx.annotation.LayoutRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

public class ChangeSkinActivity extends StockActivity {

    /**
     * The Null placeholder lets error and onStop be called before createControllers without null
     * checks.
     */
    private ChangeSkinUIController changeSkinUIController = new ChangeSkinUIController.Null();

    @Override
    public void createControllers(ScreenOrientation orientation) {
        super.createControllers(orientation);

        changeSkinUIController = new ChangeSkinUIController();
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData data) {
        super.initControllers(orientation, data);

        changeSkinUIController.init(this,
                data.getSettings().getThemes(),
                data.getServerConfigData().getThemesServer(),
                getResources().getThemeId(),
                orientation);
    }

    @Override
    public void error(ErrorType errorType, ErrorData errorData) {
        super.error(errorType, errorData);

        // On connection loss every running installer is stopped and the map is cleared. On
        // reconnection resume recreates the installers and resumes any pending download.
        if (errorType == ErrorType.CONNECTION_LOST_UI) {
            changeSkinUIController.onStop(this);
        } else if (errorType == ErrorType.CONNECTION_RETRIEVED_UI) {
            changeSkinUIController.resume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        changeSkinUIController.onStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar Up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected @LayoutRes
    int getLayout(ScreenOrientation orientation) {
        return R.layout.change_skin_layout;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.change_skin);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }
}
