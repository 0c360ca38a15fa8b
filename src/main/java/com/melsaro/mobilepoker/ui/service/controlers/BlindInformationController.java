package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * Tournament blind levels (BlindInformation). No screen takes them yet: the table shows the level through its own redraw on ServerMsg BLIND_LEVEL (TableController).
 */
public class BlindInformationController extends DefaultController<Callback> {
}
