// Stand-in for the app's backend (local test server, not the real service): home/CMS pages, categories, products, reviews and search.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.Auth.NONE;
import static com.velvaren.stubserver.Http.Auth.OPTIONAL;
import static com.velvaren.stubserver.Http.Auth.USER;
import static com.velvaren.stubserver.Http.err;
import static com.velvaren.stubserver.Http.integer;
import static com.velvaren.stubserver.Http.obj;
import static com.velvaren.stubserver.Http.str;
import static com.velvaren.stubserver.Http.strs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Catalog {
    private Catalog() {}

    static void routes(Http h, Store s) {
        h.api("GET", "cms/home", OPTIONAL, r -> page(s, r, home(s, r), null));
        h.api("POST", "cms/home", OPTIONAL, r -> page(s, r, home(s, r), object(r.obj(), "onboardingData")));
        for (String name : List.of("ebooks", "audiobooks", "magazines", "podcasts", "sport-channel", "originals", "zenzone", "nolimit", "cancel-subscription-products"))
            h.api("GET", "cms/" + name, OPTIONAL, r -> page(s, r, name, null));
        h.api("GET", "cms/b2b/{subscriptionSubVariant}", OPTIONAL, r -> page(s, r, "b2b-" + r.p("subscriptionSubVariant"), null));
        h.api("POST", "cms/categories", OPTIONAL, r -> category(s, r));
        h.api("POST", "search/dynamic", OPTIONAL, r -> category(s, r));
        h.api("GET", "cms/categories-tree", NONE, r -> tree(s, r));
        h.api("POST", "product/{productId}", OPTIONAL, r -> product(s, r));
        h.api("GET", "product/recommended/{productId}", OPTIONAL, r -> {
            List<Object> books = books(s, recommended(s, s.product(r.p("productId")), "true".equals(r.q("kidsMode")) ? "KIDS" : null), r.user);
            return obj("modules", List.of(obj("module", "RECOMMENDED_PRODUCTS", "totalCount", books.size(), "books", books)));
        });
        h.api("GET", "product/reviews/{productId}", NONE, r -> {
            Store.Product p = s.product(r.p("productId"));
            int start = num(r.q("start"), 0), limit = num(r.q("limit"), 10);
            List<Object> out = new ArrayList<>();
            for (int i = start; i < Math.min(p.reviews.size(), start + limit); i++) out.add(rate(p.reviews.get(i)));
            return obj("reviews", out);
        });
        h.api("POST", "product/reviews/{productId}", USER, r -> {
            Store.Product p = s.product(r.p("productId"));
            Integer rating = integer(r.obj(), "userRating");
            if (rating == null || rating < 1 || rating > 5) throw err(400, "Choose a rating from 1 to 5 stars");
            Store.Review rv = mine(p, r.user);
            if (rv == null) {
                rv = new Store.Review();
                rv.reviewId = s.id("R");
                rv.email = r.user.email;
                rv.userId = r.user.userId;
                rv.name = r.user.name == null || r.user.name.isBlank() ? r.user.email.replaceAll("@.*", "") : r.user.name;
                p.reviews.add(0, rv);
            }
            rv.rating = rating;
            rv.review = str(r.obj(), "review");
            return obj("message", "Thank you for your review");
        });
        h.api("POST", "search", OPTIONAL, r -> {
            JsonObject b = r.obj(), d = object(b, "destination");
            String q = str(b, "query");
            if (q == null || q.isBlank()) throw err(400, "Enter something to search for");
            Filter f = filter(d == null ? new JsonObject() : d);
            f.query = q;
            f.content = r.content();
            f.page(integer(b, "start"), integer(b, "limit"));
            return obj("modules", List.of(results(s, f, r.user)));
        });
        h.api("GET", "search/autocomplete", NONE, r -> {
            String q = Objects.toString(r.q("query"), "").trim().toLowerCase(Locale.ROOT);
            Set<String> hints = new LinkedHashSet<>(), contains = new LinkedHashSet<>();
            if (!q.isEmpty()) for (Store.Product p : s.data.products) {
                List<String> words = new ArrayList<>(p.authors);
                words.add(0, p.title);
                for (String w : words) {
                    String l = w.toLowerCase(Locale.ROOT);
                    if (l.startsWith(q)) hints.add(w);
                    else if (l.contains(q)) contains.add(w);
                }
            }
            hints.addAll(contains);
            return obj("hints", hints.stream().limit(8).toList());
        });
        for (String[] page : new String[][]{{"regulations", "regulations"}, {"faq", "faq"}, {"about-us", "aboutUs"}})
            h.api("GET", "settings/" + page[0], NONE, r -> {
                String html = s.data.html.get(page[1]);
                if (html == null) throw err(404, "No such page");
                return obj("modules", List.of(obj("module", "HTML", "content", html)));
            });
        h.api("GET", "settings/contact", NONE, r -> obj("modules", s.data.contact));
    }

    /** The home page of the content mode: "home-kids" in kids mode when the data file has it. */
    private static String home(Store s, Http.Req r) {
        return "KIDS".equals(r.content()) && s.data.pages.containsKey("home-kids") ? "home-kids" : "home";
    }

    /** A CMS page: its modules from the data file, each "productIds" made into books for this user and content mode. */
    static Map<String, Object> page(Store s, Http.Req r, String name, JsonObject onboarding) {
        List<JsonObject> modules = s.data.pages.get(name);
        if (modules == null) throw err(404, "No such page: " + name);
        List<Object> out = new ArrayList<>();
        for (JsonObject m : modules) {
            JsonObject c = m.deepCopy();
            c.remove("productIds");
            c.remove("forYou");
            if (m.has("productIds")) {
                List<String> ids = strs(m, "productIds");
                if (m.has("forYou")) {
                    List<String> picked = forYou(s, r.user, onboarding);
                    if (!picked.isEmpty()) ids = picked;
                }
                List<Store.Product> ps = new ArrayList<>();
                for (String id : ids) if (fits(s.product(id), r.content())) ps.add(s.product(id));
                List<Object> books = books(s, ps, r.user);
                c.add("books", Http.GSON.toJsonTree(books));
                c.addProperty("totalCount", books.size());
            }
            out.add(c);
        }
        return obj("modules", out);
    }

    /** Titles in the categories chosen at onboarding (sent with the request, else saved), most popular first. */
    private static List<String> forYou(Store s, Store.Account a, JsonObject onboarding) {
        JsonObject o = onboarding != null ? onboarding : a != null ? a.onboarding : s.guestOnboarding;
        Set<Long> cats = new HashSet<>();
        if (o != null) for (String c : strs(o, "categories")) try { cats.add(Long.parseLong(c)); } catch (NumberFormatException ignored) { }
        if (cats.isEmpty()) return List.of();
        return s.data.products.stream().filter(p -> inCategories(s, p, cats)).sorted(Comparator.comparingInt(p -> -p.popularity))
                .limit(10).map(p -> p.id).toList();
    }

    /** BookDto for one title, as this user sees it. */
    static Map<String, Object> book(Store s, Store.Product p, Store.Account a) {
        Store.Entry e = s.entry(a, p.id);
        return obj("productId", p.id, "cover", p.cover, "title", p.title, "discountValue", discount(p), "novelty", p.novelty,
                "formats", p.formats, "bestseller", p.bestseller, "authors", p.authors, "averageRating", String.valueOf(s.rating(p)),
                "lineId", e == null ? null : e.lineId, "purchase", e == null ? null : e.source, "completed", e == null ? null : e.completed,
                "archived", e != null && e.archived, "fileFormat", p.fileFormat, "freeSampleFormat", p.sample == null ? null : sampleFormat(p),
                "allSubscriptionAvailabilities", availabilities(s, p), "productInAnySubscription", !p.subscriptions.isEmpty(),
                "kidsContent", p.kids, "isPodcast", p.podcast);
    }

    static List<Object> books(Store s, List<Store.Product> ps, Store.Account a) {
        List<Object> out = new ArrayList<>();
        for (Store.Product p : ps) out.add(book(s, p, a));
        return out;
    }

    private static String sampleFormat(Store.Product p) { return p.sample.endsWith(".pdf") ? "PDF" : p.sample.endsWith(".epub") ? "EPUB" : null; }

    private static Integer discount(Store.Product p) {
        if (p.price == null || p.discountPrice == null || p.price <= 0 || p.discountPrice >= p.price) return null;
        return (int) Math.round((1 - p.discountPrice / p.price) * 100);
    }

    private static List<Object> availabilities(Store s, Store.Product p) {
        List<Object> out = new ArrayList<>();
        for (int id : p.subscriptions) {
            Store.SubDef d = s.def(id);
            out.add(obj("subscription", obj("definitionId", id, "subscriptionVariant", d.variant, "subscriptionSubVariant", d.subVariant)));
        }
        return out;
    }

    /** KIDS shows only children's titles, ADULTS none of them, anything else all. */
    static boolean fits(Store.Product p, String content) {
        return "KIDS".equals(content) ? p.kids : !"ADULTS".equals(content) || !p.kids;
    }

    static boolean inCategories(Store s, Store.Product p, Set<Long> cats) {
        for (long c : p.categories) if (cats.contains(c) || cats.contains(s.parents.get(c))) return true;
        return false;
    }

    /** The filters of a destination or a search, with sorting and paging. */
    static final class Filter {
        String query, sort, content;
        Set<Long> categories = new HashSet<>();
        List<String> ids = List.of(), formats = List.of(), authors = List.of(), publishers = List.of(), lectors = List.of(), subscriptions = List.of();
        boolean podcasts = true;
        int start = 0, limit = 20;

        void page(Integer start, Integer limit) {
            if (start != null) this.start = Math.max(0, start);
            if (limit != null && limit > 0) this.limit = limit;
        }

        boolean test(Store s, Store.Product p) {
            String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            return fits(p, content) && (podcasts || !p.podcast)
                    && (q.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(q) || p.authors.stream().anyMatch(a -> a.toLowerCase(Locale.ROOT).contains(q)))
                    && (categories.isEmpty() || inCategories(s, p, categories))
                    && (ids.isEmpty() || ids.contains(p.id))
                    && (formats.isEmpty() || p.formats.stream().anyMatch(formats::contains))
                    && (authors.isEmpty() || p.authors.stream().anyMatch(authors::contains))
                    && (publishers.isEmpty() || publishers.contains(p.publisher))
                    && (lectors.isEmpty() || lectors.contains(p.lector))
                    && (subscriptions.isEmpty() || p.subscriptions.stream().anyMatch(i -> subscriptions.contains(String.valueOf(i))));
        }
    }

    /** A BOOKS module: the matching titles' count and the requested page of them. */
    static Map<String, Object> results(Store s, Filter f, Store.Account a) {
        List<Store.Product> all = new ArrayList<>(s.data.products.stream().filter(p -> f.test(s, p)).toList());
        Comparator<Store.Product> order = order(s, f.sort);
        if (order != null) all.sort(order);
        List<Store.Product> page = all.subList(Math.min(f.start, all.size()), Math.min(f.start + f.limit, all.size()));
        return obj("module", "BOOKS", "totalCount", all.size(), "books", books(s, page, a));
    }

    private static Comparator<Store.Product> order(Store s, String sort) {
        if (sort == null) return null;
        return switch (sort) {
            case "popularityDesc", "POPULARITY_DESC" -> Comparator.comparingInt(p -> -p.popularity);
            case "dateDesc", "DATE_DESC" -> Comparator.comparing((Store.Product p) -> Objects.toString(p.year, "")).reversed();
            case "ratingDesc", "RATING_DESC" -> Comparator.comparingDouble(p -> -s.rating(p));
            case "alphabetAsc", "ALPHABET_ASC" -> Comparator.comparing(p -> p.title.toLowerCase(Locale.ROOT));
            case "availableInSubscriptionDesc", "AVAILABLE_IN_SUBSCRIPTIONS_DESC" -> Comparator.comparing(p -> p.subscriptions.isEmpty());
            default -> null;
        };
    }

    /** cms/categories and search/dynamic: the titles a destination names (CategoryDto). */
    private static Map<String, Object> category(Store s, Http.Req r) {
        JsonObject d = object(r.obj(), "destination");
        if (d == null) throw err(400, "A destination is required");
        Filter f = filter(d);
        f.content = "true".equals(str(d, "isForKidsMode")) ? "KIDS" : r.content();
        f.page(integer(d, "start"), integer(d, "limit"));
        List<Object> modules = new ArrayList<>();
        if (str(d, "headerTitle") != null) modules.add(obj("module", "HEADER", "header", str(d, "headerTitle")));
        modules.add(results(s, f, r.user));
        return obj("modules", modules);
    }

    /** The filters and sort order of a Destination. */
    private static Filter filter(JsonObject d) {
        JsonObject fl = object(d, "filters");
        Filter f = new Filter();
        if (fl != null) {
            for (String c : strs(fl, "categoryIds")) f.categories.add((long) Double.parseDouble(c));
            f.ids = strs(fl, "productIds");
            f.formats = strs(fl, "formats");
            f.query = String.join(" ", strs(fl, "queries"));
            f.authors = strs(fl, "authors");
            f.publishers = strs(fl, "publisherFacet");
            f.lectors = strs(fl, "lector");
            f.subscriptions = strs(fl, "subscriptionIds");
            f.podcasts = !"false".equals(str(fl, "isPodcast"));
        }
        f.sort = str(d, "sortBy");
        return f;
    }

    /** CategoriesTreeDto: a CATEGORIES module (in kids mode only categories with children's titles) and a TREND module. */
    private static Map<String, Object> tree(Store s, Http.Req r) {
        boolean kids = "true".equals(r.q("kidsMode")) || "KIDS".equals(r.q("content"));
        List<Object> cats = new ArrayList<>();
        for (Store.Category c : s.data.categories) {
            Set<Long> ids = new LinkedHashSet<>(List.of(c.id));
            List<Object> subs = new ArrayList<>();
            for (Store.Category sc : c.subcategories) {
                ids.add(sc.id);
                subs.add(obj("name", sc.name, "categoryIds", List.of(sc.id)));
            }
            if (kids && s.data.products.stream().noneMatch(p -> p.kids && inCategories(s, p, ids))) continue;
            cats.add(obj("name", c.name, "categoryIds", ids, "icon", c.icon, "subcategories", subs));
        }
        List<Object> modules = new ArrayList<>(List.of(obj("module", "CATEGORIES", "categories", cats)));
        if (!s.data.trends.isEmpty()) modules.add(obj("module", "TREND", "header", "Trending now", "trends", s.data.trends));
        return obj("modules", modules);
    }

    /** ProductDto: a PRODUCT module with what this user may do with the title, and a ROTATOR_DYNAMIC of similar titles. */
    private static Map<String, Object> product(Store s, Http.Req r) {
        Store.Product p = s.product(r.p("productId"));
        Store.Account a = r.user;
        Store.Entry e = s.entry(a, p.id);
        Store.Review mine = mine(p, a);
        List<Object> reviews = new ArrayList<>();
        for (Store.Review rv : p.reviews.subList(0, Math.min(3, p.reviews.size()))) reviews.add(rate(rv));
        List<Object> inSubs = new ArrayList<>();
        for (int id : p.subscriptions) {
            Store.SubDef d = s.def(id);
            inSubs.add(obj("definitionId", id, "subscriptionName", d.name, "subscriptionVariant", d.variant, "subscriptionSubVariant", d.subVariant));
        }
        String availability = availability(s, p, a);
        Store.Sub sub = s.activeSub(a);
        long seconds = p.chapters.stream().mapToLong(c -> c.ms).sum() / 1000;
        Map<String, Object> module = obj("module", "PRODUCT", "productId", p.id, "boughtByUser", e != null && e.source.equals("INDIVIDUAL"),
                "cover", p.cover, "formats", p.formats, "title", p.title, "authors", p.authors, "lector", p.lector,
                "price", p.free ? 0.0 : p.price, "discountPrice", p.free ? 0.0 : p.discountPrice != null ? p.discountPrice : p.price,
                "freeSample", p.sample, "averageRating", s.rating(p), "otherFormatId", p.otherFormatId, "description", p.description,
                "reviews", reviews, "discountValue", discount(p), "novelty", p.novelty, "bestseller", p.bestseller,
                "fileFormats", p.fileFormat == null ? null : List.of(p.fileFormat), "publishingHouse", p.publisher, "publicationYear", p.year,
                "language", p.language, "pageCount", p.pages, "fileSize", p.audio() ? seconds : p.file == null ? null : s.size(p.file),
                "userRating", mine == null ? null : mine.rating, "userReview", mine == null ? null : mine.review,
                "lineId", e == null ? null : e.lineId, "reviewsCount", p.reviews.size(), "subscriptionAvailability", availability,
                "subscriptionOnly", !p.free && p.price == null && !p.subscriptions.isEmpty(), "subscriptionAvailabilityList", inSubs,
                "purchase", e == null ? null : e.source,
                "durationTime", p.audio() ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) : null,
                "fileFormat", p.fileFormat, "freeSampleFormat", p.sample == null ? null : sampleFormat(p),
                "allSubscriptionAvailabilities", availabilities(s, p), "productInAnySubscription", !p.subscriptions.isEmpty(),
                "willBeConsumedByCredit", availability.equals("AVAILABLE") && e == null && s.def(sub.definitionId).credits != null,
                "kidsContent", p.kids, "categoryId", p.categories.isEmpty() ? null : p.categories.get(0), "isPodcast", p.podcast);
        List<Object> modules = new ArrayList<>(List.of(module));
        List<Store.Product> similar = recommended(s, p, "true".equals(r.q("kidsMode")) ? "KIDS" : r.q("content"));
        if (!similar.isEmpty())
            modules.add(obj("module", "ROTATOR_DYNAMIC", "header", "You may also like", "books", books(s, similar, a),
                    "destination", obj("link", "CATEGORIES", "headerTitle", "You may also like", "filters", obj("categoryIds", p.categories))));
        return obj("modules", modules);
    }

    /** What a subscription gives this user for the title (the app's SubscriptionAvailability names). */
    static String availability(Store s, Store.Product p, Store.Account a) {
        if (p.subscriptions.isEmpty()) return "NOT_AVAILABLE";
        Store.Sub sub = s.activeSub(a);
        if (sub == null) return "USER_HAS_NO_ACTIVE_SUBSCRIPTION";
        if (!p.subscriptions.contains(sub.definitionId)) return "NOT_AVAILABLE_OTHER_SUBSCRIPTION";
        return s.def(sub.definitionId).credits == null || sub.usable > 0 || s.entry(a, p.id) != null ? "AVAILABLE" : "AVAILABLE_NO_CREDITS";
    }

    /** Other titles sharing a category or an author, most popular first. */
    static List<Store.Product> recommended(Store s, Store.Product p, String content) {
        Set<Long> cats = new HashSet<>(p.categories);
        for (long c : p.categories) if (s.parents.containsKey(c)) cats.add(s.parents.get(c));
        return s.data.products.stream().filter(o -> o != p && fits(o, content)
                        && (inCategories(s, o, cats) || o.authors.stream().anyMatch(p.authors::contains)))
                .sorted(Comparator.comparingInt(o -> -o.popularity)).limit(10).toList();
    }

    private static Store.Review mine(Store.Product p, Store.Account a) {
        if (a == null) return null;
        for (Store.Review rv : p.reviews) if (a.email.equals(rv.email)) return rv;
        return null;
    }

    private static Map<String, Object> rate(Store.Review rv) {
        return obj("reviewId", rv.reviewId, "name", rv.name, "rating", rv.rating, "review", rv.review, "userId", rv.userId);
    }

    static JsonObject object(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static int num(String s, int otherwise) {
        try { return s == null ? otherwise : Integer.parseInt(s); } catch (NumberFormatException e) { throw err(400, "Bad number: " + s); }
    }
}
