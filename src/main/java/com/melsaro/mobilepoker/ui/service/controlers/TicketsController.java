/*
 * Forwards a tickets response to the tickets callback as it arrives, without reading or storing it
 * in PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

public class TicketsController extends DefaultController<TicketsCallback> {

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        dispatchData(tc -> tc.onNewTickets(tickets));
    }

}
