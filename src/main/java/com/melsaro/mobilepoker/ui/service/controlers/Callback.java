package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Marks what a screen registers with the service; each controller calls the ones of its type.
 */
public interface Callback {
}
