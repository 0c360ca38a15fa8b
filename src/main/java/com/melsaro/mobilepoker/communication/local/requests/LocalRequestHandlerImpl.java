/*
 * Keeps its own copy of the controller list and passes each request to every controller, in the
 * order given, with no filtering by request type.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every local request to every controller in list order.
 */
public class LocalRequestHandlerImpl implements LocalRequestHandler {

    private final List<ActionController> actionControllers = new ArrayList<>();

    @Override
    public void init(List<ActionController> actionControllers) {
        // Clearing first makes a repeated init replace the list instead of adding duplicates.
        this.actionControllers.clear();
        this.actionControllers.addAll(actionControllers);
    }

    @Override
    public void handleRequest(LocalMessageRequest request) {
        for (ActionController actionController : actionControllers) {
            actionController.handleLocalRequest(request);
        }
    }
}
