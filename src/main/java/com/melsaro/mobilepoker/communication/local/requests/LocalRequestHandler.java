/*
 * Routes each local request to the controllers handed over by init.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

public interface LocalRequestHandler {

    void init(List<ActionController> actionControllers);

    void handleRequest(LocalMessageRequest request);
}
