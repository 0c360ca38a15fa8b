package com.melsaro.mobilepoker.ui.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a screen's R.id.pager. Each page has an id of its own (e.g. a TableType value), so
 * code asks for a page by id whatever its position; the settings decide which pages there are.
 */
public abstract class SectionPagerAdapter extends FragmentPagerAdapter {
    private final List<Integer> pageIds = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Called on each service connection: adds (addSection) the pages these settings allow, in
     * order.
     */
    protected abstract void createSections(Context context, SettingsData settings, int defaultCurrencyId,
                                           ScreenOrientation orientation);

    protected abstract Fragment createFragment(int pageId);

    protected void addSection(int pageId, String title) {
        pageIds.add(pageId);
        titles.add(title);
    }

    void init(Context context, SettingsData settings, int defaultCurrencyId, ScreenOrientation orientation) {
        pageIds.clear();
        titles.clear();
        createSections(context, settings, defaultCurrencyId, orientation);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(pageIds.get(position));
    }

    @Override
    public long getItemId(int position) {
        return pageIds.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public int getPageId(int position) {
        return position >= 0 && position < pageIds.size() ? pageIds.get(position) : -1;
    }

    public int getPagePosition(int pageId) {
        return pageIds.indexOf(pageId);
    }
}
