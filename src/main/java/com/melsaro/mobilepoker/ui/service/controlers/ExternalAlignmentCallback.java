package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Shows or hides the external alignment entry and opens its page.
 */
public interface ExternalAlignmentCallback extends Callback {
    void onExternalAlignment(boolean visible);

    void openExternalAlignmentUrl(String url);
}
