package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;

import java.util.List;

/**
 * Tickets of the shop and the outcome of buying one.
 */
public interface BuyTicketsCallback extends Callback {
    void onTickets(List<Ticket> tickets);

    void onSuccessfullyBoughtTicket(Ticket ticket);

    void onNotEnoughFunds();
}
