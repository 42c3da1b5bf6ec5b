/*
 * StoreServer: a stand-in for the shop's store server, used by the tests and by the start command.
 * It serves the app's contract (GET|POST /api/index.php?request=NAME&..., and the order page
 * GET /api/ordersdetails.php?id=ORDERID&userid=USER) on 127.0.0.1. Catalogue, users and their saved
 * addresses come from the class-path resource /store/seed.json; carts, orders and addresses saved at
 * checkout live in memory only and are lost on stop(). Every answer is computed from that state.
 */
package store;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StoreServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[][] CHECKOUT_FIELDS = {
        {"firmname", "firm name"}, {"address", "address"}, {"city", "city"},
        {"pincode", "pincode"}, {"transportation", "transportation"}};

    /** One cart line: a count of one size of one product; also kept as an order line after checkout. */
    private static final class Line {
        final String id; final JsonObject product, size; int qty;
        Line(String id, JsonObject product, JsonObject size, int qty) {
            this.id = id; this.product = product; this.size = size; this.qty = qty;
        }
        int price() { return Integer.parseInt(s(product, "price")); }
        int total() { return price() * qty; }
    }

    private static final class Order {
        final String id; final String date; final List<Line> lines;
        Order(String id, String date, List<Line> lines) { this.id = id; this.date = date; this.lines = lines; }
        int total() { int t = 0; for (Line l : lines) t += l.total(); return t; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final Map<String, List<Line>> carts = new HashMap<>();
    private final Map<String, List<Order>> orders = new HashMap<>();
    private final Map<String, JsonObject> addresses = new HashMap<>();
    private int nextLineId = 1;
    private int nextOrderId = 1001;

    private StoreServer(int port) throws IOException {
        InputStream in = StoreServer.class.getResourceAsStream("/store/seed.json");
        if (in == null) throw new IOException("/store/seed.json is not on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonObject user : objs(seed, "users"))
            if (user.has("address")) addresses.put(s(user, "phone"), user.getAsJsonObject("address").deepCopy());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the seed and starts serving. */
    public static StoreServer start(int port) throws IOException {
        StoreServer server = new StoreServer(port);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean json = path.equals("/api/index.php");
            if (!json && !path.equals("/api/ordersdetails.php")) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
                return;
            }
            Map<String, String> p = params(ex);
            String body;
            synchronized (this) {
                body = json ? GSON.toJson(api(p.getOrDefault("request", ""), p)) : orderPage(p.get("id"), p.get("userid"));
            }
            send(ex, 200, json ? "application/json; charset=utf-8" : "text/html; charset=utf-8", body);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(status("failed", "Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeInto(p, ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            decodeInto(p, new String(body.toByteArray(), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void decodeInto(Map<String, String> p, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- the contract ----

    private JsonObject api(String request, Map<String, String> p) {
        String user = p.getOrDefault("userid", "");
        switch (request) {
            case "login": return login(p.get("phone"), p.get("password"));
            case "dashboard": return dashboard();
            case "subcategories": return subcategories(p.get("category"));
            case "catalog": return catalog(p.get("category"), p.get("subcategory"));
            case "products": return product(p.get("mykey"), user);
            case "addcart": return addCart(user, p.get("mykey"), p.get("stock"));
            case "carts": return cart(user);
            case "cartremove": cartOf(user).removeIf(l -> l.id.equals(p.get("id"))); return cart(user);
            case "search": return search(p.get("value"));
            case "checkoutautofill": return autofill(user);
            case "checkout": return checkout(user, p);
            case "orders": return orderList(user);
            default: return status("failed", "Unknown request");
        }
    }

    private JsonObject login(String phone, String password) {
        if (blank(phone)) return status("failed", "Please enter your phone number");
        for (JsonObject user : objs(seed, "users"))
            if (s(user, "phone").equals(phone.trim()) && s(user, "password").equals(password))
                return status("success", "Welcome " + s(user, "name"));
        return status("failed", "Invalid phone number or password");
    }

    private JsonObject dashboard() {
        JsonObject o = new JsonObject();
        JsonArray slider = new JsonArray(), featured = new JsonArray(), cats = new JsonArray();
        for (JsonElement pic : seed.getAsJsonArray("slider")) slider.add(obj("picture", pic.getAsString()));
        for (JsonObject pr : products())
            if (pr.has("featured") && pr.get("featured").getAsBoolean())
                featured.add(obj("name", s(pr, "name"), "picture", picture(pr), "mykey", s(pr, "mykey"), "price", s(pr, "price")));
        for (JsonObject c : objs(seed, "categories")) cats.add(obj("name", s(c, "name"), "picture", s(c, "picture")));
        o.add("slider", slider);
        o.add("featured", featured);
        o.add("category", cats);
        return o;
    }

    private JsonObject subcategories(String category) {
        JsonArray data = new JsonArray();
        for (JsonObject c : objs(seed, "categories"))
            if (s(c, "name").equals(category))
                for (JsonObject sub : objs(c, "subcategories")) data.add(obj("name", s(sub, "name"), "picture", s(sub, "picture")));
        return withData(data);
    }

    private JsonObject catalog(String category, String subcategory) {
        JsonArray data = new JsonArray();
        for (JsonObject pr : products())
            if (s(pr, "category").equals(category) && s(pr, "subcategory").equals(subcategory))
                data.add(obj("name", s(pr, "name"), "price", s(pr, "price"), "picture", picture(pr), "mykey", s(pr, "mykey")));
        return withData(data);
    }

    private JsonObject product(String mykey, String user) {
        JsonObject pr = findProduct(mykey);
        if (pr == null) return status("failed", "Product not found");
        JsonObject o = status("success", "Product details");
        JsonObject data = new JsonObject();
        for (String k : new String[] {"name", "sku", "category", "subcategory", "description", "materials", "color", "price"})
            data.addProperty(k, s(pr, k));
        JsonArray slider = new JsonArray(), sizes = new JsonArray(), similar = new JsonArray();
        for (JsonElement pic : pr.getAsJsonArray("pictures")) slider.add(obj("picture", pic.getAsString()));
        for (JsonObject sz : objs(pr, "sizes")) {
            Line line = findLine(user, pr, sz);
            sizes.add(obj("id", s(sz, "id"), "size", s(sz, "size"), "stock", s(sz, "stock"), "cart", line == null ? 0 : line.qty));
        }
        for (JsonObject other : products())
            if (other != pr && s(other, "category").equals(s(pr, "category")))
                similar.add(obj("name", s(other, "name"), "picture", picture(other), "price", s(other, "price"), "mykey", s(other, "mykey")));
        o.add("data", data);
        o.add("slider", slider);
        o.add("size", sizes);
        o.add("similar", similar);
        return o;
    }

    private JsonObject addCart(String user, String mykey, String stockJson) {
        JsonObject pr = findProduct(mykey);
        if (pr == null) return status("failed", "Product not found");
        Map<JsonObject, Integer> wanted = new LinkedHashMap<>();      // validate everything before changing anything
        try {
            for (JsonElement e : JsonParser.parseString(stockJson).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                JsonObject sz = findSize(pr, id);
                if (sz == null) return status("failed", "Size " + id + " is not available for " + s(pr, "name"));
                int count = Integer.parseInt(e.getAsJsonObject().get("value").getAsString().trim());
                int stock = Integer.parseInt(s(sz, "stock"));
                if (count < 0) return status("failed", "Invalid quantity for size " + s(sz, "size"));
                if (count > stock) return status("failed", "Only " + stock + " left in size " + s(sz, "size"));
                wanted.put(sz, count);
            }
        } catch (RuntimeException e) {      // missing or not JSON, not a list of {id, value}, or a value that is no number
            return status("failed", "Invalid stock data");
        }
        if (wanted.isEmpty()) return status("failed", "Please select a quantity");
        for (Map.Entry<JsonObject, Integer> w : wanted.entrySet()) {
            Line line = findLine(user, pr, w.getKey());
            if (w.getValue() == 0) { if (line != null) cartOf(user).remove(line); }
            else if (line != null) line.qty = w.getValue();
            else cartOf(user).add(new Line(String.valueOf(nextLineId++), pr, w.getKey(), w.getValue()));
        }
        return status("success", "Added to cart");
    }

    private JsonObject cart(String user) {
        JsonArray data = new JsonArray();
        for (Line l : cartOf(user))
            data.add(obj("id", l.id, "name", s(l.product, "name"), "sku", s(l.product, "sku"), "size", s(l.size, "size"),
                "quantity", String.valueOf(l.qty), "price", String.valueOf(l.price()), "total", String.valueOf(l.total()),
                "picture", picture(l.product)));
        return withData(data);
    }

    private JsonObject search(String value) {
        String q = value == null ? "" : value.trim().toLowerCase();
        JsonArray data = new JsonArray();
        for (JsonObject c : objs(seed, "categories"))
            for (JsonObject sub : objs(c, "subcategories"))
                if (s(sub, "name").toLowerCase().contains(q)) data.add(obj("name", s(sub, "name"), "type", 1, "category", s(c, "name")));
        for (JsonObject pr : products())
            if (s(pr, "name").toLowerCase().contains(q))
                data.add(obj("name", s(pr, "name"), "type", 2, "category", s(pr, "category"), "mykey", s(pr, "mykey")));
        return withData(data);
    }

    private JsonObject autofill(String user) {
        JsonObject address = addresses.get(user);
        if (address == null) return status("failed", "No saved address");
        JsonObject o = status("success", "Saved address");
        o.add("data", address.deepCopy());
        return o;
    }

    private JsonObject checkout(String user, Map<String, String> p) {
        List<Line> cart = cartOf(user);
        if (cart.isEmpty()) return status("failed", "Your cart is empty");
        for (String[] f : CHECKOUT_FIELDS)
            if (blank(p.get(f[0]))) return status("failed", "Please enter " + f[1]);
        Order order = new Order(String.valueOf(nextOrderId++), LocalDate.now().toString(), new ArrayList<>(cart));
        cart.clear();
        orders.computeIfAbsent(user, k -> new ArrayList<>()).add(0, order);
        JsonObject address = new JsonObject();
        for (String k : new String[] {"firmname", "address", "city", "pincode", "gst", "transportation"})
            address.addProperty(k, p.get(k) == null ? "" : p.get(k).trim());
        addresses.put(user, address);
        return status("success", "Order #" + order.id + " placed");
    }

    private JsonObject orderList(String user) {
        JsonArray data = new JsonArray();
        for (Order o : orders.getOrDefault(user, new ArrayList<Order>()))
            data.add(obj("orderid", o.id, "date", o.date, "total", String.valueOf(o.total())));
        return withData(data);
    }

    private String orderPage(String id, String user) {
        Order order = null;
        for (Order o : orders.getOrDefault(user, new ArrayList<Order>()))
            if (o.id.equals(id)) order = o;
        if (order == null) return "<!DOCTYPE html><html><body><p>Order not found</p></body></html>";
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Order #")
            .append(order.id).append("</title></head><body><h2>Order #").append(order.id).append("</h2><p>Date: ")
            .append(order.date).append("</p><table border=\"1\"><tr><th>Name</th><th>Size</th><th>Quantity</th>"
                + "<th>Price</th><th>Total</th></tr>");
        for (Line l : order.lines)
            b.append("<tr><td>").append(html(s(l.product, "name"))).append("</td><td>").append(html(s(l.size, "size")))
                .append("</td><td>").append(l.qty).append("</td><td>").append(l.price()).append("</td><td>")
                .append(l.total()).append("</td></tr>");
        return b.append("<tr><th colspan=\"4\">Order total</th><th>").append(order.total())
            .append("</th></tr></table></body></html>").toString();
    }

    // ---- helpers ----

    private List<JsonObject> products() { return objs(seed, "products"); }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject findProduct(String mykey) {
        for (JsonObject pr : products()) if (s(pr, "mykey").equals(mykey)) return pr;
        return null;
    }

    private static JsonObject findSize(JsonObject pr, String id) {
        for (JsonObject sz : objs(pr, "sizes")) if (s(sz, "id").equals(id)) return sz;
        return null;
    }

    private List<Line> cartOf(String user) { return carts.computeIfAbsent(user, k -> new ArrayList<>()); }

    private Line findLine(String user, JsonObject pr, JsonObject sz) {
        for (Line l : cartOf(user)) if (l.product == pr && l.size == sz) return l;
        return null;
    }

    private static String picture(JsonObject pr) {
        JsonArray pics = pr.getAsJsonArray("pictures");
        return pics.size() == 0 ? "" : pics.get(0).getAsString();
    }

    /** {data:[...]}, or {} when there is nothing to list. */
    private static JsonObject withData(JsonArray data) {
        JsonObject o = new JsonObject();
        if (data.size() > 0) o.add("data", data);
        return o;
    }

    private static JsonObject status(String status, String message) { return obj("status", status, "message", message); }

    /** A JSON object from key, value, key, value...; values are strings or numbers. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    private static String html(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
