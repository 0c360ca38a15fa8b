package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * Casinos are listed from the store (CasinosInfo, PokerDataController); no casino login reply is read.
 */
public class CasinoController extends DefaultController<Callback> {
}
