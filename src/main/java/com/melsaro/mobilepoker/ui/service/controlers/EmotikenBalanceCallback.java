/*
 * Listener contract for receiving the current emotiken balance when it changes.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;

public interface EmotikenBalanceCallback extends Callback {
    void onEmotikenBalanceChanged(CurrencyBalanceData emotikenBalance);
}
