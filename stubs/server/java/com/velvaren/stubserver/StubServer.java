// Stand-in for the app's backend: a small local HTTP server (JDK httpserver + Gson) answering the app's API from one JSON data file. Not the real service.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.err;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start(int, Path)} (a data file) or {@link #start(int, String)} (a classpath resource such as
 * "server/store.json"); port 0 takes a free port. It listens on 127.0.0.1 only. The app's base URL is {@link #apiUrl()}.
 */
public final class StubServer {
    final Store store;
    private final Http router = new Http();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean verbose;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        Accounts.routes(router, store);
        Catalog.routes(router, store);
        Library.routes(router, store);
        Shop.routes(router, store);
        Extras.routes(router, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start(int port, Path dataFile) throws IOException { return new StubServer(Store.load(dataFile), port); }

    public static StubServer start(int port, String resource) throws IOException { return new StubServer(Store.load(resource), port); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The app's base-URL setting: {@code <server>/api/ego/}. */
    public String apiUrl() { return baseUrl() + "api/ego/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- test-only calls: nothing the app can reach over HTTP grants a subscription or a purchase

    /** Gives the account the first subscription of the data file. */
    public void grantSubscription(String email) { grantSubscription(email, store.data.subscriptionDefinitions.get(0).definitionId); }

    public void grantSubscription(String email, int definitionId) {
        synchronized (store) { store.grant(account(email), store.def(definitionId), "ECOM"); }
    }

    /** Puts a bought title in the account's library, with a paid order in its history. */
    public void grantPurchase(String email, String productId) {
        synchronized (store) {
            Store.Order o = new Store.Order();
            o.orderId = store.id("O");
            o.email = account(email).email;
            o.paymentMethodType = "VIRTUAL_ACCOUNT";
            o.productIds.add(store.product(productId).id);
            o.created = Store.now();
            store.orders.put(o.orderId, o);
            Shop.pay(store, o);
        }
    }

    /** The payment provider's confirmation of an order the app placed: the order is paid and what it holds is granted. */
    public void completeOrder(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("No order " + orderId);
            Shop.pay(store, o);
        }
    }

    /** Lets subscription/activate accept this Play purchase token (the billing stand-in's purchase). */
    public void acceptPlayPurchase(String purchaseToken) {
        synchronized (store) { store.playTokens.add(purchaseToken); }
    }

    /** The recommender events the app sent to the collector. */
    public List<JsonElement> collectedEvents() {
        synchronized (store) { return List.copyOf(store.events); }
    }

    private Store.Account account(String email) {
        Store.Account a = store.account(email);
        if (a == null) throw new IllegalArgumentException("No account " + email);
        return a;
    }

    /** Runs it alone: {@code [port [data file]]}, by default 8080 and stubs/server/data/store.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data/store.json");
        StubServer s = start(port, data);
        s.verbose = true;
        System.out.println("Stub server on " + s.apiUrl() + " (data " + data + ")");
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
        int status;
        try {
            status = path.startsWith("/files/") ? serveFile(ex, Http.decode(path)) : answer(ex, method, path, base);
        } catch (Http.ApiError e) {
            status = send(ex, e.status, json(Http.obj("message", e.getMessage())), Map.of());
        } catch (Exception e) {
            e.printStackTrace();
            status = send(ex, 500, json(Http.obj("message", "Server error: " + e)), Map.of());
        }
        if (verbose) System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        ex.close();
    }

    private int answer(HttpExchange ex, String method, String path, String base) throws Exception {
        Map<String, String> params = new HashMap<>();
        Http.Route route = router.match(method, path, params);
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonElement body = null;
        if (type != null && type.contains("x-www-form-urlencoded")) body = Http.GSON.toJsonTree(Http.form(raw));
        else if (!raw.isBlank()) {
            try { body = JsonParser.parseString(raw); } catch (JsonParseException e) { throw err(400, "Malformed JSON body"); }
        }
        Http.Req r = new Http.Req(method, path, base, Http.form(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
        r.params.putAll(params);
        Object out;
        synchronized (store) {
            String token = r.header("X-Auth-Token");
            if (route.auth() != Http.Auth.NONE && token != null && !token.isEmpty()) {
                r.user = store.userFor(token);
                if (r.user == null) throw err(401, "Your session has expired, please sign in again");
            }
            if (route.auth() == Http.Auth.USER && r.user == null) throw err(401, "Please sign in");
            out = route.handler().handle(r);
        }
        if (out == null) out = Http.NONE;
        if (out instanceof Http.Raw x) return send(ex, x.status(), x.type(), x.body(), x.headers());
        JsonElement tree = Http.absolute(Http.GSON.toJsonTree(out), base);
        return send(ex, 200, json(tree), Map.of());
    }

    /** GET/HEAD of a served file, honouring a single "Range: bytes=..." (206, or 416 when out of range). */
    private int serveFile(HttpExchange ex, String path) throws IOException {
        if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) throw err(405, "Files are read-only");
        boolean open = path.startsWith("/files/covers/") || path.startsWith("/files/samples/");
        String key = Http.form(ex.getRequestURI().getRawQuery()).get("key");
        if (!open && (key == null || !path.equals(store.fileKeys.get(key)))) throw err(403, "This file needs a download link");
        byte[] b = store.file(path);
        if (b == null) throw err(404, "No such file: " + path);
        Map<String, String> h = new HashMap<>(Map.of("Accept-Ranges", "bytes"));
        int from = 0, to = b.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            try {
                String[] se = range.substring(6).trim().split("-", 2);
                if (se[0].isEmpty()) from = (int) Math.max(0, b.length - Long.parseLong(se[1]));
                else {
                    from = (int) Math.min(Long.parseLong(se[0]), Integer.MAX_VALUE);
                    if (!se[1].isEmpty()) to = (int) Math.min(to, Long.parseLong(se[1]));
                }
                status = 206;
            } catch (NumberFormatException ignored) {
                from = 0;
            }
            if (status == 206 && (from >= b.length || from > to)) {
                h.put("Content-Range", "bytes */" + b.length);
                return send(ex, 416, "text/plain", new byte[0], h);
            }
            if (status == 206) h.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        return send(ex, status, mime(path), Arrays.copyOfRange(b, from, to + 1), h);
    }

    private static String mime(String path) {
        if (path.endsWith(".epub")) return "application/epub+zip";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static byte[] json(Object o) { return Http.GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static int send(HttpExchange ex, int status, byte[] json, Map<String, String> headers) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", json, headers);
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        headers.forEach(ex.getResponseHeaders()::set);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head && body.length > 0) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
        return status;
    }
}
