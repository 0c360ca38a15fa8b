/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does for the
 * cashier and the gifts. At login it sends the payment gateways, the user's gifts and
 * refer-a-friend bonuses. Deposit and RequestWithdrawal check the gateway's limits and hand out a
 * payment page on this server, which takes no payment; TransferMoney checks the balance and moves
 * cash to the other account; it answers GetTransactionsHistory, AccountSubmitGovId and GiftUnlock
 * (points for cash). Amounts are in the currency's smallest unit; deposits and withdrawals are in
 * the world's first currency. The world's lower-case keys ("gifts", "rafBonuses", "transactions",
 * "verified") are the stand-in's own.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;

final class CashierArea implements GameServerStandIn.Area {
    // ServerMessageResponseType codes
    private static final int DEPOSIT_INITIATE_RESPONSE = 321;
    private static final int ACCOUNT_SUBMIT_GOV_ID_RESPONSE = 1216;
    private static final int TRANSFER_MONEY_RESPONSE = 1250;
    private static final int REQUEST_WITHDRAWAL_RESPONSE = 1260;
    // ErrorType codes
    private static final int TRANSFER_P2P_LIMIT_EXCEEDING = 81;
    private static final int GIFT_UNLOCK_ERROR = 100;
    private static final int TRANSFER_P2P_USER_NOT_FOUND = 201;
    private static final int DEPOSIT_REQUEST_AMOUNT_TOO_SMALL = 300;
    private static final int DEPOSIT_REQUEST_AMOUNT_TOO_BIG = 303;

