package com.melsaro.mobilepoker.ui.service.controlers;

import android.app.Service;

import com.melsaro.mobilepoker.notification.NotificationController;

/**
 * Quitting the app: its notifications go and every screen closes its task. The service stops
 * itself after this (KillServiceController).
 */
public class KillAppController extends DefaultController<KillAppCallback> {

    private final Service service;

    public KillAppController(Service service) {
        this.service = service;
    }

    @Override
    protected void handleKillApplication() {
        NotificationController.getInstance(service).clearAllNotifications(service);
        dispatchData(KillAppCallback::onKillApplication);
    }
}
