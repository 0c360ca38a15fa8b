package com.melsaro.mobilepoker.ui.recentTableBar;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

/**
 * The user's open tables, for the recent-tables bar.
 */
public interface RecentTableBarCallback extends Callback {
    void updateRecentBar(List<RecentTablesData> recentTablesDataList);
}
