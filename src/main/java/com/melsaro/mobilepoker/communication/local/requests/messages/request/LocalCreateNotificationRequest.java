/*
 * Builds the request that signals a player's turn change at a table. The only factory,
 * playerTurnChange, tags it LOCAL_NOTIFICATION_PLAYER_TURN and packs the table id and name into a
 * LocalNotificationPlayerTurnChangeData payload. The constructor is private, so callers cannot
 * pair another type with this payload.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;

public class LocalCreateNotificationRequest extends LocalMessageRequest {
    public static LocalCreateNotificationRequest playerTurnChange(int tableId, String tableName) {
        return new LocalCreateNotificationRequest(LocalRequestType.LOCAL_NOTIFICATION_PLAYER_TURN, tableId, tableName);
    }

    private LocalCreateNotificationRequest(LocalRequestType localRequestType, int tableId, String tableName) {
        super(localRequestType, new LocalNotificationPlayerTurnChangeData(tableId, tableName));
    }
}
