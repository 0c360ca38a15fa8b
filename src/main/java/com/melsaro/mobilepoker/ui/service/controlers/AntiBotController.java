package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * The anti-bot question is kept by the store (PokerDataController); no screen asks it yet.
 */
public class AntiBotController extends DefaultController<Callback> {
}
