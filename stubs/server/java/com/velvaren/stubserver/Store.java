// Stand-in for the app's backend (local test server, not the real service): the in-memory store, loaded from one JSON data file.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.err;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final String SAMPLE_PREFIX = "free_sample_";

    // ---- the data file's shape (see the README of stubs/server)
    static final class Data {
        List<Product> products = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        Map<String, List<JsonObject>> pages = new HashMap<>();
        List<JsonObject> trends = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<SubDef> subscriptionDefinitions = new ArrayList<>();
        Map<String, Integer> coupons = new HashMap<>();
        Map<String, String> html = new HashMap<>();
        List<JsonObject> contact = new ArrayList<>();
        List<JsonObject> vatCountries = new ArrayList<>();
        List<JsonObject> specialCategoriesPages = new ArrayList<>();
        Map<String, String> kindleModels = new HashMap<>();
        int kindleTransfersPerPeriod = 5;
        List<ContestCategory> contest = new ArrayList<>();
        int tokenTtlSeconds = 3600;
    }

    static final class Product {
        String id, title, lector, description, fileFormat, file, sample, cover, publisher, year, language, pages, otherFormatId;
        List<String> authors = List.of(), formats = List.of();
        List<Long> categories = List.of();
        List<Integer> subscriptions = List.of();
        Double price, discountPrice;
        boolean kids, podcast, novelty, bestseller, free;
        int popularity;
        long sampleMs;
        List<Chapter> chapters = List.of();
        List<Review> reviews = new ArrayList<>();

        boolean audio() { return formats.contains("AUDIOBOOK"); }
    }

    static final class Chapter { String title, file; long ms; }
    static final class Review { String reviewId, name, email, userId, review; int rating; }
    static final class Category { long id; String name, icon; List<Category> subcategories = List.of(); }
    static final class SubDef { int definitionId; String name, variant, subVariant, type = "MONTHLY"; Double price; Integer credits; int maxDevices = 2; }
    static final class ContestCategory { String categoryName; List<JsonObject> elements = List.of(); }

    static final class Account {
        String email, password, name, userId;
        List<Entry> library = new ArrayList<>();
        List<UserList> lists = new ArrayList<>();
        List<Use> consumption = new ArrayList<>();
        // state made while the server runs
        transient List<Sub> subs = new ArrayList<>();
        transient Map<String, JsonElement> sync = new HashMap<>();
        transient List<Device> devices = new ArrayList<>();
        transient Kindle kindle = new Kindle();
        transient JsonObject onboarding;
        transient Map<String, String> votes = new HashMap<>();
        transient List<Card> cards = new ArrayList<>();
        transient List<JsonObject> invoiceAddresses = new ArrayList<>();
        transient String cardStatus, mgmCode;
    }

    /** One title in a library; source is INDIVIDUAL (bought or free) or SUBSCRIPTION. */
    static final class Entry {
        String productId, lineId, source = "INDIVIDUAL", lock = "OK";
        boolean archived;
        Boolean completed;
        long added;
        Integer subscriptionId;
    }

    static final class UserList { String listId, listName; List<String> productIds = new ArrayList<>(); }
    static final class Use { String productId; int year, minutes; }
    static final class Sub { int subscriptionId, definitionId, usable, consumed; String statusCode = "ACTIVE", source = "ECOM"; long start; }
    static final class Device { String deviceId, deviceName, deviceType; long registered; }
    static final class Card { int creditCardId, expDateMonth, expDateYear; String number, logo; }

    static final class Kindle {
        String deviceId, deviceName;
        boolean freeSwitchUsed, syncUsed;
        Set<String> transferred = new LinkedHashSet<>(), deleted = new LinkedHashSet<>();
        List<Long> transfers = new ArrayList<>();
    }

    static final class Order {
        String orderId, email, status = "PENDING", paymentMethodType, couponCode, returnUrl, invoiceAddressId;
        List<String> productIds = new ArrayList<>();
        Integer definitionId;
        long created;
        double total;
    }

    record Session(String email, long expires) {}

    final Data data;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<Long, Long> parents = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String> fileKeys = new ConcurrentHashMap<>();
    final Map<String, String> formKeys = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> playTokens = new HashSet<>();
    final List<JsonElement> events = new ArrayList<>();
    JsonObject guestOnboarding;
    private final Path root;
    private final String resourceRoot;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int counter = 1000;

    private Store(Reader json, Path root, String resourceRoot) {
        this.data = Http.GSON.fromJson(json, Data.class);
        this.root = root;
        this.resourceRoot = resourceRoot;
        for (Product p : data.products) {
            products.put(p.id, p);
            for (Review r : p.reviews) if (r.reviewId == null) r.reviewId = id("R");
        }
        for (Category c : data.categories) for (Category s : c.subcategories) parents.put(s.id, c.id);
        for (Account a : data.accounts) {
            if (a.userId == null) a.userId = id("U");
            for (Entry e : a.library) {
                // seeded accounts own no purchase and no subscription: only free titles may stand in their library
                if (!product(e.productId).free) throw new IllegalStateException(a.email + ": seeded library may hold only free titles, not " + e.productId);
                if (e.lineId == null) e.lineId = id("L");
            }
            for (UserList l : a.lists) if (l.listId == null) l.listId = id("W");
        }
    }

    static Store load(Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile)) { return new Store(r, dataFile.toAbsolutePath().getParent(), null); }
    }

    /** From the classpath, e.g. "server/store.json"; served files are looked up beside it. */
    static Store load(String resource) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IOException("No resource " + resource);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            int slash = resource.lastIndexOf('/');
            return new Store(r, null, slash < 0 ? "" : resource.substring(0, slash + 1));
        }
    }

    /** Wall-clock time from java.time, which a test sandbox does not rewrite (unlike System.currentTimeMillis). */
    static long now() { return java.time.Instant.now().toEpochMilli(); }

    String id(String prefix) { return prefix + (++counter); }

    String secret() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A catalogue title; a free-sample id names its title. */
    Product product(String id) {
        Product p = id == null ? null : products.get(id.startsWith(SAMPLE_PREFIX) ? id.substring(SAMPLE_PREFIX.length()) : id);
        if (p == null) throw err(404, "No such product: " + id);
        return p;
    }

    Account account(String email) {
        for (Account a : data.accounts) if (a.email.equalsIgnoreCase(email == null ? "" : email.trim())) return a;
        return null;
    }

    /** The signed-in account of an access token, or null when the token is unknown or expired. */
    Account userFor(String token) {
        Session s = tokens.get(token);
        if (s == null || s.expires < Store.now()) return null;
        return account(s.email);
    }

    /** A LoginDto: a fresh access token with its time to live in seconds, and a refresh token. */
    Map<String, Object> login(Account a) {
        String access = secret(), refresh = secret();
        tokens.put(access, new Session(a.email, Store.now() + data.tokenTtlSeconds * 1000L));
        refreshTokens.put(refresh, a.email);
        return Http.obj("accessToken", access, "accessTokenTimeToLive", data.tokenTtlSeconds, "refreshToken", refresh);
    }

    void signOut(Account a) {
        tokens.values().removeIf(s -> s.email.equals(a.email));
        refreshTokens.values().removeIf(e -> e.equals(a.email));
    }

    Entry entry(Account a, String productId) {
        if (a == null) return null;
        for (Entry e : a.library) if (e.productId.equals(productId)) return e;
        return null;
    }

    Entry line(Account a, String lineId) {
        for (Entry e : a.library) if (e.lineId.equals(lineId)) return e;
        throw err(404, "No such library item: " + lineId);
    }

    Entry addToLibrary(Account a, Product p, String source, Integer subscriptionId) {
        Entry e = entry(a, p.id);
        if (e == null) {
            e = new Entry();
            e.productId = p.id;
            e.lineId = id("L");
            e.added = Store.now();
            a.library.add(e);
        }
        e.source = source;
        e.subscriptionId = subscriptionId;
        e.archived = false;
        return e;
    }

    SubDef def(int definitionId) {
        for (SubDef d : data.subscriptionDefinitions) if (d.definitionId == definitionId) return d;
        throw err(404, "No such subscription: " + definitionId);
    }

    /** The subscription that gives access now (active, or cancelled but still in its period). */
    Sub activeSub(Account a) {
        if (a == null) return null;
        for (Sub s : a.subs) if (s.statusCode.equals("ACTIVE") || s.statusCode.equals("CANCELLED")) return s;
        return null;
    }

    Sub grant(Account a, SubDef d, String source) {
        Sub s = new Sub();
        s.subscriptionId = Integer.parseInt(id(""));
        s.definitionId = d.definitionId;
        s.usable = d.credits == null ? 0 : d.credits;
        s.source = source;
        s.start = Store.now();
        a.subs.clear(); // one subscription at a time: a new one replaces the old
        a.subs.add(s);
        return s;
    }

    double rating(Product p) {
        return p.reviews.isEmpty() ? 0 : Math.round(p.reviews.stream().mapToInt(r -> r.rating).average().orElse(0) * 10) / 10.0;
    }

    /** A protected file's path with a key that the file route accepts. */
    String link(String path) {
        String key = secret();
        fileKeys.put(key, path);
        return path + "?key=" + key;
    }

    /** The bytes of a served file ("/files/..."), read once from beside the data file. */
    byte[] file(String path) throws IOException {
        byte[] b = files.get(path);
        if (b != null) return b;
        String rel = path.substring(1);
        if (rel.contains("..")) return null;
        if (root != null) {
            Path f = root.resolve(rel);
            if (!Files.isRegularFile(f)) return null;
            b = Files.readAllBytes(f);
        } else {
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resourceRoot + rel)) {
                if (in == null) return null;
                b = in.readAllBytes();
            }
        }
        files.put(path, b);
        return b;
    }

    long size(String path) {
        try { byte[] b = file(path); return b == null ? 0 : b.length; } catch (IOException e) { return 0; }
    }
}
