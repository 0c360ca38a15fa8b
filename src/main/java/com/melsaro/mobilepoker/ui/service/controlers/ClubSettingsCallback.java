package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

/**
 * Club settings of the skin changed, or the user left a club.
 */
public interface ClubSettingsCallback extends Callback {
    void onClubSettingsChanged(Bundle bundle, String serverHttpAddress);

    void onLeave(String clubId);
}
