/*
 * Part of the game server stand-in (see GameServerStandIn): the lobby's replies beyond its lists
 * (LobbyArea). At login: casinos, jackpots, players-online counts, the user's hand history, the
 * external alignment flag, the user's club in the settings and rakeback level. On request:
 * mixed-game table details, tournament registration (tickets or cash, the summary and
 * information pushed after), tournament information, the lobby chat history, the hand history,
 * joining or leaving a club, the alignment link.
 * When a seat, wait list or registration changes, every logged-in app gets the live numbers.
 * World keys of its own: jackpots, casinos, clubs, lobbyChat, mixTableDetails; in accounts
 * handHistory, externalAlignment, club, levelStatus, ticketTournaments (registered with a ticket).
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BinaryNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class LobbyActionsArea implements GameServerStandIn.Area {
    // ServerMessageResponseType codes
    private static final int EXTERNAL_ALIGNMENT = 91, CHAT_RESPONSE = 1001, STATS_PLAYER_ONLINE_RESPONSE = 1002,
            PLAYER_ALIGNMENT_RESPONSE = 1111, ACCOUNT_SET_REFERRAL_RESPONSE = 1215;
    // ErrorType codes
    private static final int NOT_ENOUGH_FUNDS = 64, PRIVATE = 65, REQUIRES_TICKET = 161;
    // TourneyStatus values that take registrations
    private static final int REGISTRATION_OPEN = 2, RUNNING_WITH_LATE_REGISTRATION = 4;
    // AccountSetReferral results
    private static final int JOINED = 0, LEFT = 1, NO_CHANGE = 2, NOT_FOUND = 3;
    private static final String[] TOURNAMENT_LISTS = {"sitNGos", "spinNGos", "tournaments"};
    private static final long STARTING_CHIPS = 1500;

    private GameServerStandIn server;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onRequest("MixTableDetails", this::mixTableDetails);
        server.onRequest("TournamentRegistration", this::registration);
        server.onRequest("TournamentInformation", (session, data) -> {
            ObjectNode tournament = tournament(data.path("IdTournament").asInt());
            if (tournament != null) {
                session.send("TournamentInformation", information(tournament));
            }
        });
        server.onRequest("GetLobbyChatHistory", (session, data) -> {
            for (JsonNode chat : server.list("lobbyChat")) {
                session.sendServerMessage(CHAT_RESPONSE, chat);
            }
        });
        server.onRequest("GetHandHistory", (session, data) ->
                session.send("HandHistory", server.object().set("Hands", session.getAccount().withArray("handHistory"))));
        server.onRequest("AccountSetReferral", this::setReferral);
        server.onRequest("PlayerAlignment", (session, data) -> session.sendServerMessage(PLAYER_ALIGNMENT_RESPONSE,
                server.object().put("Url", session.getAccount().path("externalAlignment").asText())));
        // Banner pictures: one solid placeholder each, on the banner's own address.
        for (JsonNode banner : server.world().path("settings").path("Banners")) {
            BinaryNode picture = BinaryNode.valueOf(ProfileArea.image(new Color(banner.path("Img").asText().hashCode() | 0x404040)));
            server.onHttp(banner.path("Img").asText().substring(GameServerStandIn.HTTP_BASE.length()), (body, query) -> picture);
        }
        // After the table's own reply has changed the world.
        for (String type : new String[]{"TakeSeat", "LeaveTable", "JoinWaitingList"}) {
            server.onRequest(type, (session, data) -> ringChanged(data.path("IdTable").asInt()));
        }
    }

    @Override
    public void onLogin(Session session) {
        ObjectNode account = session.getAccount();
        session.send("CasinosInfo", server.list("casinos"));
        session.send("JackPotsInfo", server.list("jackpots"));
        session.send("HandHistory", server.object().set("Hands", account.withArray("handHistory")));
        session.sendServerMessage(EXTERNAL_ALIGNMENT, server.object().put("Visible", account.has("externalAlignment")));
        if (account.has("club")) {
            session.send("Settings", settings(account));
        }
        if (account.has("levelStatus")) {
            session.send("PlayerLevelStatus", account.get("levelStatus"));
        }
        broadcastStats(session);
    }

    private void mixTableDetails(Session session, JsonNode data) {
        ObjectNode details = server.find("mixTableDetails", "IdTable", data.path("IdTable").asInt());
        if (details != null) {
            session.send("MixTablesDetails", details);
        }
    }

    private ObjectNode tournament(int id) {
        for (String list : TOURNAMENT_LISTS) {
            ObjectNode tournament = server.find(list, "Id", id);
            if (tournament != null) {
                return tournament;
            }
        }
        return null;
    }

    /**
     * Registers with a ticket of the tournament if the user has one, else pays buy-in and fee (so
     * does a re-entry); unregistering gives back what was paid.
     */
    private void registration(Session session, JsonNode data) {
        ObjectNode tournament = tournament(data.path("IdTournament").asInt());
        if (tournament == null) {
            return;
        }
        String user = session.getAccount().path("user").asText();
        ArrayNode registered = tournament.withArray("registered");
        ArrayNode ticketTournaments = session.getAccount().withArray("ticketTournaments");
        int tournamentId = tournament.path("Id").asInt();
        ObjectNode ticket = ticket(session.getAccount(), tournament.path("TicketId").asInt());
        ObjectNode balance = LoginArea.balance(session.getAccount(), tournament.path("Currency").asInt());
        long cost = tournament.path("BuyIn").asLong() + tournament.path("Fee").asLong();
        int status = tournament.path("Status2").asInt();
        if (data.path("Register").asBoolean()) {
            // A registered player enters again only where re-entry is on and late registration open.
            boolean reEntry = indexOf(registered, user) >= 0 && tournament.path("ReEntry").asBoolean() && status == RUNNING_WITH_LATE_REGISTRATION;
            if ((indexOf(registered, user) >= 0 && !reEntry) || (status != REGISTRATION_OPEN && status != RUNNING_WITH_LATE_REGISTRATION)) {
                return;
            }
            if (tournament.path("HasPassword").asBoolean()) {
                session.sendError(PRIVATE, "This tournament is private");
                return;
            }
            if (ticket != null && ticket.path("Quantity").asInt() > 0) {
                ticket.put("Quantity", ticket.path("Quantity").asInt() - 1);
                ticketTournaments.add(tournamentId);
                session.send("Tickets", session.getAccount().get("tickets"));
            } else if (tournament.path("RegistrationOnlyTickets").asBoolean()) {
                session.sendError(REQUIRES_TICKET, "A ticket is required");
                return;
            } else if (cost > 0 && (balance == null || balance.path("Cash").asLong() < cost)) {
                session.sendError(NOT_ENOUGH_FUNDS, "Not enough funds");
                return;
            } else if (cost > 0) {
                balance.put("Cash", balance.path("Cash").asLong() - cost);
                LoginArea.sendBalances(session);
            }
            if (!reEntry) {
                registered.add(user);
            }
        } else {
            int index = indexOf(registered, user);
            if (index < 0 || status != REGISTRATION_OPEN) {
                return;
            }
            registered.remove(index);
            int ticketIndex = indexOf(ticketTournaments, String.valueOf(tournamentId));
            if (ticketIndex >= 0 && ticket != null) {
                ticketTournaments.remove(ticketIndex);
                ticket.put("Quantity", ticket.path("Quantity").asInt() + 1);
                session.send("Tickets", session.getAccount().get("tickets"));
            } else if (cost > 0 && balance != null) {
                balance.put("Cash", balance.path("Cash").asLong() + cost);
                LoginArea.sendBalances(session);
            }
        }
        LobbyArea lists = lobbyArea();
        for (Session other : server.loggedInSessions()) {
            other.send("TournamentSummaryUpdated", lists.summary(other, tournament));
        }
        session.send("TournamentInformation", information(tournament));
        broadcastStats(null);
    }

    /**
     * Players with the starting stack, prizes 50/30/20 % of the guaranteed prize or the buy-ins if
     * more, blinds doubling each level.
     */
    private ObjectNode information(ObjectNode tournament) {
        ObjectNode information = server.object().put("IdTournament", tournament.path("Id").asInt());
        ArrayNode players = information.putArray("Players");
        JsonNode registered = tournament.withArray("registered");
        for (JsonNode name : registered) {
            ObjectNode account = server.find("accounts", "user", name.asText());
            int id = account != null ? account.path("profile").path("Id").asInt() : 5000 + Math.abs(name.asText().hashCode() % 1000);
            players.addObject().put("IdPlayer", id).put("Name", name.asText()).put("NbChips", STARTING_CHIPS);
        }
        long pool = Math.max(tournament.path("PrizeGuaranteed").asLong(), tournament.path("BuyIn").asLong() * registered.size());
        ArrayNode prizes = information.putArray("Prizes");
        for (int percent : new int[]{50, 30, 20}) {
            prizes.add(pool * percent / 100);
        }
        ArrayNode levels = information.putArray("BlindLevels");
        long smallBlind = Math.max(1, tournament.path("Blind").asLong());
        for (int level = 1; level <= 6; level++, smallBlind *= 2) {
            levels.addObject().put("Level", level).put("SmallBlind", smallBlind).put("BigBlind", smallBlind * 2)
                    .put("Ante", level >= 4 ? smallBlind / 2 : 0).put("Minutes", tournament.path("Fast").asBoolean() ? 5 : 10);
        }
        information.putArray("Tables");
        return information;
    }

    private void setReferral(Session session, JsonNode data) {
        ObjectNode account = session.getAccount();
        String referral = data.path("Referral").asText().trim();
        String current = account.path("club").asText();
        ObjectNode reply = server.object().put("Referral", referral);
        if (referral.isEmpty()) {
            if (current.isEmpty()) {
                reply.put("Result", NO_CHANGE);
            } else {
                account.remove("club");
                reply.put("Result", LEFT).put("ClubId", current);
            }
        } else {
            ObjectNode club = server.find("clubs", "Referral", referral);
            if (club == null) {
                reply.put("Result", NOT_FOUND);
            } else if (club.path("ClubId").asText().equals(current)) {
                reply.put("Result", NO_CHANGE);
            } else {
                account.put("club", club.path("ClubId").asText());
                reply.put("Result", JOINED).put("ClubId", club.path("ClubId").asText());
            }
        }
        session.sendServerMessage(ACCOUNT_SET_REFERRAL_RESPONSE, reply);
        if (reply.path("Result").asInt() == JOINED || reply.path("Result").asInt() == LEFT) {
            session.send("Settings", settings(account));
        }
    }

    /** The world's settings with the user's club. */
    private ObjectNode settings(ObjectNode account) {
        ObjectNode settings = server.world().get("settings").deepCopy();
        ObjectNode club = server.find("clubs", "ClubId", account.path("club").asText());
        settings.put("ClubId", club == null ? "" : club.path("ClubId").asText());
        settings.put("ClubName", club == null ? "" : club.path("Name").asText());
        settings.put("ClubLogo", club == null ? "" : club.path("Logo").asText());
        return settings;
    }

    private void ringChanged(int tableId) {
        ObjectNode ring = server.find("ringTables", "Id", tableId);
        if (ring == null) {
            return;
        }
        LobbyArea lists = lobbyArea();
        for (Session session : server.loggedInSessions()) {
            session.send("LiveLobbyRing", lists.liveData(session, ring));
        }
        broadcastStats(null);
    }

    /** Counts from the world's seated and registered names and the logged-in users; to one session or all. */
    private void broadcastStats(Session only) {
        Set<String> ring = names(new String[]{"ringTables"}, "seated");
        Set<String> tournament = names(TOURNAMENT_LISTS, "registered");
        Set<String> connected = new HashSet<>(ring);
        connected.addAll(tournament);
        for (Session session : server.loggedInSessions()) {
            connected.add(session.getAccount().path("user").asText().toLowerCase());
        }
        Set<String> playing = new HashSet<>(ring);
        playing.addAll(tournament);
        ObjectNode stats = server.object().put("PlayersConnected", connected.size()).put("PlayersRing", ring.size())
                .put("PlayersTournament", tournament.size()).put("PlayersIdles", connected.size() - playing.size());
        for (Session session : only != null ? List.of(only) : server.loggedInSessions()) {
            session.sendServerMessage(STATS_PLAYER_ONLINE_RESPONSE, stats);
        }
    }

    private Set<String> names(String[] lists, String key) {
        Set<String> names = new HashSet<>();
        for (String list : lists) {
            for (JsonNode table : server.list(list)) {
                for (JsonNode name : table.path(key)) {
                    names.add(name.asText().toLowerCase());
                }
            }
        }
        return names;
    }

    private LobbyArea lobbyArea() {
        for (GameServerStandIn.Area area : server.areas()) {
            if (area instanceof LobbyArea) {
                return (LobbyArea) area;
            }
        }
        throw new IllegalStateException("no lobby lists");
    }

    private static ObjectNode ticket(ObjectNode account, int ticketId) {
        for (JsonNode ticket : account.withArray("tickets")) {
            if (ticketId != 0 && ticket.path("Id").asInt() == ticketId) {
                return (ObjectNode) ticket;
            }
        }
        return null;
    }

    private static int indexOf(ArrayNode names, String user) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).asText().equalsIgnoreCase(user)) {
                return i;
            }
        }
        return -1;
    }
}
