package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * Swipe between tables: the table screen's GestureController handles the gesture and keeps its setting.
 */
public class TableGestureController extends DefaultController<Callback> {
}
