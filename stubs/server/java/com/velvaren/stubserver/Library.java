// Stand-in for the app's backend (local test server, not the real service): the user's library, downloads, reading sync and reader (Kindle) transfers.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.Auth.OPTIONAL;
import static com.velvaren.stubserver.Http.Auth.USER;
import static com.velvaren.stubserver.Http.bool;
import static com.velvaren.stubserver.Http.err;
import static com.velvaren.stubserver.Http.integer;
import static com.velvaren.stubserver.Http.obj;
import static com.velvaren.stubserver.Http.str;
import static com.velvaren.stubserver.Http.strs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class Library {
    private Library() {}

    static void routes(Http h, Store s) {
        h.api("POST", "user/library", USER, r -> library(s, r));
        h.api("POST", "user/library/download", OPTIONAL, r -> download(s, r));
        h.api("POST", "user/library/is-archived", USER, r -> {
            List<String> archived = new ArrayList<>();
            for (String line : strs(Http.list(r.body))) for (Store.Entry e : r.user.library) if (e.lineId.equals(line) && e.archived) archived.add(line);
            return archived;
        });
        h.api("POST", "user/library/edit-product", USER, r -> {
            edit(s, r.user, r.obj());
            return Http.EMPTY;
        });
        h.api("POST", "user/library/edit-multiple-products", USER, r -> {
            for (JsonElement e : Http.list(r.body)) edit(s, r.user, e.getAsJsonObject());
            return Http.EMPTY;
        });
        h.api("GET", "sync/{productId}", USER, r -> {
            JsonElement state = r.user.sync.get(s.product(r.p("productId")).id);
            return state == null ? Http.NONE : state;
        });
        h.api("POST", "sync/{productId}", USER, r -> {
            if (r.body == null || !r.body.isJsonObject()) throw err(400, "A sync state is required");
            r.user.sync.put(s.product(r.p("productId")).id, r.body);
            return obj("message", "Progress saved");
        });
        kindle(h, s);
    }

    /** UserLibraryDto: the filtered, sorted page of the user's titles, and the user's lists. */
    private static Map<String, Object> library(Store s, Http.Req r) {
        JsonObject b = r.obj();
        List<String> formats = strs(b, "formats"), purchase = strs(b, "purchase");
        String q = Objects.toString(str(b, "query"), "").trim().toLowerCase(Locale.ROOT), content = r.content();
        Boolean completed = bool(b, "completed"), podcast = b.has("podcast") ? bool(b, "podcast") : bool(b, "isPodcast");
        boolean archived = Boolean.TRUE.equals(bool(b, "archived"));
        List<Store.Entry> found = new ArrayList<>(r.user.library.stream().filter(e -> {
            Store.Product p = s.product(e.productId);
            return e.archived == archived && (completed == null || completed == Boolean.TRUE.equals(e.completed))
                    && (formats.isEmpty() || p.formats.stream().anyMatch(formats::contains))
                    && (purchase.isEmpty() || purchase.contains(e.source))
                    && (podcast == null || podcast || !p.podcast) && Catalog.fits(p, content)
                    && (q.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(q) || p.authors.stream().anyMatch(a -> a.toLowerCase(Locale.ROOT).contains(q)));
        }).toList());
        String sort = Objects.toString(str(b, "sortBy"), "").toUpperCase(Locale.ROOT), sortOrder = Objects.toString(str(b, "sortOrder"), "");
        Comparator<Store.Entry> order;
        if (sort.contains("TITLE") || sort.contains("ALPHA")) order = Comparator.comparing(e -> s.product(e.productId).title.toLowerCase(Locale.ROOT));
        else if (sort.contains("AUTHOR")) order = Comparator.comparing(e -> String.join(",", s.product(e.productId).authors));
        else order = Comparator.comparingLong((Store.Entry e) -> e.added).reversed();
        boolean byName = sort.contains("TITLE") || sort.contains("ALPHA") || sort.contains("AUTHOR");
        if (byName == sortOrder.equalsIgnoreCase("DESC") && !sortOrder.isEmpty()) order = order.reversed();
        found.sort(order);
        int start = Math.max(0, Objects.requireNonNullElse(integer(b, "start"), 0)), limit = Objects.requireNonNullElse(integer(b, "limit"), 20);
        List<Store.Product> page = found.subList(Math.min(start, found.size()), Math.min(start + Math.max(limit, 0), found.size())).stream()
                .map(e -> s.product(e.productId)).toList();
        return obj("libraryData", obj("modules", List.of(obj("module", "BOOKS", "totalCount", found.size(), "books", Catalog.books(s, page, r.user)))),
                "userListsData", Accounts.allLists(r.user));
    }

    private static void edit(Store s, Store.Account a, JsonObject b) {
        Store.Entry e = str(b, "lineId") != null ? s.line(a, str(b, "lineId")) : s.entry(a, str(b, "productId"));
        if (e == null) throw err(404, "This title is not in your library");
        Boolean archived = bool(b, "archived"), completed = bool(b, "completed");
        if (archived == null && completed == null) throw err(400, "Nothing to change");
        if (archived != null) e.archived = archived;
        if (completed != null) e.completed = completed;
    }

    /**
     * DownloadDto with links to the files: a free sample for anyone; otherwise a free title, a bought one, or one the
     * user's subscription covers (taking a credit and a device slot the first time).
     */
    private static Map<String, Object> download(Store s, Http.Req r) {
        JsonObject b = r.obj();
        String id = str(b, "productId");
        if (id == null && str(b, "lineId") != null) id = s.line(r.me(), str(b, "lineId")).productId;
        if (id == null) throw err(400, "Which title should be downloaded?");
        Store.Product p = s.product(id);
        if (id.startsWith(Store.SAMPLE_PREFIX) || Boolean.TRUE.equals(bool(b, "freeSample"))) {
            if (p.sample == null) throw err(404, "This title has no free sample");
            if (p.audio()) return obj("format", "AUDIOBOOK", "kidsContent", p.kids,
                    "chapters", List.of(obj("chapterTitle", p.title, "downloadLink", p.sample, "chapterLength", p.sampleMs,
                            "fileSize", s.size(p.sample), "fileNumber", 1)));
            return obj("format", p.formats.get(0), "downloadLink", p.sample, "fileSize", s.size(p.sample),
                    "fileFormat", p.sample.endsWith(".pdf") ? "PDF" : "EPUB", "kidsContent", p.kids);
        }
        Store.Account a = r.me();
        Store.Entry e = s.entry(a, p.id);
        if (p.free && e == null) e = s.addToLibrary(a, p, "INDIVIDUAL", null);
        if (e == null || !e.source.equals("INDIVIDUAL")) {
            switch (Catalog.availability(s, p, a)) {
                case "AVAILABLE" -> { }
                case "AVAILABLE_NO_CREDITS" -> throw err(403, "You have no credits left in this billing period");
                case "NOT_AVAILABLE_OTHER_SUBSCRIPTION" -> throw err(403, "Your subscription does not include this title");
                default -> throw err(403, "Buy this title or subscribe to read it");
            }
            Store.Sub sub = s.activeSub(a);
            device(s, a, r, sub);
            if (e == null) {
                if (s.def(sub.definitionId).credits != null) {
                    sub.usable--;
                    sub.consumed++;
                }
                e = s.addToLibrary(a, p, "SUBSCRIPTION", sub.subscriptionId);
            }
        }
        Map<String, Object> dto = obj("format", p.formats.get(0), "purchaseDate", String.valueOf(e.added), "fileFormat", p.fileFormat,
                "subscriptionId", e.subscriptionId, "kidsContent", p.kids);
        if (p.audio()) {
            List<Object> chapters = new ArrayList<>();
            for (int i = 0; i < p.chapters.size(); i++) {
                Store.Chapter c = p.chapters.get(i);
                chapters.add(obj("chapterTitle", c.title, "downloadLink", s.link(c.file), "chapterLength", c.ms, "fileSize", s.size(c.file), "fileNumber", i + 1));
            }
            dto.put("chapters", chapters);
        } else {
            dto.put("downloadLink", s.link(p.file));
            dto.put("fileSize", s.size(p.file));
        }
        return dto;
    }

    /** Registers the calling device (its X-Device-* headers) on the subscription, within the subscription's limit. */
    private static void device(Store s, Store.Account a, Http.Req r, Store.Sub sub) {
        String id = r.header("X-Device-Id");
        if (id == null || a.devices.stream().anyMatch(d -> d.deviceId.equals(id))) return;
        if (a.devices.size() >= s.def(sub.definitionId).maxDevices) throw err(403, "You have reached your subscription's device limit. Remove a device to continue.");
        Store.Device d = new Store.Device();
        d.deviceId = id;
        d.deviceName = Objects.toString(r.header("X-Device-Name"), "Phone");
        d.deviceType = Objects.toString(r.header("X-Device-Type"), "PHONE").toLowerCase(Locale.ROOT);
        d.registered = Store.now();
        a.devices.add(d);
    }

    /** A day for messages; dates in answers are epoch milliseconds in strings, as the app reads them. */
    static String date(long millis) { return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toString(); }

    // ---- reader (Kindle) transfers: one linked reader per account, a monthly transfer limit, one free switch

    private static void kindle(Http h, Store s) {
        h.api("POST", "kindle/detect-kindle", USER, r -> {
            List<String[]> found = new ArrayList<>();
            for (JsonElement d : Http.list(r.body)) {
                JsonObject o = d.getAsJsonObject();
                String model = Objects.toString(str(o, "modelId"), str(o, "productId")), id = Objects.toString(str(o, "deviceId"), str(o, "serialNumber"));
                if (s.data.kindleModels.containsKey(model)) found.add(new String[]{id, model});
            }
            if (found.isEmpty()) return obj("isKindle", false, "quantity", 0, "manualIdRequired", false);
            String id = found.get(0)[0], model = found.get(0)[1];
            return obj("isKindle", true, "deviceName", s.data.kindleModels.get(model), "deviceId", id, "quantity", found.size(),
                    "manualIdRequired", id == null || id.isBlank(), "modelId", model);
        });
        h.api("GET", "kindle/verify-device", USER, r -> {
            Store.Kindle k = r.user.kindle;
            String id = required(r);
            boolean registered = id.equals(k.deviceId);
            return obj("deviceId", id, "deviceName", r.header("X-Device-Name"), "registered", registered, "firstTime", k.deviceId == null,
                    "freeSwitchUsed", k.freeSwitchUsed, "deviceAvailable", registered || k.deviceId == null || !k.freeSwitchUsed,
                    "canSwitchDevice", k.deviceId == null || !registered && !k.freeSwitchUsed, "registrationCycleDays", 30,
                    "deviceIdCurrentlyLinked", k.deviceId, "deviceNameCurrentlyLinked", k.deviceName);
        });
        h.api("GET", "kindle/register-device", USER, r -> {
            Store.Kindle k = r.user.kindle;
            String id = required(r);
            if (!id.equals(k.deviceId)) {
                if (k.deviceId != null) {
                    if (k.freeSwitchUsed) throw err(403, "You have already switched your reader in this period");
                    k.freeSwitchUsed = true;
                    k.transferred.clear();
                    k.deleted.clear();
                }
                k.deviceId = id;
                k.deviceName = Objects.toString(r.header("X-Device-Name"), "Kindle");
            }
            return obj("success", true);
        });
        h.api("GET", "kindle/transfer-limit", USER, r -> {
            int total = s.data.kindleTransfersPerPeriod;
            return obj("transferLimitLeft", total - used(r.user.kindle), "transferLimitTotal", total, "billingPeriod", period());
        });
        h.api("POST", "kindle/library", USER, r -> {
            JsonObject b = r.obj();
            Store.Kindle k = r.user.kindle;
            String q = Objects.toString(str(b, "query"), "").toLowerCase(Locale.ROOT);
            List<Object> books = new ArrayList<>();
            for (Store.Entry e : r.user.library) {
                Store.Product p = s.product(e.productId);
                if (e.archived || !p.formats.contains("EBOOK") || !Catalog.fits(p, r.q("content")) || !p.title.toLowerCase(Locale.ROOT).contains(q)) continue;
                books.add(obj("productId", p.id, "title", p.title, "cover", p.cover, "authors", p.authors,
                        "availableToDownload", "EPUB".equals(p.fileFormat) && (!k.transferred.contains(p.id) || k.deleted.contains(p.id)),
                        "deleted", k.deleted.contains(p.id)));
            }
            int start = Math.max(0, Objects.requireNonNullElse(integer(b, "start"), 0)), limit = Objects.requireNonNullElse(integer(b, "limit"), 0);
            List<Object> page = books.subList(Math.min(start, books.size()), limit > 0 ? Math.min(start + limit, books.size()) : books.size());
            return obj("modules", List.of(obj("module", "BOOKS", "totalCount", books.size(), "books", page)));
        });
        h.api("POST", "kindle/download", USER, r -> {
            linked(r);
            Store.Product p = s.product(str(r.obj(), "productId"));
            Store.Entry e = s.entry(r.user, p.id);
            if (e == null) throw err(404, "This title is not in your library");
            if (!"EPUB".equals(p.fileFormat)) throw err(400, "Only EPUB titles can be sent to a reader");
            if (used(r.user.kindle) >= s.data.kindleTransfersPerPeriod) throw err(403, "You have used all transfers for this billing period");
            return obj("downloadStatus", obj("productId", p.id), "downloadData", downloadData(s, p, e));
        });
        h.api("POST", "kindle/confirm-download", USER, r -> {
            Store.Kindle k = linked(r);
            Store.Product p = s.product(str(r.obj(), "productId"));
            k.transferred.add(p.id);
            k.deleted.remove(p.id);
            k.transfers.add(Store.now());
            return obj("success", true);
        });
        h.api("POST", "kindle/delete-products", USER, r -> {
            Store.Kindle k = linked(r);
            int deleted = 0;
            for (String id : strs(Http.list(r.body))) if (k.transferred.contains(id) && k.deleted.add(id)) deleted++;
            return obj("success", true, "deleted", deleted);
        });
        h.api("POST", "kindle/consumption", USER, r -> {
            for (JsonElement c : Http.list(r.body)) {
                Store.Use u = new Store.Use();
                u.productId = s.product(str(c.getAsJsonObject(), "productId")).id;
                u.year = LocalDate.now().getYear();
                Integer value = integer(c.getAsJsonObject(), "consumptionValue");
                u.minutes = value == null ? 0 : value;
                r.user.consumption.add(u);
            }
            return obj("message", "Reading time saved");
        });
        h.api("GET", "kindle/check-sync", USER, r -> obj("syncUsed", r.user.kindle.syncUsed,
                "daysUntilNextSync", r.user.kindle.syncUsed ? ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().with(TemporalAdjusters.firstDayOfNextMonth())) : 0,
                "currentBillingPeriod", period()));
        h.api("GET", "kindle/sync", USER, r -> {
            Store.Kindle k = linked(r);
            List<Object> out = new ArrayList<>();
            for (String id : k.transferred) {
                Store.Entry e = s.entry(r.user, id);
                if (e != null && !k.deleted.contains(id)) out.add(downloadData(s, s.product(id), e));
            }
            return out;
        });
        h.api("GET", "kindle/confirm-sync", USER, r -> {
            linked(r).syncUsed = true;
            return obj("success", true);
        });
    }

    private static Map<String, Object> downloadData(Store s, Store.Product p, Store.Entry e) {
        return obj("productId", p.id, "format", p.formats.get(0), "downloadLink", s.link(p.file), "fileSize", s.size(p.file),
                "purchaseDate", String.valueOf(e.added), "offlineValidityDate", String.valueOf(Store.now() + 30 * 86_400_000L), "subscriptionId", e.subscriptionId,
                "fileFormat", p.fileFormat, "lineId", e.lineId);
    }

    private static String required(Http.Req r) {
        String id = r.header("X-Device-Id");
        if (id == null || id.isBlank()) throw err(400, "The reader's id is missing");
        return id;
    }

    private static Store.Kindle linked(Http.Req r) {
        if (!required(r).equals(r.user.kindle.deviceId)) throw err(403, "Register this reader first");
        return r.user.kindle;
    }

    private static long used(Store.Kindle k) {
        long from = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return k.transfers.stream().filter(t -> t >= from).count();
    }

    private static Map<String, Object> period() {
        LocalDate now = LocalDate.now();
        return obj("currentBillingPeriodStart", now.withDayOfMonth(1).toString(), "currentBillingPeriodEnd", now.with(TemporalAdjusters.lastDayOfMonth()).toString());
    }
}
