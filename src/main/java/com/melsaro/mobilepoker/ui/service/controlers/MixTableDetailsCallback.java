package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Game rotation of a mixed table, and the change of variant at an open one.
 */
public interface MixTableDetailsCallback extends Callback {
    void onMixTableDetails(MixTableDetailsData details);

    void mixTableVariantUpdated(TableData tableData);
}
