// Stand-in for the shop's server: a JDK HttpServer on 127.0.0.1 serving the data
// files in stubs/data. Items are filtered per request; consignees are kept in memory and changed
// by POST/PUT/PATCH/DELETE. "{base}" in a data file becomes this server's own address.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static final String JSON = "application/json; charset=UTF-8";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonArray consignees;

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        consignees = gson.fromJson(data("consignees.json"), JsonArray.class);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getBaseUrl());
    }

    private String data(String name) throws IOException {
        return Files.readString(DATA.resolve(name)).replace("{base}", server == null ? "" : getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String[] parts = path.split("/");
            if (method.equals("GET") && path.equals("/downloads/app/android/latest")) {
                JsonObject latest = gson.fromJson(data("latest.json"), JsonObject.class);
                latest.addProperty("url", getBaseUrl() + "/downloads/app/android/shopapp_latest.apk");
                send(ex, 200, JSON, gson.toJson(latest));
            } else if (method.equals("GET") && path.equals("/downloads/app/android/shopapp_latest.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(DATA.resolve("shopapp_latest.apk")));
            } else if (method.equals("GET") && parts.length == 2 && Set.of("banners", "categories", "cities").contains(parts[1])) {
                send(ex, 200, JSON, data(parts[1] + ".json"));
            } else if (method.equals("GET") && path.equals("/items")) {
                send(ex, 200, JSON, gson.toJson(items(query(ex.getRequestURI().getRawQuery()))));
            } else if (method.equals("GET") && parts.length == 3 && (parts[1].equals("images") || parts[1].equals("pages"))
                    && Files.isRegularFile(DATA.resolve(parts[1]).resolve(parts[2]))) {
                send(ex, 200, parts[1].equals("pages") ? "text/html; charset=UTF-8" : "image/png",
                        Files.readAllBytes(DATA.resolve(parts[1]).resolve(parts[2])));
            } else if (path.equals("/consignees") && method.equals("GET")) {
                send(ex, 200, JSON, gson.toJson(consignees));
            } else if (path.equals("/consignees") && method.equals("POST")) {
                JsonObject consignee = new JsonObject();
                int id = 0;
                for (JsonElement c : consignees) {
                    id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
                }
                consignee.addProperty("id", id + 1);
                consignee.addProperty("type", 1);
                consignee.addProperty("is_default", false);
                fill(consignee, form(ex));
                consignees.add(consignee);
                send(ex, 201, JSON, gson.toJson(consignee));
            } else if (parts.length == 3 && parts[1].equals("consignees") && find(parts[2]) != null) {
                JsonObject consignee = find(parts[2]);
                if (method.equals("PUT")) {
                    fill(consignee, form(ex));
                } else if (method.equals("PATCH") && "true".equals(form(ex).get("is_default"))) {
                    for (JsonElement c : consignees) {
                        c.getAsJsonObject().addProperty("is_default", c == consignee);
                    }
                } else if (method.equals("DELETE")) {
                    consignees.remove(consignee);
                } else if (!method.equals("PATCH")) {
                    send(ex, 405, JSON, "{}");
                    return;
                }
                send(ex, 200, JSON, gson.toJson(consignee));
            } else {
                send(ex, 404, JSON, "{\"message\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, JSON, gson.toJson(Map.of("message", String.valueOf(e.getMessage()))));
        }
    }

    private JsonObject items(Map<String, String> query) throws IOException {
        JsonArray items = new JsonArray();
        List<String> ids = query.containsKey("ids") ? Arrays.asList(query.get("ids").split(",")) : null;
        Set<String> companies = new LinkedHashSet<String>();
        Set<String> specifications = new LinkedHashSet<String>();
        Set<String> warehouses = new LinkedHashSet<String>();
        for (JsonElement e : gson.fromJson(data("items.json"), JsonArray.class)) {
            JsonObject item = e.getAsJsonObject();
            if (query.containsKey("categoryId") && !item.getAsJsonArray("categoryId").contains(gson.toJsonTree(query.get("categoryId")))
                    || ids != null && !ids.contains(item.get("id").getAsString())) {
                continue;
            }
            items.add(item);
            companies.add(item.get("supplierName").getAsString());
            specifications.add(item.get("specification").getAsString());
            warehouses.add(item.get("warehouseName").getAsString());
        }
        JsonObject metadata = new JsonObject();
        metadata.add("companies", gson.toJsonTree(companies));
        metadata.add("specifications", gson.toJsonTree(specifications));
        metadata.add("warehouseName", gson.toJsonTree(warehouses));
        JsonObject result = new JsonObject();
        result.add("metadata", metadata);
        result.addProperty("totalNumberOfItems", items.size());
        result.add("items", items);
        return result;
    }

    private JsonObject find(String id) {
        for (JsonElement c : consignees) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static void fill(JsonObject consignee, Map<String, String> form) {
        for (String key : new String[] {"name", "phoneNumber", "address"}) {
            if (form.containsKey(key)) {
                consignee.addProperty(key, form.get(key));
            }
        }
        for (String key : new String[] {"provinceCode", "cityCode"}) {
            if (form.containsKey(key)) {
                consignee.addProperty(key, Integer.parseInt(form.get(key)));
            }
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String text) {
        Map<String, String> map = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
