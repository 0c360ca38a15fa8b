/*
 * Stops the hosting Android service when the kill-service event reaches this controller. It
 * removes the foreground notification first and then stops the service.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.app.Service;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;

public class KillServiceController extends DefaultController<Callback> {

    private final Service service;

    public KillServiceController(Service service) {
        this.service = service;
    }

    @Override
    protected void handleKillService() {
        // Passing true also removes the foreground notification.
        service.stopForeground(true);
        service.stopSelf();
    }
}
