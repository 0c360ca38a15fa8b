/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does for the
 * lobby. At login and on GetTables it sends the lists of ring tables, sit-n-go, spin-n-go and
 * tournaments as this user sees them (seated, registered, start date from now), and the user's
 * tickets; it answers TableDetails with the table's summary and LiveLobbySelected with the live
 * numbers of the table the app subscribed to.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

final class LobbyArea implements GameServerStandIn.Area {
    private static final int ALL_CURRENCIES = -1;
    /** World list name and the message type that carries it. */
    private static final String[][] LISTS = {
            {"ringTables", "TableSummaries"},
            {"sitNGos", "SitNGoSummaries"},
            {"spinNGos", "SpinNGoSummaries"},
            {"tournaments", "TournamentsSummaries"}};

    private GameServerStandIn server;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onRequest("GetTables", (session, data) -> sendLists(session, data.path("Currency").asInt(ALL_CURRENCIES)));
        server.onRequest("TableDetails", this::tableDetails);
        server.onRequest("LiveLobbySelected", this::liveLobbySelected);
    }

    @Override
    public void onLogin(Session session) {
        sendLists(session, ALL_CURRENCIES);
        session.send("Tickets", session.getAccount().get("tickets"));
    }

    void sendLists(Session session, int currency) {
        for (String[] list : LISTS) {
            ArrayNode summaries = server.array();
            for (JsonNode table : server.list(list[0])) {
                if (currency == ALL_CURRENCIES || table.path("Currency").asInt() == currency) {
                    summaries.add(summary(session, (ObjectNode) table));
                }
            }
            session.send(list[1], summaries);
        }
    }

    /**
     * The wire form of a world table (RingSummariesData or TournamentSummaries) for this user. The
     * world's lower-case keys are the stand-in's own: "seated" (user names at a ring table),
     * "registered" (user names in a tournament), "startsInMinutes", "password" (of a private table).
     */
    ObjectNode summary(Session session, ObjectNode table) {
        ObjectNode summary = table.deepCopy();
        String user = session.getAccount().path("user").asText();
        summary.remove("seated");
        summary.remove("registered");
        summary.remove("startsInMinutes");
        summary.remove("password");
        if (table.has("seated")) {
            summary.put("PlayerCount", table.get("seated").size());
            summary.put("ImSitOnTheTable", contains(table.get("seated"), user));
        }
        if (table.has("registered")) {
            summary.put("NbPlayerRegistered", table.get("registered").size());
            summary.put("ImRegistered", contains(table.get("registered"), user));
        }
        if (table.has("startsInMinutes")) {
            LocalDateTime start = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(table.get("startsInMinutes").asLong());
            summary.put("DateStarting", start.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        }
        return summary;
    }

    private static boolean contains(JsonNode names, String user) {
        for (JsonNode name : names) {
            if (name.asText().equalsIgnoreCase(user)) {
                return true;
            }
        }
        return false;
    }

    /** A ring table answers with "TableSummary", a tournament with "TournamentSummary". */
    private void tableDetails(Session session, JsonNode data) {
        int id = data.path("IdTable").asInt();
        ObjectNode ring = server.find("ringTables", "Id", id);
        if (ring != null) {
            session.send("TableSummary", summary(session, ring));
            return;
        }
        for (String[] list : LISTS) {
            ObjectNode tournament = server.find(list[0], "Id", id);
            if (tournament != null) {
                session.send("TournamentSummary", summary(session, tournament));
                return;
            }
        }
        GameServerStandIn.log("no table " + id);
    }

    // LiveLobbyRingData of the subscribed table
    private void liveLobbySelected(Session session, JsonNode data) {
        ObjectNode ring = data.path("Subscribe").asBoolean() ? server.find("ringTables", "Id", data.path("IdTable").asInt()) : null;
        session.setSelectedTable(ring == null ? 0 : ring.path("Id").asInt());
        if (ring != null) {
            session.send("LiveLobbyRingSelected", liveData(session, ring));
        }
    }

    ObjectNode liveData(Session session, ObjectNode ring) {
        ObjectNode summary = summary(session, ring);
        ObjectNode live = server.object();
        for (String key : new String[]{"Id", "PlayerCount", "WaitingList", "AveragePot"}) {
            live.set(key, summary.get(key));
        }
        return live;
    }
}
