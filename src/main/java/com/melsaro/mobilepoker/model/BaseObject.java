package com.melsaro.mobilepoker.model;

/**
 * Base of the data that local requests carry between the screens and the service.
 */
public abstract class BaseObject {
}
