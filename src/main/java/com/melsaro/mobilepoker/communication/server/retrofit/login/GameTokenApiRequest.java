/*
 * Builds the login request that asks the game-token service for a token. getInstance copies the
 * credentials, device details, platform and skin into one GameTokenApiData and stamps it with the
 * build's app version. The private constructor hands the base class the service interface and the
 * GAME_TOKEN tag, and makeCall later passes that same data object to requestGameToken.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

public class GameTokenApiRequest
        extends RetrofitMessageRequest<GameTokenApiService, GameTokenApiResponse> {

    @JsonUnwrapped
    private final GameTokenApiData gameTokenApiData;

    private GameTokenApiRequest(GameTokenApiData gameTokenApiData) {
        super(GameTokenApiService.class, RetrofitRequestType.GAME_TOKEN);
        this.gameTokenApiData = gameTokenApiData;
    }

    public static GameTokenApiRequest getInstance(String username,
                                                  String password,
                                                  String clientName,
                                                  String device,
                                                  String hashedUuid,
                                                  int gamePlatformType,
                                                  String skin) {

        GameTokenApiData gameTokenApiData = new GameTokenApiData();
        gameTokenApiData.setUsername(username);
        gameTokenApiData.setPassword(password);
        gameTokenApiData.setClientName(clientName);
        gameTokenApiData.setDevice(device);
        gameTokenApiData.setGuid(hashedUuid);
        gameTokenApiData.setPlatform(gamePlatformType);
        gameTokenApiData.setSkin(skin);
        // The version comes from BuildConfig rather than a parameter, so every request carries the
        // version of the running build.
        gameTokenApiData.setVersion(BuildConfig.APP_VERSION);

        return new GameTokenApiRequest(gameTokenApiData);
    }

    @Override
    public Call<GameTokenApiResponse> makeCall(GameTokenApiService service) {
        return service.requestGameToken(gameTokenApiData);
    }
}
