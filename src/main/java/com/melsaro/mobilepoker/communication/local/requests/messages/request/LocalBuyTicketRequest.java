package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;

/**
 * Asks to buy a shop ticket; the service checks the funds before asking the server.
 */
public class LocalBuyTicketRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int ticketId) {
        return new LocalBuyTicketRequest(ticketId);
    }

    private LocalBuyTicketRequest(int ticketId) {
        super(LocalRequestType.LOCAL_BUY_TICKET, new LocalBuyTicketData(ticketId));
    }
}
