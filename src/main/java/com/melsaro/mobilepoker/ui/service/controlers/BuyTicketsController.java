/*
 * Drives the ticket shop. Ticket lists and purchase results go to listeners, and a local purchase
 * is checked against the cached emotiken balance before a buy request is sent. A shop-currency
 * change serves the cached tickets or requests them from the server.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalBuyTicketData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyTicketRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTicketsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CurrencyBalanceData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class BuyTicketsController extends DefaultController<BuyTicketsCallback> {

    private final PokerData pokerData;
    private final MessageSender<MessageRequest> messageSender;

    public BuyTicketsController(PokerData pokerData, MessageSender<MessageRequest> messageSender) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
    }

    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        dispatchData(buyTicketsCallback -> buyTicketsCallback.onTickets(tickets));
    }

    @Override
    protected void handleBuyTicket(BuyTicketData buyTicketData) {
        // The ticket id is narrowed to int for the lookup. The code relies on the bought ticket
        // being present in PokerData, because its currency id is read next.
        final Ticket ticket = pokerData.getTicketForId((int) buyTicketData.getTicketId());
        // Listeners first receive the refreshed ticket list for the ticket's currency and then the
        // success notice, in that order.
        dispatchData(buyTicketsCallback -> buyTicketsCallback.onTickets(pokerData.getTicketsForCurrency(ticket.getCurrencyId())));
        dispatchData(buyTicketsCallback -> buyTicketsCallback.onSuccessfullyBoughtTicket(ticket));
    }

    @Override
    protected void handleLocalBuyTicket(LocalBuyTicketData data) {
        // Funds are zero when no emotiken balance is cached, so any ticket with a positive price
        // is refused.
        double funds = 0;
        Ticket ticket = pokerData.getTicketForId(data.getTicketId());

        if (ticket == null) {
            return;
        }

        CurrencyBalanceData emotikenBalance = pokerData.getEmotikenBalance();

        if (emotikenBalance != null) {
            funds = emotikenBalance.getValue();
        }

        // The price is compared in emotikens whatever shop currency is selected. A price equal to
        // the balance is allowed.
        if (ticket.getEmotikenValue() > funds) {
            dispatchData(BuyTicketsCallback::onNotEnoughFunds);
        } else {
            messageSender.sendMessage(BuyTicketRequest.create(ticket.getId()));
        }
    }

    @Override
    protected void handleLocalShopCurrencyChange(LocalShopCurrencyChangeData data) {
        List<Ticket> tickets = pokerData.getTicketsForCurrency(data.getCurrencyId());

        // Null means nothing is cached for this currency, so the list is requested from the server
        // instead of being dispatched.
        if (tickets == null) {
            messageSender.sendMessage(GetTicketsRequest.create(data.getCurrencyId()));
        } else {
            dispatchData(buyTicketsCallback -> buyTicketsCallback.onTickets(tickets));
        }
    }
}
