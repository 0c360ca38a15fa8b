/*
 * Hands the adapter the current settings so it rebuilds its pages, then attaches it to the
 * screen's pager. Page id and position lookups go through the adapter and give -1 before init. The
 * Null subclass skips init, so its lookups always give -1.
 */
package com.melsaro.mobilepoker.ui.common;

import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

/**
 * Fills the screen's R.id.pager with the adapter's pages for the current settings.
 */
public class SectionPagerUIController {
    private SectionPagerAdapter adapter;

    public void init(SectionPagerAdapter adapter, StockActivity activity, SettingsData settings, int defaultCurrencyId,
                     ScreenOrientation orientation) {
        this.adapter = adapter;
        adapter.init(activity, settings, defaultCurrencyId, orientation);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Setting the same adapter again is skipped, because the adapter's own
        // notifyDataSetChanged in init already refreshes an attached pager. A layout without
        // R.id.pager leaves the adapter unattached.
        if (pager != null && pager.getAdapter() != adapter) {
            pager.setAdapter(adapter);
        }
    }

    public int getPageId(int position) {
        return adapter != null ? adapter.getPageId(position) : -1;
    }

    public int getPagePosition(int pageId) {
        return adapter != null ? adapter.getPagePosition(pageId) : -1;
    }

    public static class Null extends SectionPagerUIController {
        @Override
        public void init(SectionPagerAdapter adapter, StockActivity activity, SettingsData settings, int defaultCurrencyId,
                         ScreenOrientation orientation) {
        }
    }
}
