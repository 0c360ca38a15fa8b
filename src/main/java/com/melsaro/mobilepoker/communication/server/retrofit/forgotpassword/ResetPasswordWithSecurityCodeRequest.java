/*
 * Builds the second password-reset step as a request object that is also its own JSON body.
 * makeCall passes this instance to resetPasswordWithSecurityCode, so the email, securityCode and
 * password fields become the posted keys. The service class and request type sit in base-class
 * fields marked @JsonIgnore. Instances come only from getInstance, and all three values are final.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.forgotpassword;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Sets a new password with the security code the server mailed. The request itself is the HTTP
 * body; the base class's fields are left out of it.
 */
public class ResetPasswordWithSecurityCodeRequest
        extends RetrofitMessageRequest<ForgotPasswordApiService, ForgotPasswordResponse> {

    @JsonProperty("email")
    private final String email;

    @JsonProperty("securityCode")
    private final String securityCode;

    @JsonProperty("password")
    private final String password;

    private ResetPasswordWithSecurityCodeRequest(String email, String securityCode, String password) {
        super(ForgotPasswordApiService.class, RetrofitRequestType.RESET_PASSWORD_WITH_SECURITY_CODE);
        this.email = email;
        this.securityCode = securityCode;
        this.password = password;
    }

    public static ResetPasswordWithSecurityCodeRequest getInstance(String email, String securityCode, String password) {
        return new ResetPasswordWithSecurityCodeRequest(email, securityCode, password);
    }

    @Override
    public Call<ForgotPasswordResponse> makeCall(ForgotPasswordApiService service) {
        // Passing this instead of a separate body class is why the fields carry @JsonProperty
        // names; renaming a key changes what the server receives.
        return service.resetPasswordWithSecurityCode(this);
    }
}
