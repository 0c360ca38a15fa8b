package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The skin's game settings, fetched before login. The path is relative to the server's HTTP base.
 */
public interface GameSettingsApiService {

    @GET("api/gameSettings")
    Call<SettingsData> requestGameSettings(@Query("skin") String skinName, @Query("version") String version);
}
