/*
 * Stand-in for the game server, which is not rebuilt here: its HTTP side (remote configuration,
 * game settings, game token, forgot password) on 127.0.0.1:18080 and its websocket on
 * 127.0.0.1:18081. This core holds the two servers, routes each HTTP path and each websocket
 * request type to the handler an area registered, and keeps the world read from
 * stubs/gameserver/world.json. Each area (login, lobby, table, cashier, shop, profile) is one
 * class that registers its replies here. It writes its JSON with Jackson's tree model, never with
 * the app's classes, so a mismatch between the two shows up. A test can change the world, push a
 * server message to the logged-in sockets and drop the sockets (setWorld, sendToAll,
 * dropConnections). Compiled for the tests and the start only.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public final class GameServerStandIn {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080;
    public static final int WEBSOCKET_PORT = 18081;
    public static final String HTTP_BASE = "http://" + HOST + ":" + HTTP_PORT + "/";
    public static final String WEBSOCKET_URL = "ws://" + HOST + ":" + WEBSOCKET_PORT + "/";
    public static final String WORLD_FILE = "stubs/gameserver/world.json";

    /** Every area's handler class; login comes first, it runs the login sequence. */
    private static final Area[] AREAS = {new LoginArea(), new LobbyArea(), new CashierArea(), new ProfileArea(), new ShopArea(), new TableArea(), new LobbyActionsArea()};

    /*
     * Robolectric loads test code once per sandbox (one class loader each), so the running server
     * is found through the system properties, which all class loaders share, and only JDK types
     * are kept there.
     */
    private static final String RUNNING = "standin.gameserver.reset";
    private static final String SECURITY_CODES = "standin.gameserver.securityCodes";
    private static final String CONTROL = "standin.gameserver.control";

    public interface Area {
        void register(GameServerStandIn server);

        /** Sends this area's part of the login sequence, before app-ready (2002). */
        default void onLogin(Session session) {
        }
    }

    public interface HttpReply {
        /** body: the request's JSON (null if none); query: its query parameters. */
        JsonNode reply(JsonNode body, Map<String, String> query);
    }

    public interface RequestReply {
        /** data: the request's "Data" (a null node if none). */
        void reply(Session session, JsonNode data);
    }

    final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, HttpReply> httpRoutes = new HashMap<>();
    private final Map<String, List<RequestReply>> requestRoutes = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    /** Issued game tokens: token to user name. */
    final Map<String, String> tokens = new HashMap<>();
    /** Security codes of the forgot-password calls: e-mail to code; shared for securityCode(). */
    final Map<String, String> securityCodes = new ConcurrentHashMap<>();
    private ObjectNode world;

    private GameServerStandIn() {
    }

    /** Starts the servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        GameServerStandIn server = new GameServerStandIn();
        server.loadWorld();
        for (Area area : AREAS) {
            area.register(server);
        }
        try {
            server.startHttp();
            server.startWebSocket();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("game server stand-in did not start", e);
        }
        System.getProperties().put(SECURITY_CODES, server.securityCodes);
        System.getProperties().put(CONTROL, (BiConsumer<String, String>) server::onControl);
        System.getProperties().put(RUNNING, (Runnable) server::reload);
        log("listening on " + HTTP_BASE + " and " + WEBSOCKET_URL);
    }

    /** Starts the servers if needed and reloads the world file: tokens and sockets are dropped. */
    public static void reset() {
        start();
        ((Runnable) System.getProperties().get(RUNNING)).run();
    }

    /** The last security code the forgot-password call issued for this e-mail (as its log says). */
    @SuppressWarnings("unchecked")
    public static String securityCode(String email) {
        Map<String, String> codes = (Map<String, String>) System.getProperties().get(SECURITY_CODES);
        return codes == null ? null : codes.get(email.toLowerCase());
    }

    /**
     * For a test: sets the world's value at a JSON pointer (e.g. "/appUpdate/force") to the JSON
     * given, or removes it (null); "/list/-" appends to a list.
     */
    public static void setWorld(String pointer, String json) {
        control("world " + pointer, json);
    }

    /** For a test: sends a ServerMsg (code, data JSON) to every logged-in socket, as the server pushes one. */
    public static void sendToAll(int serverMessageCode, String dataJson) {
        control("push " + serverMessageCode, dataJson);
    }

    /** For a test: sends a message of another type (e.g. "HandReplayData") to every logged-in socket. */
    public static void sendToAll(String type, String dataJson) {
        control("push " + type, dataJson);
    }

    /** For a test: drops every socket without a close frame, as a lost network does. */
    public static void dropConnections() {
        control("drop", null);
    }

    @SuppressWarnings("unchecked")
    private static void control(String command, String argument) {
        ((BiConsumer<String, String>) System.getProperties().get(CONTROL)).accept(command, argument);
    }

    private synchronized void onControl(String command, String argument) {
        String[] parts = command.split(" ", 2);
        try {
            if (parts[0].equals("world")) {
                JsonPointer pointer = JsonPointer.compile(parts[1]);
                if (world.at(pointer.head()).isArray()) {
                    // "/list/-" appends to a list, as in JSON Patch
                    ((ArrayNode) world.at(pointer.head())).add(mapper.readTree(argument));
                    return;
                }
                ObjectNode parent = (ObjectNode) world.at(pointer.head());
                if (argument == null) {
                    parent.remove(pointer.last().getMatchingProperty());
                } else {
                    parent.set(pointer.last().getMatchingProperty(), mapper.readTree(argument));
                }
            } else if (parts[0].equals("push")) {
                JsonNode data = mapper.readTree(argument);
                for (Session session : loggedInSessions()) {
                    if (parts[1].matches("\\d+")) {
                        session.sendServerMessage(Integer.parseInt(parts[1]), data);
                    } else {
                        session.send(parts[1], data);
                    }
                }
            } else {
                // A dropped socket leaves the list at once (onClose), so a copy is walked.
                for (Session session : new ArrayList<>(sessions)) {
                    session.drop();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(argument, e);
        }
    }

    static void log(String message) {
        System.out.println("[game server stand-in] " + message);
    }

    // region routing, for the areas
    public void onHttp(String path, HttpReply reply) {
        httpRoutes.put(path.startsWith("/") ? path : "/" + path, reply);
    }

    /** Several areas may answer one request type: their replies go out in registration order. */
    public void onRequest(String requestType, RequestReply reply) {
        requestRoutes.computeIfAbsent(requestType, type -> new ArrayList<>()).add(reply);
    }

    Area[] areas() {
        return AREAS;
    }

    /** Open sockets whose user has logged in. */
    public synchronized List<Session> loggedInSessions() {
        List<Session> result = new ArrayList<>();
        for (Session session : sessions) {
            if (session.getAccount() != null) {
                result.add(session);
            }
        }
        return result;
    }
    // endregion

    // region world access
    public ObjectNode world() {
        return world;
    }

    public ArrayNode list(String name) {
        return (ArrayNode) world.get(name);
    }

    /** The element of the world's list whose key (e.g. "Id") has the value, or null. */
    public ObjectNode find(String listName, String key, Object value) {
        for (JsonNode item : list(listName)) {
            if (item.path(key).asText().equalsIgnoreCase(String.valueOf(value))) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    public ObjectNode object() {
        return mapper.createObjectNode();
    }

    public ArrayNode array() {
        return mapper.createArrayNode();
    }

    private void loadWorld() {
        try {
            world = (ObjectNode) mapper.readTree(new File(WORLD_FILE));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + new File(WORLD_FILE).getAbsolutePath(), e);
        }
    }

    private synchronized void reload() {
        for (Session session : new ArrayList<>(sessions)) {
            session.close();
        }
        sessions.clear();
        tokens.clear();
        securityCodes.clear();
        loadWorld();
    }
    // endregion

    // region servers
    private void startHttp() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        httpServer.createContext("/", this::serveHttp);
        httpServer.start();
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] out = new byte[0];
        boolean binary = false;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonNode body = text.isBlank() ? null : mapper.readTree(text);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            HttpReply reply = httpRoutes.get(path);
            log("HTTP " + exchange.getRequestMethod() + " " + path + " " + query + " " + text);
            if (reply == null) {
                status = 404;
            } else {
                JsonNode result;
                synchronized (this) {
                    result = reply.reply(body, query);
                }
                // A BinaryNode reply (a theme archive, an image) goes out as its bytes.
                binary = result != null && result.isBinary();
                out = binary ? result.binaryValue() : mapper.writeValueAsBytes(result);
            }
        } catch (RuntimeException | IOException e) {
            log("HTTP " + path + " failed: " + e);
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private void startWebSocket() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer webSocketServer = new WebSocketServer(new InetSocketAddress(HOST, WEBSOCKET_PORT)) {
            @Override
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                Session session = new Session(GameServerStandIn.this, socket);
                socket.setAttachment(session);
                synchronized (GameServerStandIn.this) {
                    sessions.add(session);
                }
            }

            @Override
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
                synchronized (GameServerStandIn.this) {
                    sessions.remove(socket.<Session>getAttachment());
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                receive(socket.getAttachment(), text);
            }

            @Override
            public void onError(WebSocket socket, Exception e) {
                log("websocket error: " + e);
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        webSocketServer.setReuseAddr(true);
        webSocketServer.start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket port " + WEBSOCKET_PORT + " did not open");
        }
    }

    private void receive(Session session, String text) {
        log("<- " + text);
        try {
            JsonNode request = mapper.readTree(text);
            String type = request.path("Type").asText();
            List<RequestReply> replies = requestRoutes.get(type);
            if (replies == null) {
                log("no reply for request type " + type);
                return;
            }
            synchronized (this) {
                for (RequestReply reply : replies) {
                    reply.reply(session, request.path("Data"));
                }
            }
        } catch (IOException | RuntimeException e) {
            log("request failed: " + e);
        }
    }
    // endregion
}
