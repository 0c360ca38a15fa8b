/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does for the
 * shop. At login it sends the emoticons with this user's locks; it sells emoticons and chat
 * bubbles (BuyEmoticon, paid in the virtual currency), emotiken packages (paid in their currency;
 * one with a BuyUrl is paid on that page, which the stand-in does not serve), tournament tickets
 * (paid in the virtual currency) and currency packages (paid in their Currency), taking the price
 * from the account's balance and sending the new balances, or the error the app shows.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class ShopArea implements GameServerStandIn.Area {
    // ServerMessageResponseType and ErrorType codes
    private static final int PLAYER_BALANCE = 1003;
    private static final int EMOTIKEN_PACKAGES = 154;
    private static final int EMOTIKEN_BUY_PACKAGE = 155;
    private static final int EMOTICON_UNLOCK = 156;
    private static final int CURRENCY_PACKAGES_RESPONSE = 180;
    private static final int BUY_CURRENCY_PACKAGE_RESPONSE = 181;
    private static final int TICKETS_RESPONSE = 182;
    private static final int BUY_TICKET_RESPONSE = 183;
    private static final int BUY_EMOTICON_NO_MONEY = 602;
    private static final int BUY_TICKET_NO_TICKET = 611;
    private static final int BUY_TICKET_NO_MONEY = 612;
    private static final int BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER = 613;
    private static final int UNKNOWN = 9999;
    /** CurrencyData.VIRTUAL_CURRENCY_ID */
    private static final int VIRTUAL_CURRENCY = 255;

    private GameServerStandIn server;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onRequest("BuyEmoticon", this::buyEmoticon);
        server.onRequest("GetEmotikenPackages", (session, data) ->
                session.sendServerMessage(EMOTIKEN_PACKAGES, server.list("emotikenPackages")));
        server.onRequest("BuyEmotikenPackage", this::buyEmotikenPackage);
        server.onRequest("GetTickets", (session, data) ->
                session.sendServerMessage(TICKETS_RESPONSE, shopTickets(session, data.path("Currency").asInt())));
        server.onRequest("BuyTicket", this::buyTicket);
        server.onRequest("GetCurrencyPackages", this::currencyPackages);
        server.onRequest("BuyCurrencyPackage", this::buyCurrencyPackage);
    }

    @Override
    public void onLogin(Session session) {
        ArrayNode emoticons = server.array();
        for (JsonNode emoticon : server.list("emoticons")) {
            ObjectNode info = emoticon.deepCopy();
            info.remove("unlockedBy");
            info.put("Locked", !owns(session, emoticon));
            emoticons.add(info);
        }
        session.send("EmoticonsInfo", emoticons);
    }

    private boolean owns(Session session, JsonNode emoticon) {
        String user = session.getAccount().path("user").asText();
        for (JsonNode owner : emoticon.path("unlockedBy")) {
            if (owner.asText().equalsIgnoreCase(user)) {
                return true;
            }
        }
        return false;
    }

    private void buyEmoticon(Session session, JsonNode data) {
        ObjectNode emoticon = server.find("emoticons", "Id", data.path("Id").asInt());
        if (emoticon == null || emoticon.path("OnlyAchievementToUnlock").asBoolean() || owns(session, emoticon)) {
            session.sendError(UNKNOWN, "This emoticon cannot be bought");
            return;
        }
        if (!pay(session, VIRTUAL_CURRENCY, emoticon.path("Cost").asLong())) {
            session.sendError(BUY_EMOTICON_NO_MONEY, "Not enough to buy this emoticon");
            return;
        }
        emoticon.withArray("unlockedBy").add(session.getAccount().path("user").asText());
        sendBalance(session, VIRTUAL_CURRENCY);
        session.sendServerMessage(EMOTICON_UNLOCK, server.object().put("IdEmoticon", emoticon.path("Id").asInt()));
    }

    private void buyEmotikenPackage(Session session, JsonNode data) {
        ObjectNode emotikenPackage = server.find("emotikenPackages", "Id", data.path("Id").asInt());
        if (emotikenPackage == null || !emotikenPackage.path("BuyUrl").asText().isEmpty()) {
            session.sendError(UNKNOWN, "This package is not sold here");
            return;
        }
        int currency = emotikenPackage.path("Currency").asInt();
        if (!pay(session, currency, emotikenPackage.path("Cost").asLong())) {
            session.sendError(UNKNOWN, "Not enough funds");
            return;
        }
        credit(session, VIRTUAL_CURRENCY, emotikenPackage.path("EmotikenCount").asLong() * multiplier(VIRTUAL_CURRENCY));
        sendBalance(session, currency);
        sendBalance(session, VIRTUAL_CURRENCY);
        session.sendServerMessage(EMOTIKEN_BUY_PACKAGE, server.object().put("IdPackage", emotikenPackage.path("Id").asInt()));
    }

    /** The shop's tickets in that currency, each with the number of them the user holds. */
    private ArrayNode shopTickets(Session session, int currency) {
        ArrayNode tickets = server.array();
        for (JsonNode ticket : server.list("shopTickets")) {
            if (ticket.path("Currency").asInt() == currency) {
                ObjectNode item = ticket.deepCopy();
                JsonNode held = heldTicket(session, ticket.path("Id").asInt());
                item.put("Quantity", held == null ? 0 : held.path("Quantity").asInt());
                tickets.add(item);
            }
        }
        return tickets;
    }

    private ObjectNode heldTicket(Session session, int ticketId) {
        for (JsonNode ticket : session.getAccount().withArray("tickets")) {
            if (ticket.path("Id").asInt() == ticketId) {
                return (ObjectNode) ticket;
            }
        }
        return null;
    }

    private void buyTicket(Session session, JsonNode data) {
        ObjectNode ticket = server.find("shopTickets", "Id", data.path("Id").asInt());
        if (ticket == null) {
            session.sendError(BUY_TICKET_NO_TICKET, "No such ticket");
            return;
        }
        int id = ticket.path("Id").asInt();
        ObjectNode held = heldTicket(session, id);
        int max = ticket.path("TicketsPerPlayer").path("MaxAvailableTickets").asInt();
        if (max > 0 && held != null && held.path("Quantity").asInt() >= max) {
            session.sendError(BUY_TICKET_EXCEEDED_MAX_TICKETS_PER_PLAYER, "Ticket limit reached");
            return;
        }
        if (!pay(session, VIRTUAL_CURRENCY, ticket.path("EmotikenValue").asLong())) {
            session.sendError(BUY_TICKET_NO_MONEY, "Not enough to buy this ticket");
            return;
        }
        if (held == null) {
            held = ticket.deepCopy();
            held.put("Quantity", 0);
            session.getAccount().withArray("tickets").add(held);
        }
        held.put("Quantity", held.path("Quantity").asInt() + 1);
        sendBalance(session, VIRTUAL_CURRENCY);
        session.send("Tickets", session.getAccount().get("tickets"));
        session.sendServerMessage(TICKETS_RESPONSE, shopTickets(session, ticket.path("Currency").asInt()));
        session.sendServerMessage(BUY_TICKET_RESPONSE, server.object().put("IdTicket", id));
    }

    /** The packages sold for (paid in) that currency, whatever currency they buy. */
    private void currencyPackages(Session session, JsonNode data) {
        ArrayNode packages = server.array();
        for (JsonNode currencyPackage : server.list("currencyPackages")) {
            if (currencyPackage.path("Currency").asInt() == data.path("Currency").asInt()) {
                packages.add(currencyPackage);
            }
        }
        session.sendServerMessage(CURRENCY_PACKAGES_RESPONSE, packages);
    }

    private void buyCurrencyPackage(Session session, JsonNode data) {
        ObjectNode currencyPackage = server.find("currencyPackages", "Id", data.path("Id").asInt());
        if (currencyPackage == null) {
            session.sendError(UNKNOWN, "No such package");
            return;
        }
        int currency = currencyPackage.path("Currency").asInt();
        int currencyToBuy = currencyPackage.path("CurrencyToBuy").asInt();
        if (!pay(session, currency, currencyPackage.path("CostAmount").asLong())) {
            session.sendError(UNKNOWN, "Not enough funds");
            return;
        }
        credit(session, currencyToBuy, currencyPackage.path("CurrencyToBuyCount").asLong() * multiplier(currencyToBuy));
        sendBalance(session, currency);
        sendBalance(session, currencyToBuy);
        session.sendServerMessage(BUY_CURRENCY_PACKAGE_RESPONSE, server.object().put("IdPackage", currencyPackage.path("Id").asInt()));
    }

    // region balances (the account's PlayerBalanceData list, amounts in the currency's smallest unit)
    private ObjectNode balance(Session session, int currency) {
        ObjectNode balance = LoginArea.balance(session.getAccount(), currency);
        if (balance == null) {
            balance = server.object().put("Currency", currency).put("Cash", 0L).put("Points", 0L).put("CashOnTable", 0L);
            session.getAccount().withArray("balances").add(balance);
        }
        return balance;
    }

    /** Takes the amount from the cash balance; false, and nothing taken, when it is short. */
    private boolean pay(Session session, int currency, long amount) {
        ObjectNode balance = balance(session, currency);
        if (balance.path("Cash").asLong() < amount) {
            return false;
        }
        balance.put("Cash", balance.path("Cash").asLong() - amount);
        return true;
    }

    private void credit(Session session, int currency, long amount) {
        ObjectNode balance = balance(session, currency);
        balance.put("Cash", balance.path("Cash").asLong() + amount);
    }

    private long multiplier(int currency) {
        ObjectNode data = server.find("currencies", "Id", currency);
        return data == null ? 1 : data.path("Multiplier").asLong(1);
    }

    private void sendBalance(Session session, int currency) {
        session.sendServerMessage(PLAYER_BALANCE, balance(session, currency));
    }
    // endregion
}
