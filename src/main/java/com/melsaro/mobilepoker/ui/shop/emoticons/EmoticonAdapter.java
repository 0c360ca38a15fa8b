/*
 * Defines the two pages of the emoticon shop pager, ALL and OWNED. createSections registers both
 * with localized titles and ignores the settings, currency and orientation it is given. For each
 * page id, createFragment builds a page of GIF emoticons that is owned-only when the id is OWNED.
 * ChatBubbleAdapter reuses these sections and overrides only the fragment.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

/**
 * The emoticon shop's pages: every emoticon, and the ones the player owns.
 */
public class EmoticonAdapter extends SectionPagerAdapter {
    /**
     * Page ids given to addSection and passed back to createFragment; any id other than OWNED
     * yields the full list.
     */
    public static final int ALL = 0;
    public static final int OWNED = 1;

    public EmoticonAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected void createSections(Context context, SettingsData settings, int defaultCurrencyId, ScreenOrientation orientation) {
        addSection(ALL, context.getString(R.string.all));
        addSection(OWNED, context.getString(R.string.shop_owned));
    }

    @Override
    protected Fragment createFragment(int pageId) {
        return EmoticonsFragment.create(true, pageId == OWNED);
    }
}
