/*
 * Part of the game server stand-in (see GameServerStandIn): what the real server does for the
 * profile and settings screens. Websocket: UpdateProfile (checked against the profile form's rules,
 * answered with the new MemberProfile), AvatarUpload (kept and served as the member's avatar),
 * SelfExclude (answered with ServerMsg SELF_EXCLUDE_RESPONSE) and the version logs at login. HTTP:
 * the server's avatars, the uploaded ones, and each theme's preview image and archive under the
 * themes address. Images are one generated placeholder (a solid square) in several colours; the
 * theme archive holds the lobby backgrounds, which the app's ThemeManager lays over its own.
 */
package com.melsaro.mobilepoker.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BinaryNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class ProfileArea implements GameServerStandIn.Area {
    // ServerMessageResponseType and ErrorType codes
    private static final int SELF_EXCLUDE_RESPONSE = 1226;
    private static final int UNKNOWN_ERROR = 9999;
    /** Theme files named like the app's drawables replace them. */
    private static final String[] THEME_ENTRIES = {"lobby_landscape_bg.png", "lobby_portrait_bg.png"};

    private GameServerStandIn server;
    /** Uploaded avatars by member id. */
    private final Map<Integer, byte[]> uploads = new ConcurrentHashMap<>();
    private int uploadCount;

    @Override
    public void register(GameServerStandIn server) {
        this.server = server;
        server.onRequest("UpdateProfile", this::updateProfile);
        server.onRequest("AvatarUpload", this::avatarUpload);
        server.onRequest("SelfExclude", this::selfExclude);
        int avatarCount = server.world().path("skinSettings").path("avatarCount").asInt();
        for (int number = 1; number <= avatarCount; number++) {
            BinaryNode avatar = BinaryNode.valueOf(image(Color.getHSBColor(number / (float) avatarCount, 0.6f, 0.8f)));
            server.onHttp("avatars/" + number + ".png", (body, query) -> avatar);
        }
        BinaryNode placeholder = BinaryNode.valueOf(image(Color.GRAY));
        for (JsonNode account : server.list("accounts")) {
            int id = account.path("profile").path("Id").asInt();
            server.onHttp(memberAvatar(id), (body, query) -> uploads.containsKey(id) ? BinaryNode.valueOf(uploads.get(id)) : placeholder);
        }
        BinaryNode preview = BinaryNode.valueOf(image(new Color(0x1A237E)));
        BinaryNode archive = BinaryNode.valueOf(themeArchive(preview.binaryValue()));
        for (JsonNode theme : server.list("themes")) {
            server.onHttp("themes/" + theme.path("imageUrl").asText(), (body, query) -> preview);
            server.onHttp("themes/" + theme.path("archiveUrl").asText(), (body, query) -> archive);
        }
    }

    @Override
    public void onLogin(Session session) {
        session.send("VersionLogs", server.list("versionLogs"));
    }

    /** Every field sent must keep its form element's rule; one that does not refuses the whole update. */
    private void updateProfile(Session session, JsonNode data) {
        ObjectNode account = session.getAccount();
        for (JsonNode element : server.list("profileFormElements")) {
            String name = element.path("Element").asText();
            if (!data.has(name)) {
                continue;
            }
            String value = data.path(name).asText();
            String regex = element.path("Regex").asText();
            if (element.path("ReadOnly").asBoolean() || (element.path("Mandatory").asBoolean() && value.isEmpty())
                    || (!regex.isEmpty() && !value.matches(regex))) {
                session.sendError(UNKNOWN_ERROR, name + " was refused");
                return;
            }
        }
        for (JsonNode element : server.list("profileFormElements")) {
            String name = element.path("Element").asText();
            if (data.has(name)) {
                ((ObjectNode) account.get("profile")).put(name, data.path(name).asText());
            }
        }
        session.send("MemberProfile", memberProfile(account));
    }

    private void avatarUpload(Session session, JsonNode data) {
        ObjectNode profile = (ObjectNode) session.getAccount().get("profile");
        int id = profile.path("Id").asInt();
        uploads.put(id, Base64.getDecoder().decode(data.path("Image").asText()));
        // A new query each time, so the app does not show the old picture from its cache.
        String avatar = memberAvatar(id) + "?v=" + ++uploadCount;
        profile.put("Avatar", avatar);
        session.send("AvatarUploadResponse", server.object().put("Avatar", avatar));
        session.send("MemberProfile", memberProfile(session.getAccount()));
    }

    private void selfExclude(Session session, JsonNode data) {
        int days = data.path("Days").asInt();
        ObjectNode answer = server.object().put("Success", days > 0);
        if (days > 0) {
            String until = LocalDateTime.now(ZoneOffset.UTC).plusDays(days).truncatedTo(ChronoUnit.SECONDS)
                    .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            session.getAccount().put("selfExcludedUntil", until);
            answer.put("ExcludedUntil", until);
        }
        session.sendServerMessage(SELF_EXCLUDE_RESPONSE, answer);
    }

    // MemberProfileMessageData, as the login sends it
    private ObjectNode memberProfile(ObjectNode account) {
        ObjectNode profile = account.get("profile").deepCopy();
        profile.put("Username", account.path("user").asText());
        profile.put("Email", account.path("email").asText());
        profile.set("ProfileFormElements", server.world().get("profileFormElements"));
        return profile;
    }

    private static String memberAvatar(int id) {
        return "avatars/member_" + id + ".png";
    }

    static byte[] image(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] themeArchive(byte[] image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String entry : THEME_ENTRIES) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(image);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
