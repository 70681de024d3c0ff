// Stand-in for the app's backend (local test server, not the real service): routing, JSON in and out, error bodies.
package com.velvaren.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/api/ego/";

    interface Handler { Object handle(Req r) throws Exception; }

    /** NONE: no user; OPTIONAL: a user when a valid token comes; USER: a valid token is required. */
    enum Auth { NONE, OPTIONAL, USER }

    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    static ApiError err(int status, String message) { return new ApiError(status, message); }

    /** An answer that is not JSON (or has its own status). */
    record Raw(int status, String type, byte[] body, Map<String, String> headers) {
        static Raw html(String html) { return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of()); }
        static Raw redirect(String url) { return new Raw(302, "text/plain", new byte[0], Map.of("Location", url)); }
    }

    /** 200 with no body: what the app's Maybe<Unit>/Maybe<Void> calls expect. */
    static final Raw EMPTY = new Raw(200, "application/json", new byte[0], Map.of());
    /** 204: a Maybe of a nullable body completes empty. */
    static final Raw NONE = new Raw(204, "application/json", new byte[0], Map.of());

    static final class Req {
        final String method, path, base;
        final Map<String, String> query, params = new HashMap<>();
        final Headers headers;
        final JsonElement body;
        Store.Account user;

        Req(String method, String path, String base, Map<String, String> query, Headers headers, JsonElement body) {
            this.method = method; this.path = path; this.base = base; this.query = query; this.headers = headers; this.body = body;
        }

        String q(String k) { return query.get(k); }
        String p(String k) { return params.get(k); }
        String header(String k) { return headers.getFirst(k); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        Store.Account me() { if (user == null) throw err(401, "Please sign in"); return user; }
        /** The content filter: the content query, else a contentType field of the body. */
        String content() { String c = q("content"); return c != null ? c : str(obj(), "contentType"); }
    }

    record Route(String method, Pattern pattern, List<String> names, Auth auth, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    /** A path template: {name} matches one segment, a trailing ** matches the rest. */
    void add(String method, String template, Auth auth, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        while (m.find()) names.add(m.group(1));
        String regex = template.replaceAll("\\{\\w+}", "([^/]+)").replace("**", ".*");
        routes.add(new Route(method, Pattern.compile(regex), names, auth, h));
    }

    void api(String method, String template, Auth auth, Handler h) { add(method, API + template, auth, h); }

    /** The route for a request, with its path parameters filled in; 404 or 405 when none fits. */
    Route match(String method, String path, Map<String, String> params) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            for (int i = 0; i < r.names.size(); i++) params.put(r.names.get(i), decode(m.group(i + 1)));
            return r;
        }
        throw pathKnown ? err(405, "Method not allowed: " + method + " " + path) : err(404, "No such endpoint: " + path);
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            out.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return out;
    }

    /** A JSON-ready map that leaves out null values: obj("a", 1, "b", null) gives {"a":1}. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Boolean bool(JsonObject o, String k) { String s = str(o, k); return s == null ? null : Boolean.parseBoolean(s); }

    static Integer integer(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isBlank() ? null : (int) Double.parseDouble(s); } catch (NumberFormatException e) { throw err(400, "Bad number in " + k); }
    }

    static List<String> strs(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    static List<String> strs(JsonObject o, String k) { return strs(o.get(k)); }

    /** The body's list: a bare array, else the first array field of an object (for wrappers whose field name varies). */
    static JsonArray list(JsonElement body) {
        if (body != null && body.isJsonArray()) return body.getAsJsonArray();
        if (body != null && body.isJsonObject())
            for (Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        return new JsonArray();
    }

    /** Server paths ("/files/...") in an answer become absolute URLs on the host the request came to. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(x.getValue(), base));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base)); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive(base + e.getAsString().substring(1));
        return e;
    }
}
