/*
 * Three states of the user's session: logged in, logged out, or a login still underway.
 */
package com.melsaro.mobilepoker.ui.service.data;

public enum LoginStatus {
    LOGIN_STATUS_LOGGED_IN, LOGIN_STATUS_LOGGED_OUT, LOGIN_STATUS_IN_PROGRESS
}
