/*
 * Notifies the table screen when rabbit hunting is offered and when a player starts it.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public interface RabbitHuntingCallback extends Callback {

    void offerRabbitHunting(TableData tableData);

    void rabbitHuntingStarted(PlayerData playerData);

}
