/*
 * Answers the app's /api/ requests on a loopback port chosen when the server is created, building
 * each reply from JSON files reread from the current data folder, so setDataDir takes effect from
 * the next request. handle strips /api/ from the path; for paths under images/ it sends the file
 * only if the path normalizes to a regular file inside the images folder, and otherwise sends an
 * empty 404. For other paths it merges the query and form-body pairs into one map, with the body's
 * value winning on a repeated key, then routes by name. ok and error build the status 1 or 0
 * envelope, and both are sent with HTTP 200, while an unknown name gets an empty 404.
 * updateDeviceToken is synchronized because the cached thread pool can run requests at the same
 * time against the shared devices map.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the diary's REST backend, which cannot be reached from here: an HTTP server on
 * 127.0.0.1 that serves the nine ApiEndPoints under /api/ from the JSON files of a data folder
 * (read again on every request), and the pictures in its images/ folder. Device tokens are kept
 * in memory per unique_id.
 */
public final class BackendServer {
    private final HttpServer server;
    private volatile Path dataDir;
    private final Map<String, JsonObject> devices = new HashMap<>();

    public BackendServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The base URL the app is pointed at, with Retrofit's trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Serves another data folder from the next request on. */
    public void setDataDir(Path dataDir) {
        this.dataDir = dataDir;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.startsWith("images/")) {
            Path file = dataDir.resolve(path).normalize();
            boolean found = file.startsWith(dataDir.resolve("images")) && Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0], "image/png");
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject reply;
        switch (path) {
            case "get-splash-data":
                reply = ok("data", withImageUrl(read("splash.json").getAsJsonObject(), "image"));
                break;
            case "get-all-bibledata":
                reply = ok("data", read("bibledata.json"));
                break;
            case "get-bible-by-date":
                reply = filter("bibledata.json", "date", params.get("date"));
                break;
            case "get-patron":
                reply = ok("data", withImageUrl(read("patron.json").getAsJsonObject(), "patron_image"));
                break;
            case "get-app-message":
                reply = ok("data", read("message.json"));
                break;
            case "get-all-prayertypes":
                reply = ok("prayertypes", read("prayertypes.json"));
                break;
            case "get-all-prayer":
                reply = ok("data", read("prayers.json"));
                break;
            case "get-prayer-by-type":
                reply = filter("prayers.json", "prayer", params.get("prayertype_id"));
                break;
            case "update-device-token":
                reply = updateDeviceToken(params);
                break;
            default:
                send(exchange, 404, new byte[0], "text/plain");
                return;
        }
        send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The entries of a list file whose field equals the value; a missing value is a bad request. */
    private JsonObject filter(String file, String field, String value) throws IOException {
        if (value == null || value.trim().isEmpty()) {
            return error(field + " is required");
        }
        JsonArray matches = new JsonArray();
        for (JsonElement entry : read(file).getAsJsonArray()) {
            JsonElement fieldValue = entry.getAsJsonObject().get(field);
            if (fieldValue != null && !fieldValue.isJsonNull() && fieldValue.getAsString().equals(value.trim())) {
                matches.add(entry);
            }
        }
        return matches.size() == 0 ? error("No data found for " + field + " " + value) : ok("data", matches);
    }

    private synchronized JsonObject updateDeviceToken(Map<String, String> params) throws IOException {
        String uniqueId = params.get("unique_id");
        String token = params.get("fcm_token");
        if (uniqueId == null || uniqueId.isEmpty() || token == null || token.isEmpty()) {
            return error("unique_id and fcm_token are required");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject device = devices.get(uniqueId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", devices.size() + 1);
            device.addProperty("unique_id", uniqueId);
            device.addProperty("created_at", now);
            devices.put(uniqueId, device);
        }
        device.addProperty("fcm_token", token);
        device.addProperty("device_type", params.get("device_type"));
        device.addProperty("updated_at", now);
        JsonObject reply = ok("data", device.deepCopy());
        reply.add("android_swah", read("app_version.json").getAsJsonObject().get("android_swah"));
        return reply;
    }

    /** A picture named relative to the data folder is handed out at this server's address. */
    private JsonObject withImageUrl(JsonObject record, String field) {
        JsonElement image = record.get(field);
        if (image != null && !image.isJsonNull() && image.getAsString().startsWith("images/")) {
            record.addProperty(field, baseUrl() + image.getAsString());
        }
        return record;
    }

    private JsonElement read(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8));
    }

    private static JsonObject ok(String key, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "Success");
        reply.add(key, data);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", message);
        return reply;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
