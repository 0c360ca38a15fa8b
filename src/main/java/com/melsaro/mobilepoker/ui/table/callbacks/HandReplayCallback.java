package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * The state of a hand replay at the active table, for the replay buttons.
 */
public interface HandReplayCallback extends Callback {
    void onHandReplayStarted();

    void onHandReplayPaused();

    void onHandReplayNext();

    void onHandReplayStopped();
}
