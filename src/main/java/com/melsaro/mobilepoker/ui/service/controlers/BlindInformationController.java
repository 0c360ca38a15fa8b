package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * Tournament blind levels (BlindInformation). Nothing handles them and no screen shows the level: ServerMsg BLIND_LEVEL only
 * makes the table redraw what it already shows (TableController), since the table has no view for the level.
 */
public class BlindInformationController extends DefaultController<Callback> {
}
