package com.melsaro.mobilepoker.ui.service.controlers;


/**
 * The ring buy-in dialog sends its request itself (BuyChipsDialog); nothing of it comes back through the service.
 */
public class RingDialogController extends DefaultController<Callback> {
}
