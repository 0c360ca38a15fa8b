/*
 * Builds a LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE request carrying only the table id, in
 * LocalOpenBuyChipsDialogData.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;

/**
 * Asks the screen showing the given table to open its buy-chips dialog.
 */
public class LocalOpenBuyChipsDialogRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId) {
        return new LocalOpenBuyChipsDialogRequest(tableId);
    }

    private LocalOpenBuyChipsDialogRequest(int tableId) {
        // Every controller receives the request, so the table id is what singles out the screen
        // showing that table; for example create(5) targets table 5.
        super(LocalRequestType.LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE, new LocalOpenBuyChipsDialogData(tableId));
    }
}
