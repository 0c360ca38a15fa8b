package com.melsaro.mobilepoker.communication.server.retrofit;

import com.fasterxml.jackson.annotation.JsonIgnore;

import retrofit2.Call;

/**
 * An HTTP request to the server's HTTP address: S is its Retrofit service, R the reply's body.
 */
public abstract class RetrofitMessageRequest<S, R> {

    @JsonIgnore
    private final Class<S> serviceClass;
    @JsonIgnore
    private final RetrofitRequestType retrofitMessageType;

    protected RetrofitMessageRequest(Class<S> serviceClass, RetrofitRequestType retrofitMessageType) {
        this.serviceClass = serviceClass;
        this.retrofitMessageType = retrofitMessageType;
    }

    public Class<S> getServiceClass() {
        return serviceClass;
    }

    public RetrofitRequestType getRetrofitMessageType() {
        return retrofitMessageType;
    }

    public abstract Call<R> makeCall(S service);
}
