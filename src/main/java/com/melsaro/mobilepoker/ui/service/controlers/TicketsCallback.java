/*
 * Callback through which a listener is handed the current list of tickets.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

/**
 * The user's tickets.
 */
public interface TicketsCallback extends Callback {
    void onNewTickets(List<Ticket> tickets);
}
