package com.melsaro.mobilepoker.communication.server.retrofit.login;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Exchanges the login credentials for a game token and the websocket address. The path is
 * relative to the server's HTTP base.
 */
public interface GameTokenApiService {

    @POST("api/gameToken")
    Call<GameTokenApiResponse> requestGameToken(@Body GameTokenApiData data);
}
