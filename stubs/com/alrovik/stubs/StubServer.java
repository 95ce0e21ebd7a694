/*
 * STAND-IN for the restaurant's server, which cannot be had here. It answers the calls the app
 * makes (see ApiService) under /api/, keeping its state in memory, loaded from data.json beside
 * it: site settings, signup, profiles, chat counts, help categories, online carts and accounts.
 * Errors answer a status of 400 or more with {"message": ...}.
 *
 * Tests start it themselves; by hand: see the README.
 */
package com.alrovik.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request under /api/ passes through one synchronized handler, so calls run one at a time
 * against the shared data object. The handler strips the prefix and parses a POST body as a JSON
 * object; other methods get an empty one. The route method then picks a handler by matching the
 * string "METHOD path". Signup, cart deletion and account deletion change data in place, so later
 * calls, and tests reading the public field, see the change until stop; nothing is written back to
 * the file. A Failure sets its own status, and any RuntimeException, such as a missing body field,
 * becomes 400.
 */
public final class StubServer {
    /** The server's state: site_settings, users, chats, help_categories, carts. */
    public final JsonObject data;
    private final HttpServer server;

    private StubServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/data.json");
        start(port, dataFile);
        System.out.println("Stand-in server on http://localhost:" + port + "/api/");
    }

    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            answer = route(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath().substring("/api/".length()),
                    query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestMethod().equals("POST")
                            ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                            : new JsonObject());
        } catch (Failure failure) {
            status = failure.status;
            answer = message(failure.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = message("Bad request: " + e.getMessage());
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> query, JsonObject body) throws Failure {
        String call = method + " " + path;
        if (call.equals("GET site-settings")) return data.get("site_settings");
        if (call.equals("POST signup")) return signUp(body);
        if (call.startsWith("GET profile/")) return withoutPassword(user(path.substring("profile/".length())));
        if (call.equals("GET chat-count")) return chatCount(query.getOrDefault("customer_id", ""), query.getOrDefault("restaurant_id", ""));
        if (call.equals("GET help-categories")) return data.get("help_categories");
        if (call.equals("POST cart/delete")) return deleteCart(body.get("customer_id").getAsString());
        if (call.equals("POST account/delete")) return deleteAccount(body.get("id").getAsString());
        throw new Failure(404, "No such call: " + call);
    }

    private JsonObject signUp(JsonObject details) throws Failure {
        String email = details.get("email").getAsString().trim();
        int newId = 1;
        for (JsonElement user : users()) {
            JsonObject existing = user.getAsJsonObject();
            if (existing.get("email").getAsString().equalsIgnoreCase(email)) {
                throw new Failure(422, "The email has already been taken.");
            }
            newId = Math.max(newId, existing.get("id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", newId);
        user.addProperty("first_name", details.get("first_name").getAsString());
        user.addProperty("last_name", details.get("last_name").getAsString());
        user.addProperty("email", email);
        user.addProperty("password", details.get("password").getAsString());
        user.addProperty("username", email);
        user.addProperty("phone_number", details.get("phone_number").getAsString());
        user.addProperty("phone_verify", "false");
        String name = details.get("first_name").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase();
        user.addProperty("referral_code", name.substring(0, Math.min(4, name.length())) + newId);
        user.addProperty("total_earn_point", 0);
        user.addProperty("referred_by", details.has("referral_code") ? details.get("referral_code").getAsString() : "");
        users().add(user);
        return withoutPassword(user);
    }

    private JsonObject chatCount(String customerId, String restaurantId) {
        int chat = 0;
        int orderHelp = 0;
        for (JsonElement element : data.getAsJsonArray("chats")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("customer_id").getAsString().equals(customerId)
                    && message.get("restaurant_id").getAsString().equals(restaurantId)) {
                if (message.has("order_id")) orderHelp++;
                else chat++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("chat_count", chat);
        counts.addProperty("order_help_count", orderHelp);
        return counts;
    }

    private JsonObject deleteCart(String customerId) {
        JsonArray carts = data.getAsJsonArray("carts");
        int deleted = 0;
        for (int i = carts.size() - 1; i >= 0; i--) {
            if (carts.get(i).getAsJsonObject().get("customer_id").getAsString().equals(customerId)) {
                carts.remove(i);
                deleted++;
            }
        }
        JsonObject answer = message("Cart deleted");
        answer.addProperty("deleted", deleted);
        return answer;
    }

    private JsonObject deleteAccount(String id) throws Failure {
        users().remove(user(id));
        return message("Account deleted");
    }

    private JsonArray users() {
        return data.getAsJsonArray("users");
    }

    private JsonObject user(String id) throws Failure {
        for (JsonElement user : users()) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) return user.getAsJsonObject();
        }
        throw new Failure(404, "User not found");
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery == null) return values;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }
}
