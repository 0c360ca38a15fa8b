/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does for the
 * start-up and the login. HTTP: the remote configuration, game settings, game token and the two
 * forgot-password calls (it sends no mail: the security code goes to its log). Websocket:
 * ConnectWithAuthToken, answered with the login sequence (connect response, profile,
 * preferences, currencies, balances, settings, then each area's part, then app-ready), and
 * ChangePassword. It also serves the app update's APK (a placeholder of about an APK's size).
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BinaryNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class LoginArea implements GameServerStandIn.Area {
    // ServerMessageResponseType and ErrorType codes
    private static final int PLAYER_BALANCE = 1003;
    private static final int CONNECT_RESPONSE = 2001;
    private static final int APP_READY_TO_USE_RESPONSE = 2002;
    private static final int ACCOUNT_PASSWORD_CHANGE_RESPONSE = 1104;
    private static final int PASSWORD_MISMATCH = 70;
    private static final int LOGIN_USER_NOT_FOUND = 10;
    private static final int LOGIN_WRONG_PASSWORD = 11;
    private static final int FAILED = 1;

    private final SecureRandom random = new SecureRandom();
    private GameServerStandIn server;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onHttp("remote-config", (body, query) -> remoteConfig());
        server.onHttp("api/gameSettings", (body, query) -> gameSettings(query));
        server.onHttp("api/gameToken", (body, query) -> gameToken(body));
        server.onHttp("api/forgotPassword/securityCode", (body, query) -> securityCode(body));
        server.onHttp("api/forgotPassword/reset", (body, query) -> resetPassword(body));
        server.onRequest("ConnectWithAuthToken", this::connect);
        server.onRequest("ChangePassword", this::changePassword);
        BinaryNode apk = BinaryNode.valueOf(new byte[300_000]);
        server.onHttp("app/poker.apk", (body, query) -> apk);
    }

    // RemoteConfigData
    private JsonNode remoteConfig() {
        ObjectNode world = server.world();
        ObjectNode serverConfig = world.get("serverConfig").deepCopy();
        serverConfig.put("serverHttp", GameServerStandIn.HTTP_BASE);
        serverConfig.put("themesServer", GameServerStandIn.HTTP_BASE + "themes/");
        ObjectNode config = server.object();
        config.set("SkinSettingsResponse", server.object()
                .put("singleSkin", world.path("singleSkin").asBoolean())
                .set("skinSettings", world.get("skinSettings")));
        config.set("SkinColorsResponse", server.object().set("skinColors", world.get("skinColors")));
        config.set("ServerConfigResponse", server.object()
                .put("websocketAddressChanged", false)
                .set("serverConfig", serverConfig));
        config.set("AppUpdateResponse", server.object().set("appUpdate", world.get("appUpdate")));
        config.set("ThemesResponse", server.object().set("themes", world.get("themes")));
        return config;
    }

    // SettingsData of the world's skin
    private JsonNode gameSettings(Map<String, String> query) {
        String skin = server.world().path("serverConfig").path("skinName").asText();
        if (!skin.equalsIgnoreCase(query.get("skin"))) {
            GameServerStandIn.log("game settings asked for skin " + query.get("skin") + ", this server has " + skin);
        }
        return server.world().get("settings");
    }

    // GameTokenApiData -> GameTokenApiResponse
    private JsonNode gameToken(JsonNode request) {
        ObjectNode account = server.find("accounts", "user", request.path("username").asText());
        ObjectNode reply = server.object();
        if (account == null) {
            return reply.put("code", LOGIN_USER_NOT_FOUND).put("message", "Unknown user name");
        }
        if (!account.path("password").asText().equals(request.path("password").asText())) {
            return reply.put("code", LOGIN_WRONG_PASSWORD).put("message", "Wrong password");
        }
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, account.path("user").asText());
        return reply.put("code", 0).put("token", token).put("url", GameServerStandIn.WEBSOCKET_URL);
    }

    // RequestSecurityCodeRequestData -> ForgotPasswordResponse
    private JsonNode securityCode(JsonNode request) {
        String email = request.path("email").asText();
        if (server.find("accounts", "email", email) == null) {
            return server.object().put("code", FAILED).put("message", "No account has this e-mail");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        server.securityCodes.put(email.toLowerCase(), code);
        GameServerStandIn.log("security code for " + email + ": " + code);
        return server.object().put("code", 0).put("message", "A security code was sent to " + email);
    }

    // ResetPasswordWithSecurityCodeRequest -> ForgotPasswordResponse
    private JsonNode resetPassword(JsonNode request) {
        String email = request.path("email").asText();
        ObjectNode account = server.find("accounts", "email", email);
        String code = server.securityCodes.get(email.toLowerCase());
        if (account == null || code == null || !code.equals(request.path("securityCode").asText())) {
            return server.object().put("code", FAILED).put("message", "Wrong security code");
        }
        server.securityCodes.remove(email.toLowerCase());
        account.put("password", request.path("password").asText());
        GameServerStandIn.log("password of " + account.path("user").asText() + " changed");
        return server.object().put("code", 0).put("message", "Password changed");
    }

    private void connect(Session session, JsonNode data) {
        String user = server.tokens.get(data.path("AuthToken").asText());
        if (user == null) {
            session.sendError(LOGIN_USER_NOT_FOUND, "Invalid or expired login token");
            return;
        }
        ObjectNode account = server.find("accounts", "user", user);
        session.setAccount(account);
        ObjectNode profile = (ObjectNode) account.get("profile");
        session.sendServerMessage(CONNECT_RESPONSE, server.object().put("IdMember", profile.path("Id").asInt()));
        for (GameServerStandIn.Area area : server.areas()) {
            area.onLogin(session);
        }
        session.sendServerMessage(APP_READY_TO_USE_RESPONSE, null);
    }

    // ChangePasswordRequest: a wrong old password is refused; a change lifts a forced change.
    private void changePassword(Session session, JsonNode data) {
        ObjectNode account = session.getAccount();
        if (!account.path("password").asText().equals(data.path("OldPassword").asText())) {
            session.sendError(PASSWORD_MISMATCH, "Wrong password");
            return;
        }
        account.put("password", data.path("NewPassword").asText());
        ((ObjectNode) account.get("profile")).put("ForceChangePassword", false);
        session.sendServerMessage(ACCOUNT_PASSWORD_CHANGE_RESPONSE, server.object().put("Success", true));
    }

    @Override
    public void onLogin(Session session) {
        ObjectNode account = session.getAccount();
        ObjectNode profile = account.get("profile").deepCopy();
        profile.put("Name", account.path("user").asText());
        profile.put("Username", account.path("user").asText());
        profile.put("Email", account.path("email").asText());
        profile.set("ProfileFormElements", server.world().get("profileFormElements"));
        session.send("MemberProfile", profile);
        session.send("MemberPreference", profile.get("Preferences"));
        session.send("CurrenciesInfo", server.list("currencies"));
        sendBalances(session);
        session.send("Settings", server.world().get("settings"));
    }

    /** The account's balance (PlayerBalanceData) in that currency, or null. */
    static ObjectNode balance(ObjectNode account, int currency) {
        for (JsonNode balance : account.withArray("balances")) {
            if (balance.path("Currency").asInt() == currency) {
                return (ObjectNode) balance;
            }
        }
        return null;
    }

    /** One PLAYER_BALANCE (PlayerBalanceData) per currency of the account. */
    static void sendBalances(Session session) {
        for (JsonNode balance : session.getAccount().get("balances")) {
            session.sendServerMessage(PLAYER_BALANCE, balance);
        }
    }
}
