package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The two steps of a password reset: mail a security code, then set a new password with it. Paths
 * are relative to the server's HTTP base.
 */
public interface ForgotPasswordApiService {

    @POST("api/forgotPassword/securityCode")
    Call<ForgotPasswordResponse> requestSecurityCode(@Body RequestSecurityCodeRequestData data);

    @POST("api/forgotPassword/reset")
    Call<ForgotPasswordResponse> resetPasswordWithSecurityCode(@Body ResetPasswordWithSecurityCodeRequest request);
}
