/*
 * Wraps an email address in a request that asks the forgot-password service for a security code.
 * getInstance is the only way to build one. The GET_SECURITY_CODE tag goes to the base class, and
 * makeCall passes the stored data to requestSecurityCode.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

public class GetSecurityCodeRequest
        extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {

    private final RequestSecurityCodeRequestData requestSecurityCodeRequestData;

    private GetSecurityCodeRequest(RequestSecurityCodeRequestData requestSecurityCodeRequestData) {
        super(ForgotPasswordApiService.class, RetrofitRequestType.GET_SECURITY_CODE);
        this.requestSecurityCodeRequestData = requestSecurityCodeRequestData;
    }

    public static GetSecurityCodeRequest getInstance(String email) {
        RequestSecurityCodeRequestData requestData = new RequestSecurityCodeRequestData();
        requestData.setEmail(email);

        return new GetSecurityCodeRequest(requestData);
    }

    /**
     * Only creates the Retrofit Call; nothing is sent until execute or enqueue is run on it.
     */
    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService service) {
        return service.requestSecurityCode(requestSecurityCodeRequestData);
    }
}