    private GameServerStandIn server;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onHttp("pay", (body, query) -> server.object().put("message", "The stand-in takes no payment"));
        server.onRequest("Deposit", this::deposit);
        server.onRequest("RequestWithdrawal", this::withdraw);
        server.onRequest("TransferMoney", this::transfer);
        server.onRequest("GetTransactionsHistory", (session, data) -> history(session, data.path("Currency").asInt()));
        server.onRequest("AccountSubmitGovId", this::submitGovId);
        server.onRequest("GiftUnlock", this::unlockGift);
    }

    @Override
    public void onLogin(Session session) {
        // every gateway of the world serves both
        ObjectNode gateways = server.object();
        gateways.set("Deposit", server.list("gateways"));
        gateways.set("Withdraw", server.list("gateways"));
        session.send("GatewaysInfo", gateways);
        sendGifts(session);
    }

    private void sendGifts(Session session) {
        session.send("Gifts", session.getAccount().withArray("gifts"));
        session.send("RAFBonuses", session.getAccount().withArray("rafBonuses"));
    }

    // DepositRequest -> DepositInitiateResponseData
    private void deposit(Session session, JsonNode data) {
        JsonNode gateway = gateway(data);
        long amount = amount(data);
        ObjectNode reply = server.object();
        if (gateway == null || amount < gateway.path("depositMin").asLong()) {
            reply.put("ErrorCode", DEPOSIT_REQUEST_AMOUNT_TOO_SMALL);
        } else if (amount > gateway.path("depositMax").asLong()) {
            reply.put("ErrorCode", DEPOSIT_REQUEST_AMOUNT_TOO_BIG);
        } else {
            addTransaction(session.getAccount(), "Deposit", amount, cashCurrency(), "Pending");
            reply.put("ErrorCode", 0).put("DepositUrl", payUrl("deposit", gateway, amount));
        }
        session.sendServerMessage(DEPOSIT_INITIATE_RESPONSE, reply);
    }

    // WithdrawRequest -> RequestWithdrawalResponseData; the cash stays until the payment is done
    private void withdraw(Session session, JsonNode data) {
        JsonNode gateway = gateway(data);
        long amount = amount(data);
        ObjectNode reply = server.object();
        if (gateway == null || amount < gateway.path("withdrawMin").asLong() || amount > gateway.path("withdrawMax").asLong()) {
            reply.put("ErrorMessage", "The amount is outside this payment method's limits");
        } else if (amount > LoginArea.balance(session.getAccount(), cashCurrency()).path("Cash").asLong()) {
            reply.put("ErrorMessage", "Not enough funds");
        } else {
            addTransaction(session.getAccount(), "Withdrawal", -amount, cashCurrency(), "Pending");
            reply.putNull("ErrorMessage").put("WithdrawalUrl", payUrl("withdraw", gateway, amount));
        }
        session.sendServerMessage(REQUEST_WITHDRAWAL_RESPONSE, reply);
    }

    // TransferMoneyRequest -> TransferMoneyData and the new balances of both players
    private void transfer(Session session, JsonNode data) {
        ObjectNode sender = session.getAccount();
        ObjectNode receiver = server.find("accounts", "user", data.path("ReceiverName").asText());
        int currency = data.path("Currency").asInt();
        long amount = data.path("Amount").asLong();
        if (receiver == null || receiver == sender) {
            session.sendError(TRANSFER_P2P_USER_NOT_FOUND, "No player named " + data.path("ReceiverName").asText());
            return;
        }
        ObjectNode from = LoginArea.balance(sender, currency);
        ObjectNode to = LoginArea.balance(receiver, currency);
        if (amount <= 0 || from == null || to == null || amount > from.path("Cash").asLong()) {
            session.sendError(TRANSFER_P2P_LIMIT_EXCEEDING, "The transfer is more than the balance");
            return;
        }
        from.put("Cash", from.path("Cash").asLong() - amount);
        to.put("Cash", to.path("Cash").asLong() + amount);
        addTransaction(sender, "Transfer to " + receiver.path("user").asText(), -amount, currency, "Completed");
        addTransaction(receiver, "Transfer from " + sender.path("user").asText(), amount, currency, "Completed");
        session.sendServerMessage(TRANSFER_MONEY_RESPONSE, server.object()
                .put("Amount", amount).put("ReceiverName", receiver.path("user").asText()));
        for (Session other : server.loggedInSessions()) {
            if (other.getAccount() == sender || other.getAccount() == receiver) {
                LoginArea.sendBalances(other);
            }
        }
    }

    private void history(Session session, int currency) {
        ArrayNode list = server.array();
        for (JsonNode transaction : session.getAccount().withArray("transactions")) {
            if (transaction.path("Currency").asInt() == currency) {
                list.add(transaction);
            }
        }
        session.send("TransactionsHistory", list);
    }

    // SubmitGovIdRequest -> GovIdData
    private void submitGovId(Session session, JsonNode data) {
        boolean success = !data.path("GovId").asText().isBlank();
        if (success) {
            session.getAccount().put("verified", true);
        }
        session.sendServerMessage(ACCOUNT_SUBMIT_GOV_ID_RESPONSE, server.object().put("Success", success));
    }

    /** A gift, or a bonus's referrer gift: its points are taken and its total paid in cash. */
    private void unlockGift(Session session, JsonNode data) {
        ObjectNode account = session.getAccount();
        int id = data.path("Id").asInt();
        ObjectNode gift = null;
        ObjectNode bonus = null;
        for (JsonNode item : account.withArray("gifts")) {
            if (item.path("Id").asInt() == id) {
                gift = (ObjectNode) item;
            }
        }
        for (JsonNode item : account.withArray("rafBonuses")) {
            if (item.path("ReferrerGift").path("Id").asInt() == id && !item.path("Unlocked").asBoolean()) {
                bonus = (ObjectNode) item;
                gift = (ObjectNode) item.get("ReferrerGift");
            }
        }
        ObjectNode balance = gift == null ? null : LoginArea.balance(account, gift.path("Currency").asInt());
        if (balance == null || balance.path("Points").asLong() < gift.path("PointsRequired").asLong()) {
            session.sendError(GIFT_UNLOCK_ERROR, "This gift cannot be unlocked");
            return;
        }
        long amount = gift.path("AmountTotal").asLong();
        balance.put("Points", balance.path("Points").asLong() - gift.path("PointsRequired").asLong());
        balance.put("Cash", balance.path("Cash").asLong() + amount);
        if (bonus != null) {
            bonus.put("Unlocked", true).put("Progress", 100).remove("ReferrerGift");
        } else {
            for (Iterator<JsonNode> it = account.withArray("gifts").elements(); it.hasNext(); ) {
                if (it.next() == gift) {
                    it.remove();
                }
            }
        }
        addTransaction(account, "Gift", amount, gift.path("Currency").asInt(), "Completed");
        session.send("GiftUnlocked", server.object().put("Id", id).put("Amount", amount));
        sendGifts(session);
        LoginArea.sendBalances(session);
    }

    private JsonNode gateway(JsonNode data) {
        String id = data.path("GatewayValues").path("GatewayId").asText();
        for (JsonNode gateway : server.list("gateways")) {
            if (gateway.path("id").asText().equals(id)) {
                return gateway;
            }
        }
        return null;
    }

    /** The amount typed, in the smallest unit (-1 if it is no number). */
    private long amount(JsonNode data) {
        try {
            double typed = Double.parseDouble(data.path("Amount").asText());
            return Math.round(typed * server.list("currencies").get(0).path("Multiplier").asLong());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private int cashCurrency() {
        return server.list("currencies").get(0).path("Id").asInt();
    }

    private String payUrl(String kind, JsonNode gateway, long amount) {
        return GameServerStandIn.HTTP_BASE + "pay?" + kind + "=" + amount + "&gateway=" + gateway.path("id").asText();
    }

    private void addTransaction(ObjectNode account, String type, long amount, int currency, String status) {
        String date = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        account.withArray("transactions").add(server.object()
                .put("Date", date).put("Type", type).put("Amount", amount).put("Currency", currency).put("Status", status));
    }
}
