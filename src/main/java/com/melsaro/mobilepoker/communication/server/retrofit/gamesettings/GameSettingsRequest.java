/*
 * Wraps the game-settings GET. The skin name and version given to getInstance are kept in final
 * fields, and makeCall passes them to requestGameSettings, which sends them as the skin and
 * version query parameters.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Fetches the game settings of a skin for this client version; the reply reaches the controllers
 * as SettingsData.
 */
public class GameSettingsRequest extends RetrofitMessageRequest<GameSettingsApiService, SettingsData> {

    private final String skinName;
    private final String version;

    private GameSettingsRequest(String skinName, String version) {
        super(GameSettingsApiService.class, RetrofitRequestType.GAME_SETTINGS);
        this.skinName = skinName;
        this.version = version;
    }

    public static GameSettingsRequest getInstance(String skinName, String version) {
        return new GameSettingsRequest(skinName, version);
    }

    @Override
    public Call<SettingsData> makeCall(GameSettingsApiService service) {
        // No body is sent, so these fields need no JSON annotations; Retrofit builds the query
        // string from the two arguments, in the order the service method declares.
        return service.requestGameSettings(skinName, version);
    }
}
