/*
 * Answers a login-status check by sending listeners one combined response. The response holds the
 * connection's login status, the biometrics setting, and app update data from PokerData: whether
 * an update is needed, whether it is forced, and its URL.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.BuildConfig;
import com.melsaro.mobilepoker.ui.service.data.PokerConnection;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class CheckIfUserIsLoggedInController extends DefaultController<CheckIfUserIsLoggedInCallback> {

    private final PokerConnection pokerConnection;
    private final PokerData pokerData;

    public CheckIfUserIsLoggedInController(PokerConnection pokerConnection, PokerData pokerData) {
        this.pokerConnection = pokerConnection;
        this.pokerData = pokerData;
    }

    @Override
    protected void handleCheckIfUserIsLoggedIn() {
        // All values are read inside the lambda at dispatch time, not once beforehand.
        dispatchData(checkIfUserIsLoggedInCallback -> {
            checkIfUserIsLoggedInCallback.onCheckIfUserIsLoggedInResponse(
                    pokerConnection.getLoginStatus(),
                    pokerData.getSettings().useBiometrics(),
                    // an update is required when the server reports a newer version than this build
                    pokerData.getAppUpdateData().getAppVersion() > BuildConfig.VERSION_CODE,
                    pokerData.getAppUpdateData().isForce(),
                    pokerData.getAppUpdateData().getUrl()
            );
        });
    }
}
