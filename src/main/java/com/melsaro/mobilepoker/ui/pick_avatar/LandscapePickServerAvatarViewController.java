/*
 * Lays out the server avatar grid for landscape screens at six avatars per row, against four in
 * the portrait controller.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class LandscapePickServerAvatarViewController extends PickServerAvatarViewController {

    @Override
    protected LinearLayoutManager getLayoutManager(Context context) {
        return new GridLayoutManager(context, 6);
    }
}
