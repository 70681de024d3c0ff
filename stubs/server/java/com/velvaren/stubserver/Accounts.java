// Stand-in for the app's backend (local test server, not the real service): sign-in, accounts, initial data and user lists.
package com.velvaren.stubserver;

import static com.velvaren.stubserver.Http.Auth.NONE;
import static com.velvaren.stubserver.Http.Auth.OPTIONAL;
import static com.velvaren.stubserver.Http.Auth.USER;
import static com.velvaren.stubserver.Http.bool;
import static com.velvaren.stubserver.Http.err;
import static com.velvaren.stubserver.Http.obj;
import static com.velvaren.stubserver.Http.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Accounts {
    private Accounts() {}

    static void routes(Http h, Store s) {
        h.api("POST", "auth/token-login", NONE, r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || email.isBlank() || password == null || password.isEmpty()) throw err(400, "Enter your email and password");
            Store.Account a = s.account(email);
            if (a == null || !a.password.equals(password)) throw err(400, "Incorrect email or password");
            return s.login(a);
        });
        h.api("POST", "auth/register", NONE, r -> {
            JsonObject b = r.obj();
            String email = str(b, "email"), password = str(b, "password");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(400, "Enter a valid email address");
            if (password == null || password.length() < 6) throw err(400, "The password must have at least 6 characters");
            if (!Boolean.TRUE.equals(bool(b, "isRegulationsAccepted"))) throw err(400, "Accept the terms of service to register");
            if (s.account(email) != null) throw err(409, "An account with this email already exists");
            Store.Account a = new Store.Account();
            a.email = email.trim();
            a.password = password;
            a.name = "";
            a.userId = s.id("U");
            s.data.accounts.add(a);
            return s.login(a);
        });
        h.api("POST", "auth/refresh-token", NONE, r -> {
            String email = s.refreshTokens.remove(String.valueOf(str(r.obj(), "refreshToken")));
            Store.Account a = email == null ? null : s.account(email);
            if (a == null) throw err(401, "Your session has expired, please sign in again");
            return s.login(a);
        });
        h.api("POST", "auth/logout", USER, r -> {
            s.signOut(r.user);
            return obj("message", "You have been signed out");
        });
        h.api("PUT", "auth/reset-password", NONE, r -> {
            String email = str(r.obj(), "email");
            if (email == null || email.isBlank()) throw err(400, "Enter your email address");
            return obj("message", "If an account exists for " + email.trim() + ", we have sent it a link to set a new password");
        });
        h.api("PUT", "auth/change-password", USER, r -> {
            JsonObject b = r.obj();
            String old = first(b, "oldPassword", "currentPassword"), next = first(b, "newPassword", "password");
            if (old == null || !old.equals(r.user.password)) throw err(400, "The current password is incorrect");
            if (next == null || next.length() < 6) throw err(400, "The new password must have at least 6 characters");
            r.user.password = next;
            return obj("message", "Your password has been changed");
        });
        h.api("POST", "auth/generate-code", USER, r -> obj("message", "We have sent a confirmation code to " + r.user.email));
        h.api("POST", "auth/web-authentication-token", USER, r -> {
            Map<String, Object> t = s.login(r.user);
            return obj("token", t.get("accessToken"), "timeToLiveInSeconds", t.get("accessTokenTimeToLive"));
        });

        h.api("GET", "user/account", USER, r -> obj("modules", List.of(accountModule(r.user))));
        h.api("PUT", "user/account", USER, r -> {
            JsonObject b = r.obj();
            String name = str(b, "name");
            if (name == null && (b.has("firstName") || b.has("lastName")))
                name = (Objects.toString(str(b, "firstName"), "") + " " + Objects.toString(str(b, "lastName"), "")).trim();
            if (name != null) r.user.name = name;
            return obj("message", "Your details have been saved");
        });
        h.api("DELETE", "user/remove", USER, r -> {
            s.signOut(r.user);
            s.data.accounts.remove(r.user);
            return Http.EMPTY;
        });
        h.api("GET", "user/initial-data", OPTIONAL, r -> {
            Store.Account a = r.user;
            if (a == null) return obj("subscriptionData", obj("modules", List.of()), "accountData", obj("modules", List.of()));
            return obj("subscriptionData", obj("modules", List.of(obj("module", "USER_SUBSCRIPTIONS", "subscriptions", Shop.subscriptions(s, a)))),
                    "accountData", obj("modules", List.of(accountModule(a))),
                    "userBlockedData", obj("blocked", false),
                    "additionalData", obj("storylyLabels", List.of()));
        });
        h.api("GET", "mgm/generate-code", USER, r -> {
            if (r.user.mgmCode == null) r.user.mgmCode = "FRIEND-" + s.id("");
            return obj("code", r.user.mgmCode);
        });
        h.api("GET", "mgm/get-code", USER, r -> obj("code", r.user.mgmCode));
        h.api("POST", "user/send-info-email", OPTIONAL, r -> {
            if (str(r.obj(), "email") == null) throw err(400, "Enter an email address");
            return Http.EMPTY;
        });

        // ---- user lists
        h.api("GET", "user/lists", USER, r -> allLists(r.user));
        h.api("POST", "user/lists", USER, r -> {
            String name = str(r.obj(), "listName"), productId = str(r.obj(), "productId");
            if (name == null || name.isBlank()) throw err(400, "Give the list a name");
            for (Store.UserList l : r.user.lists) if (l.listName.equalsIgnoreCase(name.trim())) throw err(409, "You already have a list with this name");
            Store.UserList l = new Store.UserList();
            l.listId = s.id("W");
            l.listName = name.trim();
            if (productId != null) l.productIds.add(s.product(productId).id);
            r.user.lists.add(l);
            return obj("createdListId", l.listId, "message", "List created");
        });
        h.api("GET", "user/lists/{listId}", USER, r -> {
            Store.UserList l = list(r.user, r.p("listId"));
            List<Object> products = new ArrayList<>();
            for (String id : l.productIds) {
                Store.Product p = s.product(id);
                products.add(obj("productId", p.id, "cover", p.cover, "title", p.title, "formats", p.formats, "isPodcast", p.podcast, "authors", p.authors));
            }
            return obj("modules", List.of(obj("module", "USER_LIST", "listId", l.listId, "listName", l.listName, "products", products)));
        });
        h.api("DELETE", "user/lists/{listId}", USER, r -> {
            r.user.lists.remove(list(r.user, r.p("listId")));
            return obj("message", "List removed");
        });
        h.api("POST", "user/lists/{listId}/products", USER, r -> {
            Store.UserList l = list(r.user, r.p("listId"));
            Store.Product p = s.product(str(r.obj(), "productId"));
            if (l.productIds.contains(p.id)) throw err(409, "This title is already on the list");
            l.productIds.add(p.id);
            return obj("message", "Added to " + l.listName);
        });
        h.api("DELETE", "user/lists/{listId}/products/{productId}", USER, r -> {
            Store.UserList l = list(r.user, r.p("listId"));
            if (!l.productIds.remove(r.p("productId"))) throw err(404, "This title is not on the list");
            return obj("message", "Removed from " + l.listName);
        });
    }

    static Map<String, Object> accountModule(Store.Account a) {
        return obj("module", "USER_ACCOUNT", "name", a.name, "email", a.email, "userId", a.userId);
    }

    /** AllUsersListsDto: one USER_LISTS module with each list's id, name and size. */
    static Map<String, Object> allLists(Store.Account a) {
        List<Object> lists = new ArrayList<>();
        for (Store.UserList l : a.lists) lists.add(obj("listId", l.listId, "listName", l.listName, "elementsCount", l.productIds.size()));
        return obj("modules", List.of(obj("module", "USER_LISTS", "lists", lists)));
    }

    private static Store.UserList list(Store.Account a, String listId) {
        for (Store.UserList l : a.lists) if (l.listId.equals(listId)) return l;
        throw err(404, "No such list: " + listId);
    }

    private static String first(JsonObject b, String... keys) {
        for (String k : keys) if (str(b, k) != null) return str(b, k);
        return null;
    }
}
