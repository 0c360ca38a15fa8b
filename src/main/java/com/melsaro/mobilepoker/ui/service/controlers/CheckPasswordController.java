package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData.NavigationItemType;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChangePasswordData;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * A private table the user opened stays locked until the right password is given: the server
 * says so (ServerMsg PRIVATE_TABLE_PASSWORD, Locked) and the password dialog opens. The answer to
 * an account password change (ServerMsg ACCOUNT_PASSWORD_CHANGE_RESPONSE) goes to the screen that
 * asked for it, a ChangePasswordCallback.
 */
public class CheckPasswordController extends DefaultController<NavigationCallback> {

    private final PokerData pokerData;

    public CheckPasswordController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType != ServerMessageResponseType.PRIVATE_TABLE_PASSWORD) {
            return;
        }
        PrivateTablePasswordData data = response.getData(PrivateTablePasswordData.class);
        if (data.isLocked() && pokerData.getTableData(data.getTableId()) != null) {
            dispatchData(c -> c.onUserInteraction(NavigationItemType.SHOW_PASSWORD_DIALOG,
                    JoinTablePasswordDialog.makeBundle(data.getTableId())));
        }
    }

    @Override
    protected void handleChangePassword(ChangePasswordData data) {
        dispatchData(c -> {
            if (c instanceof ChangePasswordCallback) {
                ((ChangePasswordCallback) c).onPasswordChanged(data.isSuccess());
            }
        });
    }
}
