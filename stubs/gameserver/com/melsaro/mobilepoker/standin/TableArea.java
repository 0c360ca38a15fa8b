/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does at a ring
 * table. It is not a poker engine: one hand at a time is dealt from a shuffled deck, the blinds
 * are posted, the user's turn is offered with the amounts the app's controls read, the user's
 * action is echoed back, the other seats (the world's "seated" names) check or call, and at the
 * end each user still in shows or mucks and the pot is split among the players who showed,
 * without evaluating hands. Draw games replace the cards a user names between the betting rounds
 * (the other seats stand pat); stud deals each hand a card a round instead of a board and offers
 * the double bet on the second round. Taking a seat, buying chips, sitting out and leaving change
 * the world (seated names, balances); a user left without chips is asked to rebuy. Hands run only
 * while a user with chips sits at the table; the next one starts NEXT_HAND_DELAY_MS after the
 * last.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class TableArea implements GameServerStandIn.Area {
    // ServerMessageResponseType codes
    private static final int GAME_END = 2, HAND_START = 3, GAME_STATUS_CHANGED = 4, TIME_BANK_USING = 9, FOLD = 10,
            BID_SMALL_BLIND = 12, BID_BIG_BLIND = 13, BID_CHECK = 14, BID_BET = 15, BID_CALL = 16, BID_RAISE = 17,
            BID_ALL_IN = 18, DEALER = 20, PLAYER_TURN_CHANGE = 21, SEND_CARD_HIDDEN = 22, REVEAL_CARD = 24, CARD_DISCARD = 25,
            MOVE_TO_POT = 27, COMMUNITY_CARDS = 29, POT_RESULT = 30, WINNER_BY_FOLD = 31, WINNER_BY_STRONGEST_HAND = 32, WINNER_BY_SPLIT = 33,
            PLAYER_BUY_CHIPS = 42, PLAYER_LEAVE = 43, ASK_PLAYER_REBUY = 59, PLAYER_STATUS = 44, BID_STRADDLE = 45, PLAYER_TAKE_SEAT = 46,
            OFFER_RABBIT_HUNTING = 71, STARTED_RABBIT_HUNTING = 72, EMOTICON_COUNT = 153, CHAT_RESPONSE = 1001,
            PLAYER_BALANCE = 1003, PLAYER_WAITING = 1047, INFO_TABLE = 9900, PRIVATE_TABLE_PASSWORD = 48;
    /** ErrorType NOT_ENOUGH_FUNDS_ERROR */
    private static final int NOT_ENOUGH_FUNDS = 9202;
    private static final int WAITING = 0, PRE_FLOP = 1, FLOP = 2, RIVER = 4, DRAWING_ROUND_1 = 6;
    private static final int EMOTICONS_PER_TABLE = 10;
    static final long NEXT_HAND_DELAY_MS = 2000;
    private static final long SHOW_CARDS_WAIT_MS = 5000;

    private GameServerStandIn server;
    private JsonNode world;
    private final Map<Integer, Game> games = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stand-in table timer");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Seat {
        int id;
        String name;
        /** The account's user name of a human player, null for the other seats. */
        String user;
        int rank;
        long money;
        long bid;
        boolean playing, sitOut, folded, allIn, acted, straddle;
        /** Answered the show-or-muck question of this hand. */
        boolean decided;
        List<int[]> cards;
    }

    private static final class Game {
        ObjectNode table;
        final List<Seat> seats = new ArrayList<>();
        final List<Session> watchers = new ArrayList<>();
        final List<String> waiting = new ArrayList<>();
        final Map<String, Integer> emoticons = new HashMap<>();
        final List<int[]> deck = new ArrayList<>();
        final List<int[]> board = new ArrayList<>();
        int hand, status = WAITING, dealer = -1, toAct = -1;
        long pot, highest, lastRaise;
        boolean running, wonByFold;
        /** The user asked to show or muck, until the answer (or SHOW_CARDS_WAIT_MS) comes. */
        Seat asking;
        /** The board a rabbit hunt would show, offered after a hand won before the river. */
        List<int[]> rabbitBoard;

        int id() {
            return table.path("Id").asInt();
        }

        long blind() {
            return table.path("Blind").asLong();
        }
    }

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onRequest("TableDetails", this::tableDetails);
        server.onRequest("TakeSeat", this::takeSeat);
        server.onRequest("BuyChips", this::buyChips);
        server.onRequest("SitOut", this::sitOut);
        server.onRequest("LeaveTable", this::leave);
        server.onRequest("Bid", this::bid);
        server.onRequest("ShowCards", this::showCards);
        server.onRequest("DiscardCards", this::discardCards);
        server.onRequest("UseTimeBank", this::useTimeBank);
        server.onRequest("Straddle", (session, data) -> withSeat(session, data, (game, seat) -> seat.straddle = data.path("Straddle").asBoolean()));
        server.onRequest("RabbitHunting", this::rabbitHunting);
        server.onRequest("JoinWaitingList", this::joinWaitingList);
        server.onRequest("Chat", this::chat);
        server.onRequest("SetRunItTwice", this::setRunItTwice);
        // The AutoMuck preference is saved and echoed back, but ask() never reads it. A user who
        // wins by fold or reaches the showdown is still asked to show or muck. If the user does
        // not answer within SHOW_CARDS_WAIT_MS, the cards are shown, not mucked as an auto-muck
        // setting would do.
        server.onRequest("SetAutoMuck", (session, data) -> setPreference(session, "AutoMuck", data));
        server.onRequest("SetJumpToTable", (session, data) -> setPreference(session, "JumpToTable", data));
    }

    // region requests
    /** After the lobby's summary: the table's state as this user sees it, and the emoticons left. */
    private void tableDetails(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        if (game == null) {
            return;
        }
        // A private table shows itself only with its password (the world's own key "password").
        if (game.table.path("HasPassword").asBoolean() && !game.table.path("password").asText().equals(data.path("Password").asText())) {
            session.sendServerMessage(PRIVATE_TABLE_PASSWORD, tableMessage(game).put("Locked", true));
            return;
        }
        if (!game.watchers.contains(session)) {
            game.watchers.add(session);
        }
        session.sendServerMessage(INFO_TABLE, info(game, user(session)));
        session.sendServerMessage(EMOTICON_COUNT, tableMessage(game).put("Count", emoticonsLeft(game, user(session))));
    }

    private void takeSeat(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        int rank = data.path("Seat").asInt();
        if (game == null || seatOf(game, user(session)) != null || rank < 0
                || rank >= game.table.path("MaxPlayers").asInt() || seatAt(game, rank) != null) {
            return;
        }
        Seat seat = new Seat();
        seat.user = user(session);
        seat.name = session.getAccount().path("user").asText();
        seat.id = session.getAccount().path("profile").path("Id").asInt();
        seat.rank = rank;
        game.seats.add(seat);
        game.table.withArray("seated").add(seat.name);
        if (!game.watchers.contains(session)) {
            game.watchers.add(session);
        }
        broadcast(game, PLAYER_TAKE_SEAT, tableMessage(game).set("Player", player(seat, false)));
    }

    /** Money moves from the account's cash to the stack; the hand starts once two have chips. */
    private void buyChips(Session session, JsonNode data) {
        withSeat(session, data, (game, seat) -> {
            long amount = data.path("Amount").asLong();
            ObjectNode balance = balance(session, game);
            if (amount <= 0 || balance == null || balance.path("Cash").asLong() < amount) {
                session.sendError(NOT_ENOUGH_FUNDS, "Not enough funds");
                return;
            }
            balance.put("Cash", balance.path("Cash").asLong() - amount);
            seat.money += amount;
            broadcast(game, PLAYER_BUY_CHIPS, tableMessage(game).put("IdPlayer", seat.id).put("Amount", amount).put("Money", seat.money));
            sendBalance(session, game, seat);
            startHandIfReady(game);
        });
    }

    private void sitOut(Session session, JsonNode data) {
        withSeat(session, data, (game, seat) -> {
            seat.sitOut = data.path("SitOut").asBoolean();
            broadcast(game, PLAYER_STATUS, tableMessage(game).put("IdPlayer", seat.id).put("SitOut", seat.sitOut));
            if (seat.sitOut && game.running && seatAt(game, game.toAct) == seat) {
                act(game, seat, 0, true);
                nextTurn(game);
            } else if (!seat.sitOut) {
                startHandIfReady(game);
            }
        });
    }

    /** A player in the hand folds first; the stack goes back to the account's cash. */
    private void leave(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        Seat seat = game == null ? null : seatOf(game, user(session));
        if (seat == null) {
            if (game != null) {
                game.watchers.remove(session);
            }
            return;
        }
        boolean hadTurn = game.running && seatAt(game, game.toAct) == seat;
        if (game.running && seat.playing && !seat.folded) {
            act(game, seat, 0, true);
        }
        game.seats.remove(seat);
        ObjectNode balance = balance(session, game);
        if (balance != null) {
            balance.put("Cash", balance.path("Cash").asLong() + seat.money);
        }
        seat.money = 0;
        removeName(game.table.withArray("seated"), seat.name);
        broadcast(game, PLAYER_LEAVE, tableMessage(game).put("IdPlayer", seat.id));
        game.watchers.remove(session);
        sendBalance(session, game, null);
        if (!game.waiting.isEmpty()) {
            Session waiting = sessionOf(game, game.waiting.remove(0), true);
            game.table.put("WaitingList", game.waiting.size());
            // The first on the wait list gets the seat, then hears of it with the lists that say so.
            if (waiting != null) {
                takeSeat(waiting, tableMessage(game).put("Seat", seat.rank));
                for (GameServerStandIn.Area area : server.areas()) {
                    if (area instanceof LobbyArea) {
                        ((LobbyArea) area).sendLists(waiting, -1);
                    }
                }
                waiting.sendServerMessage(PLAYER_WAITING, tableMessage(game));
            }
        }
        if (hadTurn) {
            nextTurn(game);
        } else if (game.running && active(game).size() < 2) {
            nextTurn(game);
        }
    }

    private void bid(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        Seat seat = game == null ? null : seatOf(game, user(session));
        if (seat == null || !game.running || seatAt(game, game.toAct) != seat || data.path("HandNumber").asInt() != game.hand) {
            GameServerStandIn.log("bid out of turn ignored");
            return;
        }
        act(game, seat, data.path("Amount").asLong(), data.path("Fold").asBoolean());
        nextTurn(game);
    }

    private void showCards(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        if (game != null && game.asking != null && user(session).equals(game.asking.user)) {
            answer(game, game.asking, data.path("Show").asBoolean());
        }
    }

    /** In a draw game's replacing, the user's turn: the cards named (Value, Suit) are replaced. */
    private void discardCards(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        Seat seat = game == null ? null : seatOf(game, user(session));
        if (seat == null || !game.running || game.status < DRAWING_ROUND_1 || seatAt(game, game.toAct) != seat) {
            return;
        }
        List<int[]> discarded = new ArrayList<>();
        for (JsonNode card : data.path("Cards")) {
            discarded.add(new int[]{card.path("Value").asInt(), card.path("Suit").asInt()});
        }
        replace(game, seat, discarded);
        nextTurn(game);
    }

    private void useTimeBank(Session session, JsonNode data) {
        withSeat(session, data, (game, seat) -> {
            if (game.running && seatAt(game, game.toAct) == seat) {
                // No turn in this stub ever runs out: a user's turn waits for the Bid with no
                // clock. So the 30 seconds announced here are a fixed number that extends nothing.
                broadcast(game, TIME_BANK_USING, tableMessage(game).put("IdPlayer", seat.id).put("Seconds", 30));
            }
        });
    }

    private void rabbitHunting(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        if (game == null || game.rabbitBoard == null || !data.path("Accept").asBoolean()) {
            return;
        }
        broadcast(game, STARTED_RABBIT_HUNTING, tableMessage(game).put("IdPlayer", session.getAccount().path("profile").path("Id").asInt()));
        broadcast(game, COMMUNITY_CARDS, tableMessage(game).set("Cards", cards(game, null, game.rabbitBoard, true)));
        game.rabbitBoard = null;
    }

    /** A free seat is offered at once; at a full table the user waits for the next one to leave. */
    private void joinWaitingList(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        if (game == null || game.waiting.contains(user(session))) {
            return;
        }
        if (game.seats.size() < game.table.path("MaxPlayers").asInt()) {
            session.sendServerMessage(PLAYER_WAITING, tableMessage(game));
        } else {
            game.waiting.add(user(session));
            game.table.put("WaitingList", game.waiting.size());
        }
    }

    private void chat(Session session, JsonNode data) {
        Game game = game(data.path("IdTable").asInt());
        String user = user(session);
        if (game == null || emoticonsLeft(game, user) <= 0) {
            return;
        }
        game.emoticons.put(user, emoticonsLeft(game, user) - 1);
        ObjectNode chat = tableMessage(game).put("IdPlayer", session.getAccount().path("profile").path("Id").asInt())
                .put("IdEmoticon", data.path("EmoticonId").asInt()).put("Message", "");
        chat.set("Sender", server.object().put("Name", session.getAccount().path("user").asText()));
        broadcast(game, CHAT_RESPONSE, chat);
        session.sendServerMessage(EMOTICON_COUNT, tableMessage(game).put("Count", emoticonsLeft(game, user)));
    }

    /** With a table id the table's own setting, without one the user's preference. */
    private void setRunItTwice(Session session, JsonNode data) {
        if (data.has("IdTable")) {
            Game game = game(data.path("IdTable").asInt());
            if (game != null) {
                // Run2Times is only stored on the table; nothing in this class's dealing reads it.
                // Every hand runs on one board, unlike running it twice, which deals the rest of
                // the board a second time.
                game.table.put("Run2Times", data.path("Enabled").asBoolean());
            }
        } else {
            setPreference(session, "RunItTwice", data);
        }
    }

    private void setPreference(Session session, String key, JsonNode data) {
        ObjectNode preferences = (ObjectNode) session.getAccount().path("profile").path("Preferences");
        preferences.put(key, data.path("Enabled").asBoolean());
        session.send("MemberPreference", preferences);
    }
    // endregion

    // region the hand
    private void startHandIfReady(Game game) {
        List<Seat> ready = new ArrayList<>();
        boolean human = false;
        for (Seat seat : game.seats) {
            if (seat.money > 0 && !seat.sitOut) {
                ready.add(seat);
                human |= seat.user != null;
            }
        }
        if (game.running || ready.size() < 2 || !human) {
            return;
        }
        game.running = true;
        game.hand++;
        game.status = PRE_FLOP;
        game.pot = 0;
        game.board.clear();
        game.rabbitBoard = null;
        game.asking = null;
        game.wonByFold = false;
        game.deck.clear();
        for (int value = 2; value <= 14; value++) {
            for (int suit = 0; suit < 4; suit++) {
                game.deck.add(new int[]{value, suit});
            }
        }
        Collections.shuffle(game.deck);
        for (Seat seat : game.seats) {
            seat.playing = ready.contains(seat);
            seat.folded = seat.allIn = seat.acted = seat.decided = false;
            seat.bid = 0;
            seat.cards = null;
        }
        game.dealer = next(game, game.dealer);
        ArrayNode players = server.array();
        for (Seat seat : game.seats) {
            players.add(player(seat, false));
        }
        broadcast(game, HAND_START, tableMessage(game).put("HandNumber", game.hand).set("Players", players));
        broadcast(game, DEALER, tableMessage(game).put("DealerSeat", game.dealer));

        int small = ready.size() == 2 ? game.dealer : next(game, game.dealer);
        int big = next(game, small);
        post(game, seatAt(game, small), game.blind(), BID_SMALL_BLIND);
        post(game, seatAt(game, big), 2 * game.blind(), BID_BIG_BLIND);
        game.highest = 2 * game.blind();
        game.lastRaise = 2 * game.blind();
        game.toAct = next(game, big);
        Seat straddler = seatAt(game, game.toAct);
        if (game.table.path("Straddle").asBoolean() && ready.size() > 2 && straddler.straddle) {
            post(game, straddler, 4 * game.blind(), BID_STRADDLE);
            game.highest = 4 * game.blind();
            game.toAct = next(game, game.toAct);
        }

        int variant = game.table.path("Variant").asInt();
        // Stud in this stub deals three cards each, all shown to the other watchers as backs, and
        // opens with the blinds. Stud as played deals some cards face up and uses antes and a
        // bring-in instead of blinds, and BringIn is always sent false here. In stud the showing
        // cards decide who acts first, while nextStreet always starts left of the dealer.
        int cardsEach = variant == 18 || variant == 19 || isOmaha(variant) ? 4 : draws(variant) > 0 ? 5 : isStud(variant) ? 3 : 2;
        for (Seat seat : ready) {
            seat.cards = new ArrayList<>();
            for (int i = 0; i < cardsEach; i++) {
                seat.cards.add(game.deck.remove(0));
            }
        }
        sendHands(game, ready);
        broadcast(game, GAME_STATUS_CHANGED, tableMessage(game).put("Status", game.status));
        nextTurn(game);
    }

    private static boolean isOmaha(int variant) {
        return variant >= 10 && variant <= 16;
    }

    /** Replacing rounds of a draw game (five card draw one, the triple draws three). */
    private static int draws(int variant) {
        return variant == 26 ? 1 : variant >= 17 && variant <= 19 ? 3 : 0;
    }

    private static boolean isStud(int variant) {
        return variant == 20 || variant == 21;
    }

    /** The seats' hands: each user sees their own, the others' backs. */
    private void sendHands(Game game, List<Seat> seats) {
        for (Session session : openWatchers(game)) {
            ArrayNode dealt = server.array();
            for (Seat seat : seats) {
                dealt.addAll(cards(game, seat, seat.cards, user(session).equals(seat.user)));
            }
            session.sendServerMessage(SEND_CARD_HIDDEN, tableMessage(game).set("Cards", dealt));
        }
    }

    private void post(Game game, Seat seat, long amount, int code) {
        long paid = Math.min(amount, seat.money);
        seat.money -= paid;
        seat.bid = paid;
        seat.allIn = seat.money == 0;
        broadcast(game, code, bidMessage(game, seat));
    }

    /**
     * Offers the turn to the next seat that can act; the other seats answer at once (check when
     * they can, else call), the user's turn waits for the user's Bid. Ends the betting round or the
     * hand when it is over.
     */
    private void nextTurn(Game game) {
        while (game.running && game.asking == null) {
            List<Seat> in = active(game);
            if (in.size() == 1) {
                winByFold(game, in.get(0));
                return;
            }
            if (roundComplete(game)) {
                if (!nextStreet(game)) {
                    return;
                }
                continue;
            }
            Seat seat = seatAt(game, game.toAct);
            if (seat == null || !seat.playing || seat.folded || seat.allIn) {
                game.toAct = next(game, game.toAct);
                continue;
            }
            broadcast(game, PLAYER_TURN_CHANGE, turn(game, seat));
            if (seat.user != null && !seat.sitOut && sessionOf(game, seat.user, false) != null) {
                return;
            }
            if (game.status >= DRAWING_ROUND_1) {
                replace(game, seat, new ArrayList<>());
            } else {
                act(game, seat, Math.min(game.highest, seat.money + seat.bid), seat.user != null && game.highest > seat.bid);
            }
        }
    }

    /** The amounts the user's controls read (see PlayerTurnChangeData). */
    private ObjectNode turn(Game game, Seat seat) {
        long all = seat.money + seat.bid;
        long minimumBet = game.highest;
        long minimumRaise = game.highest + Math.max(game.lastRaise, 2 * game.blind());
        if (game.highest >= all && game.highest > seat.bid) {
            minimumBet = -1;
            minimumRaise = 0;
        } else if (minimumRaise >= all) {
            minimumRaise = 0;
        }
        return tableMessage(game).put("IdPlayer", seat.id).put("ShowCard", false).put("MinimumBet", minimumBet)
                .put("MinimumRaise", minimumRaise).put("MaximumRaise", all).put("PlayerBalance", seat.money)
                .put("PlayerAlreadyBet", seat.bid).put("Pot", potWithBids(game)).put("TheHighestBet", game.highest)
                .put("SevenStudDoubleBet", isStud(game.table.path("Variant").asInt()) && game.status == FLOP && game.highest == 0 ? 4 * game.blind() : 0)
                .put("BringIn", false);
    }

    /** The seat's discarded cards are replaced from the deck; its owner sees the new hand, the others its backs. */
    private void replace(Game game, Seat seat, List<int[]> discarded) {
        int count = 0;
        for (int i = 0; i < seat.cards.size(); i++) {
            for (int[] card : discarded) {
                if (card[0] == seat.cards.get(i)[0] && card[1] == seat.cards.get(i)[1]) {
                    seat.cards.set(i, game.deck.remove(0));
                    count++;
                    break;
                }
            }
        }
        seat.acted = true;
        game.toAct = next(game, seat.rank);
        for (Session session : openWatchers(game)) {
            session.sendServerMessage(CARD_DISCARD, tableMessage(game).put("IdPlayer", seat.id).put("Count", count)
                    .set("Cards", cards(game, seat, seat.cards, user(session).equals(seat.user))));
        }
    }

    /** amount is the seat's whole bet in this round after the action. */
    private void act(Game game, Seat seat, long amount, boolean fold) {
        game.toAct = next(game, seat.rank);
        if (fold) {
            seat.folded = true;
            broadcast(game, FOLD, tableMessage(game).put("IdPlayer", seat.id));
            return;
        }
        long all = seat.money + seat.bid;
        long total = Math.min(Math.max(amount, Math.min(game.highest, all)), all);
        int code;
        if (total == all && total > seat.bid) {
            code = BID_ALL_IN;
        } else if (total == seat.bid) {
            code = BID_CHECK;
        } else if (total == game.highest) {
            code = BID_CALL;
        } else {
            code = game.highest == 0 ? BID_BET : BID_RAISE;
        }
        if (total > game.highest) {
            game.lastRaise = Math.max(game.lastRaise, total - game.highest);
            game.highest = total;
            for (Seat other : game.seats) {
                other.acted = false;
            }
        }
        seat.money -= total - seat.bid;
        seat.bid = total;
        seat.allIn = seat.money == 0;
        seat.acted = true;
        broadcast(game, code, bidMessage(game, seat));
    }

    private boolean roundComplete(Game game) {
        List<Seat> canAct = new ArrayList<>();
        for (Seat seat : active(game)) {
            if (!seat.allIn) {
                canAct.add(seat);
            }
        }
        if (canAct.size() == 1 && canAct.get(0).bid >= game.highest) {
            return true;
        }
        for (Seat seat : canAct) {
            if (!seat.acted || seat.bid != game.highest) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gathers the bets; deals the next street, or ends the hand after the last betting round. Draw
     * games replace cards between their betting rounds and stud deals each player a card instead of
     * the board.
     */
    private boolean nextStreet(Game game) {
        game.pot = potWithBids(game);
        for (Seat seat : game.seats) {
            seat.bid = 0;
            seat.acted = false;
        }
        game.highest = 0;
        game.lastRaise = 2 * game.blind();
        broadcast(game, MOVE_TO_POT, tableMessage(game).put("Pot", game.pot));
        int variant = game.table.path("Variant").asInt();
        boolean replacing = game.status >= DRAWING_ROUND_1;
        if (!replacing && game.status == (draws(variant) > 0 ? draws(variant) + 1 : RIVER)) {
            showdown(game);
            return false;
        }
        if (draws(variant) > 0) {
            game.status = replacing ? game.status - DRAWING_ROUND_1 + FLOP : game.status - PRE_FLOP + DRAWING_ROUND_1;
            broadcast(game, GAME_STATUS_CHANGED, tableMessage(game).put("Status", game.status));
        } else if (isStud(variant)) {
            game.status++;
            for (Seat seat : active(game)) {
                seat.cards.add(game.deck.remove(0));
            }
            broadcast(game, GAME_STATUS_CHANGED, tableMessage(game).put("Status", game.status));
            // Each later stud card also reaches the other watchers face down, where stud deals
            // these streets face up.
            sendHands(game, active(game));
        } else {
            game.status++;
            for (int i = game.board.isEmpty() ? 3 : 1; i > 0; i--) {
                game.board.add(game.deck.remove(0));
            }
            broadcast(game, GAME_STATUS_CHANGED, tableMessage(game).put("Status", game.status));
            broadcast(game, COMMUNITY_CARDS, tableMessage(game).set("Cards", cards(game, null, game.board, true)));
        }
        game.toAct = next(game, game.dealer);
        return true;
    }

    /**
     * No hand is evaluated: each user still in shows or mucks, then the players still in show
     * their cards and share the pot.
     */
    private void showdown(Game game) {
        for (Seat seat : active(game)) {
            if (seat.user != null && !seat.decided && ask(game, seat)) {
                return;
            }
        }
        List<Seat> in = active(game);
        for (Seat seat : in) {
            broadcast(game, REVEAL_CARD, tableMessage(game).put("IdPlayer", seat.id).set("Cards", cards(game, seat, seat.cards, true)));
        }
        broadcast(game, POT_RESULT, tableMessage(game).set("Pots", server.array().add(game.pot)));
        // Unlike a poker showdown, no hand is ranked and no side pots are built. Every player
        // still in, an all-in one included whatever it put in, gets an equal share of the single
        // pot. The remainder of the division goes to the first of them in seat-list order. For
        // example, a pot of 101 among three players gives 35, 33 and 33.
        long share = game.pot / in.size();
        long rest = game.pot - share * in.size();
        for (Seat seat : in) {
            long amount = share + rest;
            rest = 0;
            seat.money += amount;
            broadcast(game, in.size() == 1 ? WINNER_BY_STRONGEST_HAND : WINNER_BY_SPLIT, tableMessage(game).put("IdPlayer", seat.id).put("Amount", amount).put("Money", seat.money));
        }
        game.pot = 0;
        finishHand(game);
    }

    /**
     * The last player in takes the pot. A user who won asks to show or muck first; before the
     * river the board that would have come is offered to the table's users (rabbit hunting).
     */
    private void winByFold(Game game, Seat winner) {
        game.pot = potWithBids(game);
        for (Seat seat : game.seats) {
            seat.bid = 0;
        }
        broadcast(game, MOVE_TO_POT, tableMessage(game).put("Pot", game.pot));
        broadcast(game, POT_RESULT, tableMessage(game).set("Pots", server.array().add(game.pot)));
        winner.money += game.pot;
        broadcast(game, WINNER_BY_FOLD, tableMessage(game).put("IdPlayer", winner.id).put("Amount", game.pot).put("Money", winner.money));
        game.pot = 0;
        if (game.table.path("RabbitHunting").asBoolean() && game.board.size() < 5) {
            game.rabbitBoard = new ArrayList<>(game.board);
            while (game.rabbitBoard.size() < 5) {
                game.rabbitBoard.add(game.deck.remove(0));
            }
            broadcast(game, OFFER_RABBIT_HUNTING, tableMessage(game));
        }
        game.wonByFold = true;
        if (winner.user == null || !ask(game, winner)) {
            finishHand(game);
        }
    }

    /** Asks the user to show or muck; false when no screen of the user is at the table. */
    private boolean ask(Game game, Seat seat) {
        Session session = sessionOf(game, seat.user, false);
        if (session == null) {
            return false;
        }
        game.asking = seat;
        session.sendServerMessage(PLAYER_TURN_CHANGE, turn(game, seat).put("ShowCard", true));
        int hand = game.hand;
        schedule(() -> {
            if (game.hand == hand && game.asking == seat) {
                answer(game, seat, true);
            }
        }, SHOW_CARDS_WAIT_MS);
        return true;
    }

    /** A mucked hand leaves the showdown, unless it is the last one in. */
    private void answer(Game game, Seat seat, boolean show) {
        game.asking = null;
        seat.decided = true;
        if (game.wonByFold) {
            if (show) {
                broadcast(game, REVEAL_CARD, tableMessage(game).put("IdPlayer", seat.id).set("Cards", cards(game, seat, seat.cards, true)));
            }
            finishHand(game);
            return;
        }
        if (!show && active(game).size() > 1) {
            seat.folded = true;
            broadcast(game, FOLD, tableMessage(game).put("IdPlayer", seat.id));
        }
        showdown(game);
    }

    private void finishHand(Game game) {
        game.running = false;
        game.asking = null;
        game.status = WAITING;
        game.toAct = -1;
        broadcast(game, GAME_END, tableMessage(game));
        for (Session session : openWatchers(game)) {
            Seat seat = seatOf(game, user(session));
            if (seat != null) {
                sendBalance(session, game, seat);
                if (seat.playing && seat.money == 0) {
                    session.sendServerMessage(ASK_PLAYER_REBUY, tableMessage(game)
                            .put("Amount", game.table.path("TakeSeatMin").asLong() * 2 * game.blind()).put("Chips", 0));
                }
            }
        }
        int hand = game.hand;
        schedule(() -> {
            if (game.hand == hand) {
                startHandIfReady(game);
            }
        }, NEXT_HAND_DELAY_MS);
    }

    private void schedule(Runnable task, long delayMs) {
        timer.schedule(() -> {
            synchronized (server) {
                if (server.world() == world) {
                    task.run();
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
    // endregion

    // region state
    /** The table's game; the world's other seated names sit at the first seats with 100 big blinds. */
    private Game game(int tableId) {
        if (server.world() != world) {
            world = server.world();
            games.clear();
        }
        Game game = games.get(tableId);
        ObjectNode table = server.find("ringTables", "Id", tableId);
        if (game == null && table != null) {
            game = new Game();
            game.table = table;
            int rank = 0;
            for (JsonNode name : table.withArray("seated")) {
                ObjectNode account = server.find("accounts", "user", name.asText());
                Seat seat = new Seat();
                seat.name = name.asText();
                seat.id = account != null ? account.path("profile").path("Id").asInt() : 900000 + tableId * 100 + rank;
                seat.rank = rank++;
                seat.money = 200 * game.blind();
                game.seats.add(seat);
            }
            games.put(tableId, game);
        }
        return game;
    }

    private interface SeatAction {
        void run(Game game, Seat seat);
    }

    private void withSeat(Session session, JsonNode data, SeatAction action) {
        Game game = game(data.path("IdTable").asInt());
        Seat seat = game == null ? null : seatOf(game, user(session));
        if (seat != null) {
            action.run(game, seat);
        }
    }

    private static String user(Session session) {
        return session.getAccount().path("user").asText().toLowerCase();
    }

    private static Seat seatOf(Game game, String user) {
        for (Seat seat : game.seats) {
            if (user.equals(seat.user)) {
                return seat;
            }
        }
        return null;
    }

    private static Seat seatAt(Game game, int rank) {
        for (Seat seat : game.seats) {
            if (seat.rank == rank) {
                return seat;
            }
        }
        return null;
    }

    /** The next seat after rank (round the table) that plays this hand; rank itself if none. */
    private static int next(Game game, int rank) {
        int seats = Math.max(game.table.path("MaxPlayers").asInt(), game.seats.size());
        for (int step = 1; step <= seats; step++) {
            Seat seat = seatAt(game, (Math.max(rank, -1) + step) % seats);
            if (seat != null && (game.running ? seat.playing : seat.money > 0 && !seat.sitOut)) {
                return seat.rank;
            }
        }
        return rank;
    }

    private static List<Seat> active(Game game) {
        List<Seat> in = new ArrayList<>();
        for (Seat seat : game.seats) {
            if (seat.playing && !seat.folded) {
                in.add(seat);
            }
        }
        return in;
    }

    private static long potWithBids(Game game) {
        long pot = game.pot;
        for (Seat seat : game.seats) {
            pot += seat.bid;
        }
        return pot;
    }

    private int emoticonsLeft(Game game, String user) {
        return game.emoticons.getOrDefault(user, EMOTICONS_PER_TABLE);
    }

    private List<Session> openWatchers(Game game) {
        List<Session> open = new ArrayList<>();
        for (Session session : game.watchers) {
            if (server.loggedInSessions().contains(session)) {
                open.add(session);
            }
        }
        return open;
    }

    /** The user's session at the table (any logged-in one when anywhere). */
    private Session sessionOf(Game game, String user, boolean anywhere) {
        for (Session session : anywhere ? server.loggedInSessions() : openWatchers(game)) {
            if (user(session).equals(user)) {
                return session;
            }
        }
        return null;
    }

    private static void removeName(ArrayNode names, String name) {
        Iterator<JsonNode> iterator = names.elements();
        while (iterator.hasNext()) {
            if (iterator.next().asText().equalsIgnoreCase(name)) {
                iterator.remove();
                return;
            }
        }
    }

    private ObjectNode balance(Session session, Game game) {
        return LoginArea.balance(session.getAccount(), game.table.path("Currency").asInt());
    }

    /** PLAYER_BALANCE of the table's currency, with the stack as cash on the table. */
    private void sendBalance(Session session, Game game, Seat seat) {
        ObjectNode balance = balance(session, game);
        if (balance != null) {
            balance.put("CashOnTable", seat != null ? seat.money : 0);
            session.sendServerMessage(PLAYER_BALANCE, balance);
        }
    }
    // endregion

    // region messages
    private void broadcast(Game game, int code, ObjectNode data) {
        for (Session session : openWatchers(game)) {
            session.sendServerMessage(code, data);
        }
    }

    private ObjectNode tableMessage(Game game) {
        return server.object().put("IdTable", game.id());
    }

    private ObjectNode bidMessage(Game game, Seat seat) {
        return tableMessage(game).put("IdPlayer", seat.id).put("MoneyBid", seat.bid).put("Money", seat.money);
    }

    /** TableInformation; only the user's own cards face up. */
    private ObjectNode info(Game game, String user) {
        ObjectNode info = server.object().put("Id", game.id()).put("IdTournament", 0).put("HandNumber", game.hand)
                .put("Status", game.status).put("Variant", game.table.path("Variant").asInt())
                .put("DealerSeat", game.dealer).put("Pot", game.pot);
        ArrayNode players = info.putArray("Players");
        for (Seat seat : game.seats) {
            players.add(player(seat, user.equals(seat.user)));
        }
        info.set("CommunityCards", cards(game, null, game.board, true));
        return info;
    }

    /** PlayerData; Rank is the seat. */
    private ObjectNode player(Seat seat, boolean showCards) {
        ObjectNode player = server.object().put("Id", seat.id).put("Name", seat.name).put("Rank", seat.rank)
                .put("Money", seat.money).put("MoneyBid", seat.bid).put("Playing", seat.playing).put("SitOut", seat.sitOut)
                .put("HasFold", seat.folded).put("AllIn", seat.allIn).put("AlreadyPlayedInThisRound", seat.acted);
        if (seat.cards != null && seat.playing && !seat.folded) {
            ArrayNode cards = player.putArray("Cards");
            for (int[] card : seat.cards) {
                cards.add(server.object().put("IdPlayer", seat.id).put("Value", showCards ? card[0] : 0).put("Suit", showCards ? card[1] : 0));
            }
        }
        return player;
    }

    /** CardData list; a face-down card has Value 0. */
    private ArrayNode cards(Game game, Seat owner, List<int[]> cardList, boolean faceUp) {
        ArrayNode cards = server.array();
        for (int[] card : cardList) {
            cards.add(tableMessage(game).put("IdPlayer", owner != null ? owner.id : 0)
                    .put("Value", faceUp ? card[0] : 0).put("Suit", faceUp ? card[1] : 0));
        }
        return cards;
    }
    // endregion
}
