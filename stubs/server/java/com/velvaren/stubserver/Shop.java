// Stand-in for the app's backend (local test server, not the real service): subscriptions, devices, cart, orders, cards and the payment pages.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.Auth.NONE;
import static com.velvaren.stubserver.Http.Auth.USER;
import static com.velvaren.stubserver.Http.err;
import static com.velvaren.stubserver.Http.integer;
import static com.velvaren.stubserver.Http.obj;
import static com.velvaren.stubserver.Http.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Shop {
    private Shop() {}

    private static final Set<String> LOCKS = Set.of("OK", "EXCLUDED_FROM_PRODUCT_CONSUMPTION", "LOCKED_OTHER", "LOCKED_DOWNLOADED",
            "LOCKED_CONSUMPTION_EXCEEDED", "LOCKED_TRANSFERRED_TO_READER");

    static void routes(Http h, Store s) {
        h.api("GET", "user/subscriptions", USER, r -> obj("modules", List.of(obj("module", "USER_SUBSCRIPTIONS", "subscriptions", subscriptions(s, r.user)))));
        h.api("POST", "subscription/cancel", USER, r -> {
            Store.Sub sub = sub(r.user, str(r.obj(), "subscriptionId"));
            if (!sub.statusCode.equals("ACTIVE")) throw err(409, "This subscription is already cancelled");
            sub.statusCode = "CANCELLED";
            return obj("message", "Your subscription is cancelled; you can use it until " + Library.date(validUntil(sub)));
        });
        h.api("GET", "subscription/regain-credit", USER, r -> {
            Store.Entry e = s.line(r.user, r.q("lineId"));
            if (!"SUBSCRIPTION".equals(e.source) || e.subscriptionId == null) throw err(400, "This title was not taken with a credit");
            Store.Sub sub = sub(r.user, String.valueOf(e.subscriptionId));
            boolean possible = e.lock.equals("OK") && s.def(sub.definitionId).credits != null;
            if (possible) {
                sub.usable++;
                sub.consumed--;
                r.user.library.remove(e);
            }
            return obj("refundPossible", possible, "status", e.lock, "consumptionPercentage", 0, "usableCreditsCount", sub.usable, "consumedCreditsCount", sub.consumed);
        });
        h.api("POST", "subscription/lock-credit", USER, r -> {
            Store.Entry e = s.line(r.user, r.q("lineId"));
            String lock = str(r.obj(), "lockStatus");
            if (!LOCKS.contains(lock)) throw err(400, "Unknown lock status: " + lock);
            e.lock = lock;
            return obj("message", "Credit status saved");
        });
        h.api("GET", "subscription/registered-devices", USER, r -> {
            Store.Sub sub = s.activeSub(r.user);
            if (sub == null) throw err(403, "You have no active subscription");
            int max = s.def(sub.definitionId).maxDevices;
            List<Object> devices = new ArrayList<>();
            for (Store.Device d : r.user.devices)
                devices.add(obj("deviceName", d.deviceName, "deviceId", d.deviceId, "deviceType", d.deviceType.toUpperCase(Locale.ROOT), "registerDate", String.valueOf(d.registered)));
            return obj("maxDeviceCount", max, "registeredDevices", devices, "deviceLimitType", "standard", "maxPhoneCount", max, "maxReaderCount", 1);
        });
        h.api("PUT", "subscription/unregister-devices", USER, r -> {
            List<String> ids = Http.strs(r.obj(), "devicesToUnregister");
            if (ids.isEmpty()) throw err(400, "Choose the devices to remove");
            int before = r.user.devices.size();
            r.user.devices.removeIf(d -> ids.contains(d.deviceId));
            if (before == r.user.devices.size()) throw err(404, "These devices are not registered");
            return obj("message", (before - r.user.devices.size()) + " device(s) removed");
        });
        h.api("POST", "subscription/product-consumption", USER, r -> {
            // SubscriptionProductsConsumptionsDto: {consumptions: [{lineId (or a productId), format, rangeStart, rangeEnd, ...}]};
            // each reading or listening session counts as one minute of the year's log
            for (JsonElement c : Http.list(r.body)) {
                String line = str(c.getAsJsonObject(), "lineId");
                Store.Entry e = r.user.library.stream().filter(x -> x.lineId.equals(line)).findFirst().orElse(null);
                Store.Use u = new Store.Use();
                u.productId = e != null ? e.productId : s.product(line).id;
                u.year = LocalDate.now().getYear();
                u.minutes = 1;
                r.user.consumption.add(u);
            }
            return obj("message", "Consumption saved");
        });
        h.api("POST", "subscription/usage-status", USER, r -> status(s, r));
        h.api("POST", "order/status", USER, r -> status(s, r));
        h.api("GET", "order/history", USER, r -> history(s, r.user));
        h.api("POST", "subscription/purchase", USER, r -> purchase(s, r, true));
        h.api("POST", "cart/purchase", USER, r -> purchase(s, r, false));
        h.api("POST", "bff/cart", USER, r -> cart(s, r));
        h.api("POST", "bff/cart/validate", USER, r -> validate(s, r));
        h.api("POST", "subscription/activate", USER, r -> {
            String token = str(r.obj(), "purchaseToken"), playId = str(r.obj(), "subscriptionId");
            // only a purchase that a test accepted (the billing stand-in answers unpaid otherwise) activates anything
            if (token == null || !s.playTokens.remove(token)) throw err(400, "This purchase could not be verified");
            for (Store.SubDef d : s.data.subscriptionDefinitions)
                if (String.valueOf(d.definitionId).equals(playId) || d.name.equalsIgnoreCase(String.valueOf(playId))) {
                    s.grant(r.user, d, "GOOGLE");
                    return obj("message", "Your subscription is active");
                }
            throw err(404, "No such subscription: " + playId);
        });

        // ---- saved cards and the card form page
        h.api("GET", "bff/cards", USER, r -> obj("cards", cards(r.user)));
        h.api("DELETE", "bff/cards/{cardId}", USER, r -> {
            if (!r.user.cards.removeIf(c -> String.valueOf(c.creditCardId).equals(r.p("cardId")))) throw err(404, "No such card");
            return obj("message", "Card removed");
        });
        h.api("POST", "bff/cards/form", USER, r -> {
            String back = str(r.obj(), "returnUrl");
            if (back == null) throw err(400, "A return URL is required");
            String key = s.secret();
            s.formKeys.put(key, r.user.email);
            r.user.cardStatus = "IN_PROGRESS";
            return obj("redirectUrl", r.base + "pay/card?key=" + key + "&returnUrl=" + URLEncoder.encode(back, StandardCharsets.UTF_8));
        });
        h.api("GET", "bff/cards/status", USER, r -> obj("creditCardStatus",
                r.user.cardStatus != null ? r.user.cardStatus : r.user.cards.isEmpty() ? "UNKNOWN" : "OK"));

        // ---- invoice addresses (InvoiceAddressDto): a body with an invoiceAddressId edits that address, else adds one
        h.api("GET", "bff/invoice-addresses", USER, r -> r.user.invoiceAddresses);
        h.api("POST", "bff/invoice-addresses", USER, r -> {
            JsonObject a = r.obj().deepCopy();
            String type = str(a, "addressType");
            for (String k : List.of("street", "buildingNumber", "postalCode", "city", "countryId"))
                if (str(a, k) == null || str(a, k).isBlank()) throw err(400, "Fill in the " + k + " of the address");
            if ("PERSONAL".equals(type) && (str(a, "name") == null || str(a, "surname") == null)) throw err(400, "Fill in the name and surname");
            else if ("COMPANY".equals(type) && (str(a, "companyName") == null || str(a, "nip") == null)) throw err(400, "Fill in the company name and tax number");
            else if (!"PERSONAL".equals(type) && !"COMPANY".equals(type)) throw err(400, "Unknown address type: " + type);
            if (s.data.vatCountries.stream().noneMatch(c -> str(a, "countryId").equals(str(c, "countryId")))) throw err(400, "Choose a country from the list");
            String id = str(a, "invoiceAddressId");
            if (id != null) {
                r.user.invoiceAddresses.set(r.user.invoiceAddresses.indexOf(address(r.user, id)), a);
                return obj("message", "Address saved");
            }
            a.addProperty("invoiceAddressId", s.id("A"));
            r.user.invoiceAddresses.add(a);
            return obj("message", "Address added");
        });
        h.api("DELETE", "bff/invoice-addresses/{invoiceAddressId}", USER, r -> {
            r.user.invoiceAddresses.remove(address(r.user, r.p("invoiceAddressId")));
            return obj("message", "Address removed");
        });
        h.add("GET", "/pay/card", NONE, r -> Http.Raw.html(page("Add a card",
                "<form method='post' action='/pay/card'><input type='hidden' name='key' value='" + esc(r.q("key")) + "'>"
                        + "<input type='hidden' name='returnUrl' value='" + esc(r.q("returnUrl")) + "'>"
                        + "<p><label>Card number <input name='number' id='number'></label></p>"
                        + "<p><label>Month <input name='month' id='month'></label> <label>Year <input name='year' id='year'></label></p>"
                        + "<p><button type='submit' id='save'>Save card</button></p></form>")));
        h.add("POST", "/pay/card", NONE, r -> {
            Map<String, String> f = new LinkedHashMap<>();
            r.obj().entrySet().forEach(e -> f.put(e.getKey(), e.getValue().getAsString()));
            Store.Account a = s.account(s.formKeys.get(f.get("key")));
            if (a == null) throw err(403, "This card form has expired");
            String number = f.getOrDefault("number", "").replaceAll("\\s", "");
            Integer month = integer(r.obj(), "month"), year = integer(r.obj(), "year");
            if (!number.matches("\\d{12,19}") || month == null || month < 1 || month > 12 || year == null)
                return new Http.Raw(400, "text/html; charset=utf-8", page("Add a card", "<p id='error'>Check the card number and expiry date.</p>").getBytes(StandardCharsets.UTF_8), Map.of());
            s.formKeys.remove(f.get("key"));
            Store.Card c = new Store.Card();
            c.creditCardId = Integer.parseInt(s.id(""));
            c.number = "**** **** **** " + number.substring(number.length() - 4);
            c.logo = "/files/covers/card.png";
            c.expDateMonth = month;
            c.expDateYear = year;
            a.cards.add(c);
            a.cardStatus = "OK";
            return Http.Raw.redirect(f.get("returnUrl"));
        });
        h.add("GET", "/pay/{orderId}", NONE, r -> {
            Store.Order o = s.orders.get(r.p("orderId"));
            if (o == null) throw err(404, "No such order");
            return Http.Raw.html(page("Payment", "<p>Order " + esc(o.orderId) + ": " + money(o.total) + " (" + esc(o.paymentMethodType) + ")</p>"
                    + "<p id='status'>Status: " + o.status + ". The payment provider confirms the payment.</p>"
                    + (o.returnUrl == null ? "" : "<p><a id='back' href='" + esc(o.returnUrl + "?transactionId=" + o.orderId) + "'>Back to the app</a></p>")));
        });
    }

    /** SubscriptionDto of each of the account's subscriptions. */
    static List<Object> subscriptions(Store s, Store.Account a) {
        List<Object> out = new ArrayList<>();
        for (Store.Sub x : a.subs) {
            Store.SubDef d = s.def(x.definitionId);
            boolean active = x.statusCode.equals("ACTIVE");
            long until = validUntil(x);
            String next = String.valueOf(until); // dates are epoch milliseconds in strings
            out.add(obj("subscriptionId", x.subscriptionId, "displayedName", d.name, "subscriptionType", d.type,
                    "creditsCount", d.credits == null ? null : x.usable, "nextCredits", active && d.credits != null ? next : null,
                    "nextCreditsCount", active ? d.credits : null, "nextPaymentAmount", active ? money(d.price) : money(0.0),
                    "productsOfflineValidity", String.valueOf(until + 30 * 86_400_000L), "validDate", next,
                    "nextPaymentDate", active ? next : null, "status", active ? "Active" : "Cancelled", "statusCode", x.statusCode,
                    "problemTip", "", "testPeriod", false, "cancellable", active && x.source.equals("ECOM"), "bundledSubscription", false,
                    "definitionId", d.definitionId, "canBeDeactivatedByUser", active, "subscriptionVariant", d.variant,
                    "subscriptionSubVariant", d.subVariant, "usableCreditsCount", d.credits == null ? null : x.usable,
                    "consumedCreditsCount", x.consumed, "source", x.source));
        }
        return out;
    }

    private static long validUntil(Store.Sub x) {
        return Instant.ofEpochMilli(x.start).atZone(ZoneId.systemDefault()).plusMonths(1).toInstant().toEpochMilli();
    }

    private static Store.Sub sub(Store.Account a, String subscriptionId) {
        for (Store.Sub x : a.subs) if (String.valueOf(x.subscriptionId).equals(subscriptionId)) return x;
        throw err(404, "No such subscription: " + subscriptionId);
    }

    /** Paying an order grants what it holds: the titles to the library, or the subscription. */
    static void pay(Store s, Store.Order o) {
        if (o.status.equals("PAID")) return;
        o.status = "PAID";
        Store.Account a = s.account(o.email);
        if (o.definitionId != null) s.grant(a, s.def(o.definitionId), "ECOM");
        for (String id : o.productIds) s.addToLibrary(a, s.product(id), "INDIVIDUAL", null);
    }

    private static Map<String, Object> status(Store s, Http.Req r) {
        Store.Order o = s.orders.get(String.valueOf(str(r.obj(), "orderId")));
        if (o == null || !o.email.equals(r.user.email)) throw err(404, "No such order");
        return obj("orderId", o.orderId, "status", o.status);
    }

    private static Map<String, Object> history(Store s, Store.Account a) {
        List<Object> orders = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (!o.email.equals(a.email) || !o.status.equals("PAID")) continue;
            List<Object> products = new ArrayList<>();
            for (String id : o.productIds) {
                Store.Product p = s.product(id);
                products.add(obj("productId", p.id, "productName", p.title, "picture", p.cover, "price", money(price(p)), "authors", p.authors));
            }
            if (o.definitionId != null) products.add(obj("productId", String.valueOf(o.definitionId), "productName", s.def(o.definitionId).name, "price", money(o.total), "authors", List.of()));
            orders.add(0, obj("orderId", o.orderId, "creationDate", String.valueOf(o.created), "paymentMethodType", o.paymentMethodType, "products", products));
        }
        return obj("orders", orders);
    }

    /** Places an order (PENDING until the payment provider, i.e. a test's completeOrder, confirms it); PurchaseDto. */
    private static Map<String, Object> purchase(Store s, Http.Req r, boolean subscription) {
        JsonObject b = r.obj(), chosen = chosen(b);
        String method = chosen != null ? str(chosen, "paymentMethodType") : str(b, "paymentMethodType");
        if (method == null) return obj("errors", obj("paymentMethodType", "Choose a payment method"));
        Store.Order o = new Store.Order();
        o.email = r.user.email;
        o.paymentMethodType = method;
        o.returnUrl = chosen != null ? str(chosen, "returnUrl") : null;
        o.invoiceAddressId = str(b, "invoiceAddressId");
        if (str(b, "invoiceAddressId") != null) address(r.user, str(b, "invoiceAddressId"));
        if (subscription) {
            // PurchaseRequestDto has no subscription field: the cart's first product id names the subscription definition
            List<String> ids = productIds(b);
            Store.SubDef d = ids.isEmpty() ? s.data.subscriptionDefinitions.get(0) : s.def(Catalog.num(ids.get(0), 0));
            o.definitionId = d.definitionId;
            o.total = d.price == null ? 0 : d.price;
        } else {
            List<String> ids = productIds(b);
            if (ids.isEmpty()) throw err(400, "Your cart is empty");
            Integer percent = coupon(s, str(b, "couponCode"));
            if (str(b, "couponCode") != null && percent == null) return obj("errors", obj("couponCode", "This coupon is not valid"));
            for (String id : ids) {
                Store.Product p = s.product(id);
                Store.Entry e = s.entry(r.user, p.id);
                if (p.free || p.price == null) throw err(400, p.title + " cannot be bought");
                if (e != null && e.source.equals("INDIVIDUAL")) throw err(409, "You already own " + p.title);
                o.productIds.add(p.id);
                o.total += price(p) * (100 - (percent == null ? 0 : percent)) / 100;
            }
            o.couponCode = str(b, "couponCode");
        }
        o.orderId = s.id("O");
        o.created = Store.now();
        s.orders.put(o.orderId, o);
        return obj("orderId", o.orderId, "paymentUrl", o.returnUrl == null ? null : r.base + "pay/" + o.orderId, "message", "Order placed");
    }

    /** CartDto: the titles with their prices (after a valid coupon), the payment methods and the last choice. */
    private static Map<String, Object> cart(Store s, Http.Req r) {
        JsonObject b = r.obj();
        String code = str(b, "couponCode");
        Integer percent = coupon(s, code);
        List<Object> items = new ArrayList<>();
        for (String id : productIds(b)) {
            Store.Product p = s.product(id);
            items.add(obj("productId", p.id, "title", p.title, "price", money(p.price),
                    "discountPrice", money(price(p) * (100 - (percent == null ? 0 : percent)) / 100)));
        }
        Store.Order last = null;
        for (Store.Order o : s.orders.values()) if (o.email.equals(r.user.email)) last = o;
        List<Object> methods = List.of(obj("paymentMethodType", "PAYPAL", "methodName", "PayPal"),
                obj("paymentMethodType", "BANK_TRANSFER", "methodName", "Bank transfer",
                        "bankChannels", List.of(obj("bankChannelId", 1, "name", "Harbor Bank", "logo", "/files/covers/card.png"))),
                obj("paymentMethodType", "ONE_CLICK_CREDIT_CARD", "methodName", "Card", "cards", cards(r.user)),
                obj("paymentMethodType", "BLIK", "methodName", "BLIK"));
        return obj("productsInCart", items, "couponCode", percent == null ? null : code, "enabledPaymentMethods", methods,
                "invoiceAddresses", r.user.invoiceAddresses, "vatCountries", s.data.vatCountries,
                "lastChoices", last == null ? null : obj("paymentMethodType", last.paymentMethodType, "invoiceAddressId", last.invoiceAddressId),
                "errors", code != null && percent == null ? obj("couponCode", "This coupon is not valid") : null);
    }

    /** ValidatePaymentDto: what the chosen method still needs, and the errors of the order. */
    private static Map<String, Object> validate(Store s, Http.Req r) {
        JsonObject b = r.obj(), chosen = chosen(b);
        String method = chosen == null ? null : str(chosen, "paymentMethodType");
        Map<String, Object> errors = new LinkedHashMap<>();
        if (productIds(b).isEmpty()) errors.put("moneyAmount", "Your cart is empty");
        if (str(b, "couponCode") != null && coupon(s, str(b, "couponCode")) == null) errors.put("couponCode", "This coupon is not valid");
        if (method == null) errors.put("paymentMethodType", "Choose a payment method");
        else if (method.equals("ONE_CLICK_CREDIT_CARD") && r.user.cards.stream().noneMatch(c -> String.valueOf(c.creditCardId).equals(str(chosen, "creditCardId"))))
            errors.put("creditCardId", "Choose one of your cards");
        else if (method.equals("ECARD") && str(chosen, "ecardCode") == null) errors.put("ecardCode", "Enter the e-card code");
        return obj("finalizationState", obj("blikCodeNeeded", "BLIK".equals(method), "countryIdNeeded", false,
                        "cvvCodeNeeded", "ONE_CLICK_CREDIT_CARD".equals(method), "authCodeNeeded", false),
                "message", errors.isEmpty() ? "OK" : "Please check your order", "errors", errors.isEmpty() ? null : errors);
    }

    private static List<Object> cards(Store.Account a) {
        List<Object> out = new ArrayList<>();
        for (Store.Card c : a.cards)
            out.add(obj("creditCardId", c.creditCardId, "number", c.number, "logo", c.logo, "expDateMonth", String.valueOf(c.expDateMonth), "expDateYear", String.valueOf(c.expDateYear)));
        return out;
    }

    private static JsonObject address(Store.Account a, String invoiceAddressId) {
        for (JsonObject x : a.invoiceAddresses) if (invoiceAddressId.equals(str(x, "invoiceAddressId"))) return x;
        throw err(404, "No such invoice address: " + invoiceAddressId);
    }

    private static JsonObject chosen(JsonObject b) {
        JsonArray methods = b.has("chosenPaymentMethods") && b.get("chosenPaymentMethods").isJsonArray() ? b.getAsJsonArray("chosenPaymentMethods") : null;
        return methods == null || methods.isEmpty() ? null : methods.get(0).getAsJsonObject();
    }

    private static List<String> productIds(JsonObject b) {
        List<String> ids = new ArrayList<>();
        if (b.has("productsInCart") && b.get("productsInCart").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("productsInCart")) ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "productId") : e.getAsString());
        return ids;
    }

    private static Integer coupon(Store s, String code) { return code == null ? null : s.data.coupons.get(code.trim().toUpperCase(Locale.ROOT)); }

    private static double price(Store.Product p) { return p.discountPrice != null ? p.discountPrice : p.price == null ? 0 : p.price; }

    private static String money(Double v) { return String.format(Locale.ROOT, "%.2f", v == null ? 0 : v); }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
