package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.obj;
import static com.selmenia.sosedionline.stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The neighbours' marketplace: categories, adverts, favourites, sellers, reviews and the cart (orders). */
final class MarketApi {
    private static final int PAGE = 10;
    private final StubServer s;
    private final Db db;

    MarketApi(StubServer s) { this.s = s; this.db = s.db; }

    void register() {
        s.route("GET", "/api_v3/market/category/", r -> categories(0));
        s.route("GET", "/api_v3/market/{id}/", r -> advertJson(r.user, db.need("adverts", r.id(0))));
        s.route("GET", "/api_v3/market/", r -> {
            boolean favourites = Boolean.parseBoolean(r.q("favourites"));
            String name = r.q("name") == null ? null : r.q("name").toLowerCase(Locale.ROOT);
            Long category = r.qLong("category"), author = r.qLong("author"), advert = r.qLong("advert");
            List<JsonObject> list = db.rows("adverts", a -> (!favourites || Db.contains(a.getAsJsonArray("_favs"), r.uid()))
                    && (name == null || (str(a, "name") + " " + str(a, "description")).toLowerCase(Locale.ROOT).contains(name))
                    && (category == null || a.get("_category").getAsLong() == category
                        || db.need("market_categories", a.get("_category").getAsLong()).get("_parent").getAsLong() == category)
                    && (author == null || a.get("_author").getAsLong() == author)
                    && (advert == null || a.get("id").getAsLong() == advert));
            Db.newestFirst(list);
            if ("price-asc".equals(r.q("sort")))
                Collections.sort(list, (a, b) -> Double.compare(price(a), price(b)));
            JsonArray out = new JsonArray();
            for (JsonObject a : list) out.add(advertJson(r.user, a));
            return page(r, out);
        });
        s.route("GET", "/api_v3/market/seller/{id}/", r -> {
            JsonObject u = db.user(r.id(0));
            List<JsonObject> reviews = db.rows("reviews", x -> x.get("seller").getAsLong() == r.id(0));
            int[] counts = new int[6];
            double sum = 0;
            for (JsonObject x : reviews) {
                counts[x.get("rating").getAsInt()]++;
                sum += x.get("rating").getAsInt();
            }
            int orders = db.rows("orders", o -> {
                for (JsonElement i : o.getAsJsonArray("_items")) if (db.need("adverts", i.getAsJsonObject().get("advert").getAsLong()).get("_author").getAsLong() == r.id(0)) return true;
                return false;
            }).size();
            return obj("id", u.get("id"), "full_name", db.fullName(u), "avatar_thumb", u.get("avatar_thumb"),
                    "rating", reviews.isEmpty() ? "0" : String.format(Locale.US, "%.1f", sum / reviews.size()),
                    "review_count", String.valueOf(reviews.size()), "order_count", String.valueOf(orders), "inn", "", "ogrn", "",
                    "about", u.get("about"), "count1", counts[1], "count2", counts[2], "count3", counts[3], "count4", counts[4], "count5", counts[5]);
        });
        s.route("GET", "/api_v3/market/seller/{id}/reviews/", r -> {
            db.user(r.id(0));
            JsonArray out = new JsonArray();
            for (JsonObject x : Db.newestFirst(db.rows("reviews", x -> x.get("seller").getAsLong() == r.id(0)))) {
                JsonObject o = Db.pub(x);
                o.add("author", author(db.user(x.get("_author").getAsLong())));
                out.add(o);
            }
            return page(r, out);
        });
        s.route("POST", "/api_v3/market/review/add/", r -> {
            JsonObject body = r.obj();
            long seller = db.user(Db.lng(body, "seller")).get("id").getAsLong();
            int rating = body.get("rating").getAsInt();
            if (rating < 1 || rating > 5) throw new StubServer.HttpError(400, "Оценка от 1 до 5.");
            if (seller == r.uid()) throw new StubServer.HttpError(400, "Нельзя оценить себя.");
            JsonObject x = db.insert("reviews", obj("text", str(body, "text"), "seller", seller, "rating", rating, "_author", r.uid(),
                    "created_time", Db.now(), "status", "published"));
            return obj("id", x.get("id"), "text", x.get("text"), "seller", seller, "rating", rating);
        });
        s.route("GET", "/api_v3/market/order/", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : Db.newestFirst(db.rows("orders", o -> o.get("_user").getAsLong() == r.uid()))) out.add(orderJson(o));
            return page(r, out);
        });
        s.route("PUT", "/api_v3/market/order/{id}/", r -> {
            JsonObject order = ownOrder(r);
            JsonObject body = r.obj();
            for (String k : new String[]{"description", "name", "address", "phone", "house", "apartment", "sent_to_email", "companyitem"})
                if (body.has(k) && !body.get(k).isJsonNull()) order.add(k, body.get(k));
            // the delivery form filled in: the order leaves the cart and goes to the seller
            if (!str(order, "name").isEmpty() && !str(order, "phone").isEmpty() && !str(order, "address").isEmpty()) {
                order.addProperty("state", 2);
                order.addProperty("status", "Оформлен");
            }
            return orderJson(order);
        });
        s.route("POST", "/api_v3/market/order/add/", r -> {
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject advert = db.need("adverts", Db.lng(in, "advert"));
                int quantity = in.has("quantity") && !in.get("quantity").isJsonNull() ? in.get("quantity").getAsInt() : 1;
                if (quantity < 1) throw new StubServer.HttpError(400, "Количество должно быть больше нуля.");
                total += price(advert) * quantity;
                items.add(obj("id", items.size() + 1, "advert", advert.get("id"), "quantity", quantity,
                        "additional", in.has("additional") && !in.get("additional").isJsonNull() && in.get("additional").getAsBoolean(),
                        "created_time", Db.now(), "price", advert.get("price")));
            }
            if (items.size() == 0) throw new StubServer.HttpError(400, "Пустой заказ.");
            db.insert("orders", obj("_user", r.uid(), "description", "", "name", db.fullName(r.user), "address", "", "phone", r.user.get("phone"),
                    "house", "", "apartment", "", "sent_to_email", "", "state", 1, "companyitem", 0, "status", "В корзине",
                    "price", String.format(Locale.US, "%.2f", total), "_items", items));
            return r.json();
        });
        s.route("DELETE", "/api_v3/market/order/{id}/", r -> {
            db.remove("orders", ownOrder(r).get("id").getAsLong());
            return new JsonObject();
        });
        s.route("POST", "/api_v3/market/favourites/add/", r -> {
            JsonObject advert = db.need("adverts", Db.lng(r.obj(), "advert"));
            Db.toggle(advert.getAsJsonArray("_favs"), r.uid(), true);
            return advertJson(r.user, advert);
        });
        s.route("DELETE", "/api_v3/market/favourites/{id}/", r -> {
            Db.toggle(db.need("adverts", r.id(0)).getAsJsonArray("_favs"), r.uid(), false);
            return new JsonObject();
        });
    }

    private JsonArray categories(long parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.rows("market_categories", c -> c.get("_parent").getAsLong() == parent)) {
            JsonObject o = Db.pub(c);
            o.add("subcategory", categories(c.get("id").getAsLong()));
            out.add(o);
        }
        return out;
    }

    private JsonObject ownOrder(StubServer.Req r) {
        JsonObject order = db.need("orders", r.id(0));
        if (order.get("_user").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Чужой заказ.");
        return order;
    }

    private static double price(JsonObject advert) {
        try {
            return Double.parseDouble(str(advert, "price"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject author(JsonObject u) {
        return obj("id", u.get("id"), "full_name", db.fullName(u), "avatar_thumb", u.get("avatar_thumb"));
    }

    private JsonObject advertJson(JsonObject viewer, JsonObject a) {
        JsonObject o = Db.pub(a);
        JsonObject category = db.need("market_categories", a.get("_category").getAsLong());
        o.add("category", obj("id", category.get("id"), "name", category.get("name"), "type", str(category, "type")));
        o.add("author", author(db.user(a.get("_author").getAsLong())));
        o.addProperty("is_favorite", Db.contains(a.getAsJsonArray("_favs"), viewer.get("id").getAsLong()));
        return o;
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject o = Db.pub(order);
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("_items")) {
            JsonObject item = Db.pub(e.getAsJsonObject());
            JsonObject advert = db.get("adverts", item.get("advert").getAsLong());
            item.add("advert", obj("id", item.get("advert"), "name", advert == null ? "" : advert.get("name")));
            items.add(item);
        }
        o.add("marketorderitem_set", items);
        return o;
    }

    /** {count, next, previous, results}; ?page counts from 1. */
    private static JsonObject page(StubServer.Req r, JsonArray all) {
        Long p = r.qLong("page");
        int page = p == null || p < 1 ? 1 : p.intValue();
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) results.add(all.get(i));
        String next = page * PAGE < all.size() ? r.url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString() : null;
        String previous = page > 1 ? r.url.newBuilder().setQueryParameter("page", String.valueOf(page - 1)).build().toString() : null;
        return obj("count", all.size(), "next", next, "previous", previous, "results", results);
    }
}
