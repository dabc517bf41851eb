package com.selmenia.sosedionline.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;
import java.util.function.Predicate;

/**
 * The stand-in's state: tables of JSON rows in the shape the app reads them. Keys that start
 * with "_" are the server's own (password, owner ids, who liked...) and are never sent.
 */
final class Db {
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private long nextId = 1000; // the seed uses smaller ids
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    /**
     * In this stub every user shows as offline unless this predicate is replaced; it always
     * answers false by default.
     */
    LongPredicate online = id -> false;

    Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    JsonObject get(String table, long id) { return table(table).get(id); }

    JsonObject need(String table, long id) {
        JsonObject row = get(table, id);
        if (row == null) throw new StubServer.HttpError(404, "Не найдено.");
        return row;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId++);
        table(table).put(row.get("id").getAsLong(), row);
        return row;
    }

    JsonObject remove(String table, long id) { return table(table).remove(id); }

    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table(table).values()) if (filter.test(row)) list.add(row);
        return list;
    }

    /** Newest (largest id) first, as the app's comparators sort messages and comments. */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    JsonObject user(long id) { return need("users", id); }

    JsonObject userByPhone(String phone) {
        String d = digits(phone);
        for (JsonObject u : table("users").values()) if (!d.isEmpty() && digits(u.get("phone").getAsString()).equals(d)) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        for (JsonObject u : table("users").values()) if (u.get("token").getAsString().equals(token)) return u;
        return null;
    }

    /** The subscriptions (address + apartment) of a user. */
    List<JsonObject> subscriptionsOf(long userId) {
        return rows("subscriptions", s -> s.get("_user").getAsLong() == userId);
    }

    /** The user's subscription with this id, or 403. */
    JsonObject ownSubscription(long userId, long subscriptionId) {
        JsonObject s = need("subscriptions", subscriptionId);
        if (s.get("_user").getAsLong() != userId) throw new StubServer.HttpError(403, "Нет доступа к этому адресу.");
        return s;
    }

    boolean livesAt(long userId, long companyItem) {
        for (JsonObject s : subscriptionsOf(userId)) if (s.get("companyitem").getAsLong() == companyItem) return true;
        return false;
    }

    /** A user as another user (or the user himself) sees him. */
    JsonObject userJson(JsonObject viewer, JsonObject u) {
        JsonObject o = pub(u);
        long id = u.get("id").getAsLong();
        JsonArray addresses = new JsonArray();
        JsonArray companies = new JsonArray();
        for (JsonObject s : subscriptionsOf(id)) {
            JsonObject item = need("companyitems", s.get("companyitem").getAsLong());
            // the house's id: the app's contacts filter matches it against the selected address's companyitem
            addresses.add(obj("id", s.get("companyitem"), "name", item.get("name"), "apartment_number", s.get("apartment_number"),
                    "porch_number", s.get("porch_number")));
            JsonObject company = need("companies", item.get("_company").getAsLong());
            boolean known = false;
            for (JsonElement c : companies) known |= c.getAsJsonObject().get("id").equals(company.get("id"));
            if (!known) companies.add(obj("id", company.get("id"), "name", company.get("name"), "company", company.get("id")));
        }
        o.add("address_list", addresses);
        o.add("company_list", companies);
        if (addresses.size() > 0) {
            JsonObject first = addresses.get(0).getAsJsonObject();
            if (str(o, "address").isEmpty()) o.add("address", first.get("name"));
            if (str(o, "apartment_number").isEmpty()) o.add("apartment_number", first.get("apartment_number"));
            // the city (and its country) of the first address, as the app reads user.city / user.country
            long city = lng(need("companyitems", subscriptionsOf(id).get(0).get("companyitem").getAsLong()), "_city");
            for (JsonObject c : table("countries").values())
                for (JsonElement region : c.getAsJsonArray("region_set"))
                    for (JsonElement ci : region.getAsJsonObject().getAsJsonArray("city_set"))
                        if (ci.getAsJsonObject().get("id").getAsLong() == city) {
                            o.add("city", ci);
                            o.add("country", obj("id", c.get("id"), "name", c.get("name"), "lang_code", c.get("lang_code")));
                        }
        }
        o.addProperty("online", online.test(id));
        boolean byMe = viewer != null && contains(viewer.getAsJsonArray("_blocked"), id);
        o.addProperty("blocked_by_me", byMe);
        o.addProperty("block", byMe);
        o.addProperty("blocked_by_him", viewer != null && contains(u.getAsJsonArray("_blocked"), viewer.get("id").getAsLong()));
        if (viewer == null || viewer.get("id").getAsLong() != id) {
            o.remove("token");
            o.remove("email");
            o.remove("settings");
            if (o.get("phone_hide").getAsBoolean()) o.addProperty("phone", "");
        }
        return o;
    }

    String fullName(JsonObject u) { return str(u, "first_name") + " " + str(u, "last_name"); }

    /** Keeps an uploaded file, served back at the returned path. */
    String saveMedia(String folder, StubServer.Part part) {
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/media/" + folder + "/" + (nextId++) + "-" + name;
        media.put(path, part.data);
        return path;
    }

    // ---- small JSON helpers ----------------------------------------------------------------

    /** A copy without the server's own "_" keys, at every depth. */
    static JsonObject pub(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            o.add(e.getKey(), pubElement(e.getValue()));
        }
        return o;
    }

    private static JsonElement pubElement(JsonElement e) {
        if (e.isJsonObject()) return pub(e.getAsJsonObject());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pubElement(x));
            return a;
        }
        return e;
    }

    /** obj("key", value, ...) with String, Number, Boolean, JsonElement or null values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(el(v));
        return a;
    }

    static JsonArray arr(List<? extends JsonElement> values) {
        JsonArray a = new JsonArray();
        for (JsonElement v : values) a.add(v);
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        throw new IllegalArgumentException(String.valueOf(v));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean contains(JsonArray a, long id) {
        if (a != null) for (JsonElement e : a) if (e.getAsLong() == id) return true;
        return false;
    }

    /** Adds or removes a number in a set kept as a JSON array; returns whether it is now in. */
    static boolean toggle(JsonArray a, long id, boolean in) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsLong() == id) {
                if (!in) a.remove(i);
                return in;
            }
        }
        if (in) a.add(id);
        return in;
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    /** The app's created_time format. */
    static String time(long millis) { return new SimpleDateFormat("dd.MM.yyyy - HH:mm").format(new Date(millis)); }

    static String now() { return time(System.currentTimeMillis()); }

    /** Epoch seconds, as the app's Date adapter reads them. */
    static long secs() { return System.currentTimeMillis() / 1000; }

    /** The app's Calendar format (local time). */
    static String calendar(long millis) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date(millis)); }
}
