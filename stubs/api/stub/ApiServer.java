/*
 * Stand-in for the app's video API (the real server can't be had here): a small HTTP server on
 * 127.0.0.1 port 80 that answers the addresses the app asks for, every answer computed from the
 * data in stubs/api-data.json and the request. The hosts video.example and media.example reach it
 * through the hosts file stubs/hosts.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements HttpHandler {
    public static final int PAGE_SIZE = 6;
    public static final String DATA_FILE = "stubs/api-data.json";

    private static HttpServer server;
    private final JsonObject data;

    ApiServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server once for this process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", new ApiServer(JsonParser.parseString(text).getAsJsonObject()));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(exchange).toString();
        } catch (StatusException e) {
            status = e.status;
            body = "{\"error\": \"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(HttpExchange exchange) throws StatusException, IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String pageBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;

        if (method.equals("POST") && path.equals("/api/category/list/")) {
            return entries(data.getAsJsonArray("categories"));
        }
        if (!method.equals("GET")) {
            throw new StatusException(404, "not found");
        }
        if (path.equals("/api/android_config/v2/ads_config")) {
            return entries(data.getAsJsonArray("ads"));
        }
        if (path.equals("/api/android_config/v2/android_message_tfm")) {
            return data.getAsJsonObject("message");
        }
        if (path.equals("/api/videos/latest")) {
            List<JsonObject> videos = videos();
            Collections.sort(videos, (a, b) -> b.get("date_added").getAsString().compareTo(a.get("date_added").getAsString()));
            return page(videos, pageBase, query);
        }
        if (path.equals("/api/videos/featured")) {
            return page(videosWhere("featured", "true", null), pageBase, query);
        }
        if (path.equals("/api/channel_programme/list")) {
            List<JsonObject> programmes = new ArrayList<>();
            for (JsonElement programme : data.getAsJsonArray("programmes")) {
                programmes.add(programme.getAsJsonObject());
            }
            return page(programmes, pageBase, query);
        }
        if (path.equals("/api/search")) {
            String words = required(query, "q").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject video : videos()) {
                if (video.get("title").getAsString().toLowerCase().contains(words)) {
                    found.add(video);
                }
            }
            return page(found, pageBase, query);
        }
        String key = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/api/category/videos/")) {
            required(query, "channel");
            return page(known(videosWhere("category", key, null)), pageBase, query);
        }
        if (path.startsWith("/api/channel_programme/videos/")) {
            return page(known(videosWhere("channel_programme", key, null)), pageBase, query);
        }
        if (path.startsWith("/api/videos/related/")) {
            required(query, "channel");
            List<JsonObject> video = known(videosWhere("uid", key, null));
            return page(videosWhere("category", video.get(0).get("category").getAsString(), key), pageBase, query);
        }
        throw new StatusException(404, "not found");
    }

    private List<JsonObject> videos() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
        return videos;
    }

    /** Videos whose field (for channel_programme: its id) equals value, less the one with uid except. */
    private List<JsonObject> videosWhere(String field, String value, String except) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos()) {
            JsonElement element = video.get(field);
            String actual = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
            if (actual.equals(value) && !video.get("uid").getAsString().equals(except)) {
                found.add(video);
            }
        }
        return found;
    }

    private static List<JsonObject> known(List<JsonObject> found) throws StatusException {
        if (found.isEmpty()) {
            throw new StatusException(404, "unknown");
        }
        return found;
    }

    private static JsonObject entries(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("entries", items);
        return result;
    }

    /** One page of the items, with the address of the next page or an empty string after the last. */
    private static JsonObject page(List<JsonObject> items, String pageBase, Map<String, String> query)
            throws StatusException, UnsupportedEncodingException {
        int page;
        try {
            page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        } catch (NumberFormatException e) {
            throw new StatusException(400, "bad page");
        }
        if (page < 1) {
            throw new StatusException(400, "bad page");
        }
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        JsonArray entries = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            entries.add(item);
        }
        JsonObject result = entries(entries);
        String next = "";
        if (to < items.size()) {
            StringBuilder url = new StringBuilder(pageBase).append('?');
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                if (!parameter.getKey().equals("page")) {
                    url.append(parameter.getKey()).append('=')
                            .append(URLEncoder.encode(parameter.getValue(), "UTF-8")).append('&');
                }
            }
            next = url.append("page=").append(page + 1).toString();
        }
        result.addProperty("next_page", next);
        return result;
    }

    private static String required(Map<String, String> query, String name) throws StatusException {
        String value = query.get(name);
        if (value == null) {
            throw new StatusException(400, "missing " + name);
        }
        return value;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
