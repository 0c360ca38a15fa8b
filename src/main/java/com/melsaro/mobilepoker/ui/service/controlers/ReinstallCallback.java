package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The server asks for a newer app; the first argument is its download URL.
 */
public interface ReinstallCallback extends Callback {
    void onReinstall(String url, boolean force);
}
