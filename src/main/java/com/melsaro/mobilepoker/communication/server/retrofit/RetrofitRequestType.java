/*
 * Tags each kind of Retrofit request; each request class passes one to its base constructor.
 */
package com.melsaro.mobilepoker.communication.server.retrofit;

public enum RetrofitRequestType {

    VERIFY_GOOGLE_PAY,
    GAME_TOKEN,
    GAME_SETTINGS,
    GET_SECURITY_CODE,
    RESET_PASSWORD_WITH_SECURITY_CODE
}
