/*
 * Lets the player pick an avatar from the server's numbered images. createControllers chooses the
 * landscape or portrait view controller. initControllers hands that controller the server's HTTP
 * address and a list of relative image paths built from the skin's avatar count. The
 * uploaded-avatar callback closes the screen.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.model.AvatarImage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.controlers.ServerAvatarCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's avatars, "avatars/1.png" to "avatars/n.png" under its HTTP address, n being the
 * skin's avatar count. A tap uploads the avatar as the player's; the screen closes when the server
 * has taken it.
 */
public class PickServerAvatarActivity extends StockActivity implements ServerAvatarCallback {
    /**
     * Holds the Null controller until createControllers replaces it with one chosen by
     * orientation.
     */
    private PickServerAvatarViewController pickServerAvatarViewController = new PickServerAvatarViewController.Null();

    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        pickServerAvatarViewController = screenOrientation.isAnyLandscape()
                ? new LandscapePickServerAvatarViewController()
                : new PortraitPickServerAvatarViewController();
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        // The avatar paths built below are relative; the controller gets the server's HTTP address
        // here.
        pickServerAvatarViewController.init(this, pokerData.getServerConfigData().getServerHttp());

        List<AvatarImage> avatars = new ArrayList<>();
        // Numbers start at 1 and include the count: a count of 3 gives avatars/1.png,
        // avatars/2.png and avatars/3.png, and a count of 0 gives an empty list.
        for (int number = 1; number <= pokerData.getSettings().getSkinSettingsData().avatarCount; number++) {
            avatars.add(new AvatarImage("avatars/" + number + ".png"));
        }
        pickServerAvatarViewController.updateData(avatars);
    }

    @Override
    public void onAvatarUploaded(AvatarUploadData avatarUploadData) {
        // Any upload reported through this callback closes the screen; the upload data itself is
        // not read.
        finish();
    }

    @Override
    protected String getPokerTitle() {
        return getString(R.string.pick_from_server);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.pick_server_avatar_layout;
    }
}
