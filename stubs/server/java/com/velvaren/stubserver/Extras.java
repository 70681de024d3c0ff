// Stand-in for the app's backend (local test server, not the real service): onboarding, year summary, contest voting and the recommender event collector.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.Auth.NONE;
import static com.velvaren.stubserver.Http.Auth.OPTIONAL;
import static com.velvaren.stubserver.Http.Auth.USER;
import static com.velvaren.stubserver.Http.err;
import static com.velvaren.stubserver.Http.obj;
import static com.velvaren.stubserver.Http.str;
import static com.velvaren.stubserver.Http.strs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Extras {
    private Extras() {}

    static void routes(Http h, Store s) {
        h.api("GET", "reco/onboarding/categories", NONE, r -> {
            List<Object> cats = new ArrayList<>();
            for (Store.Category c : s.data.categories) {
                List<Object> subs = new ArrayList<>();
                for (Store.Category sc : c.subcategories) subs.add(obj("id", String.valueOf(sc.id), "name", sc.name));
                cats.add(obj("id", String.valueOf(c.id), "name", c.name, "url", c.icon, "subCategories", subs));
            }
            return obj("categories", cats, "specialCategoriesPages", s.data.specialCategoriesPages);
        });
        h.api("POST", "reco/onboarding/artists", NONE, r -> {
            String type = Objects.toString(str(r.obj(), "contentType"), "").toUpperCase();
            Set<Long> cats = new HashSet<>();
            for (String c : strs(r.obj(), "categories")) try { cats.add(Long.parseLong(c)); } catch (NumberFormatException ignored) { }
            if (cats.isEmpty()) throw err(400, "Choose at least one category");
            Set<String> authors = new LinkedHashSet<>(), lectors = new LinkedHashSet<>();
            for (Store.Product p : s.data.products) {
                if (!Catalog.inCategories(s, p, cats) || type.contains("AUDIO") && !p.audio() || type.contains("EBOOK") && p.audio()) continue;
                authors.addAll(p.authors);
                if (p.lector != null) lectors.add(p.lector);
            }
            return obj("authors", authors, "lectors", lectors);
        });
        h.api("POST", "reco/onboarding/set-data", OPTIONAL, r -> {
            JsonObject data = Catalog.object(r.obj(), "onboardingData");
            if (data == null) throw err(400, "Onboarding data is required");
            if (r.user != null) r.user.onboarding = data;
            else s.guestOnboarding = data;
            return Http.EMPTY;
        });
        h.api("GET", "user/summary/{year}", USER, r -> summary(s, r.user, Catalog.num(r.p("year"), 0)));
        h.api("GET", "contest/categories", OPTIONAL, r -> s.data.contest);
        h.api("POST", "contest/vote", USER, r -> {
            String id = str(r.obj(), "productId"); // ContestVoteRequestDto: the element's id, and an optional description
            for (Store.ContestCategory c : s.data.contest)
                for (JsonObject e : c.elements)
                    if (Objects.equals(str(e, "id"), id)) {
                        if (r.user.votes.containsKey(c.categoryName)) throw err(409, "You have already voted in " + c.categoryName);
                        r.user.votes.put(c.categoryName, id);
                        return obj("message", "Thank you for your vote");
                    }
            throw err(404, "No such contest entry: " + id);
        });
        // the recommender's collector: a JSON array of events (EventEntity fields), each kept for collectedEvents()
        h.add("POST", "/api/collector/events", NONE, r -> {
            if (r.body == null || !r.body.isJsonArray()) throw err(400, "Send the events as a JSON array");
            r.body.getAsJsonArray().forEach(s.events::add);
            return Http.EMPTY;
        });
    }

    /** YearSummaryDto computed from the account's reading log of that year. */
    private static Map<String, Object> summary(Store s, Store.Account a, int year) {
        Map<String, Integer> minutes = new HashMap<>(), authors = new HashMap<>(), categories = new HashMap<>();
        int total = 0, longest = 0, audio = 0, ebook = 0;
        for (Store.Use u : a.consumption) {
            if (u.year != year) continue;
            Store.Product p = s.product(u.productId);
            minutes.merge(p.id, u.minutes, Integer::sum);
            for (String au : p.authors) authors.merge(au, u.minutes + 1, Integer::sum);
            for (long c : p.categories) categories.merge(categoryName(s, c), u.minutes + 1, Integer::sum);
            total += u.minutes;
            longest = Math.max(longest, u.minutes);
            if (p.audio()) audio += u.minutes + 1; else ebook += u.minutes + 1;
        }
        if (minutes.isEmpty()) return obj("shouldShowSummary", false);
        int last = 0;
        for (Store.Use u : a.consumption) if (u.year == year - 1) last += u.minutes;
        int mine = total, fewer = 0;
        for (Store.Account o : s.data.accounts) if (o.consumption.stream().filter(u -> u.year == year).mapToInt(u -> u.minutes).sum() < mine) fewer++;
        Set<String> originals = new HashSet<>();
        for (JsonObject m : s.data.pages.getOrDefault("originals", List.of())) originals.addAll(strs(m, "productIds"));
        String top = Collections.max(minutes.entrySet(), Map.Entry.comparingByValue()).getKey();
        List<Object> recommended = new ArrayList<>();
        for (Store.Product p : Catalog.recommended(s, s.product(top), null)) {
            if (minutes.containsKey(p.id) || recommended.size() == 3) continue;
            recommended.add(obj("title", p.title, "productId", p.id, "cover", p.cover, "formats", p.formats, "authors", p.authors));
        }
        return obj("shouldShowSummary", true, "titlesConsumedTotal", minutes.size(), "consumeTimeTotal", total,
                "favouriteAuthor", authors.isEmpty() ? null : Collections.max(authors.entrySet(), Map.Entry.comparingByValue()).getKey(),
                "favouriteCategory", categories.isEmpty() ? null : Collections.max(categories.entrySet(), Map.Entry.comparingByValue()).getKey(),
                "norleNexOriginalsConsumed", (int) minutes.keySet().stream().filter(originals::contains).count(),
                "consumptionStreakMinutes", longest, "percentMoreConsumedYearToYear", last > 0 ? (total - last) * 100 / last : null,
                "totalConsumptionAwardPercent", fewer * 100 / s.data.accounts.size(),
                "favouriteType", audio > 0 && ebook > 0 ? "BOTH" : audio > 0 ? "AUDIOBOOKS" : "EBOOKS", "recommendedBooks", recommended);
    }

    /** The name of a category's top-level category. */
    private static String categoryName(Store s, long id) {
        long top = s.parents.getOrDefault(id, id);
        for (Store.Category c : s.data.categories) if (c.id == top) return c.name;
        return String.valueOf(id);
    }
}
