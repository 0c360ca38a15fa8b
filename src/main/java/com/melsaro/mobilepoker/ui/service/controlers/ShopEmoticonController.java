package com.melsaro.mobilepoker.ui.service.controlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.ServerMessageResponseType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * An emoticon or chat bubble was bought (ServerMsg EMOTICON_UNLOCK; the store marks it unlocked):
 * the shop's lists show it unlocked. The balance it cost comes as PLAYER_BALANCE.
 */
public class ShopEmoticonController extends DefaultController<ShopEmoticonCallback> {

    private final PokerData pokerData;

    public ShopEmoticonController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleOtherServerMessage(int serverMessageType, MessageResponse response) {
        if (serverMessageType == ServerMessageResponseType.EMOTICON_UNLOCK) {
            EmoticonInfoData emoticon = pokerData.getEmoticonById(response.getData(JsonNode.class).path("IdEmoticon").asInt());
            if (emoticon != null) {
                dispatchData(c -> c.onEmoticonUnlocked(emoticon));
            }
        }
    }
}
