package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * Member preferences (MemberPreference) are kept by the store (PokerDataController); the screens read them when they open.
 */
public class PreferencesController extends DefaultController<Callback> {
}
