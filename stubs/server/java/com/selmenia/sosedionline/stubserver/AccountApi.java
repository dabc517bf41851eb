package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;
import static com.selmenia.sosedionline.stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/** Sign-in, registration, profile, neighbours, addresses (subscriptions), tenants, push items. */
final class AccountApi {
    private static final String[] SETTINGS = {"show_chat_notify", "show_message_notify", "show_meter_notify",
            "show_promo_notify", "show_intercom_notify", "show_intercom_call"};
    private final StubServer s;
    private final Db db;
    private final Random random = new Random();

    AccountApi(StubServer s) { this.s = s; this.db = s.db; }

    static JsonObject ok() { return obj("success", true); }

    void register() {
        s.open("GET", "/api_v3/location/", r -> arr(db.rows("countries", c -> true)));
        s.open("GET", "/api_v3/address/", r -> {
            String city = r.q("city");
            JsonArray list = new JsonArray();
            for (JsonObject item : db.rows("companyitems", i -> city == null || city.isEmpty()
                    || city.equals(str(i, "_city")) || city.equalsIgnoreCase(str(i, "city")))) list.add(Db.pub(item));
            return list;
        });
        s.open("POST", "/api_v3/address/verify/", r -> {
            JsonObject item = db.need("companyitems", Long.parseLong(r.need("companyitem")));
            return obj("verify", !item.get("reg_code_required").getAsBoolean() || str(item, "_reg_code").equals(r.f("reg_code")));
        });
        s.open("POST", "/api_v3/sms/send/", r -> {
            String phone = Db.digits(r.need("phone"));
            String code = String.format("%04d", random.nextInt(10000));
            db.smsCodes.put(phone, code);
            System.out.println("SMS to +" + phone + ": code " + code);
            return ok();
        });
        s.open("POST", "/api_v3/sms/verify/", r -> {
            String phone = Db.digits(r.need("phone"));
            if (!r.need("code").equals(db.smsCodes.get(phone))) throw new StubServer.HttpError(400, "Неверный код из SMS.");
            // the code from the SMS is the password from now on (a new user is made here)
            JsonObject user = db.userByPhone(phone);
            // a signed-in user confirming a new number (the profile's phone change): POST / then takes it
            if (user == null && r.user != null) { db.smsCodes.remove(phone); return ok(); }
            if (user == null) user = newUser(phone);
            user.addProperty("_password", db.smsCodes.remove(phone));
            return ok();
        });
        s.open("POST", "/api_v3/password-remind/", r -> {
            JsonObject user = db.userByPhone(r.need("phone"));
            if (user == null) throw new StubServer.HttpError(404, "Пользователь с таким телефоном не найден.");
            String password = String.format("%06d", random.nextInt(1000000));
            user.addProperty("_password", password);
            db.smsCodes.put(Db.digits(user.get("phone").getAsString()), password);
            System.out.println("SMS to +" + user.get("phone").getAsString() + ": new password " + password);
            return obj("success", true, "detail", "Новый пароль отправлен по SMS.");
        });
        s.open("POST", "/api_v3/registration/", this::registration);
        s.open("GET", "/api_v3/offer/", r -> {
            JsonObject item = db.need("companyitems", r.qLong("companyitem"));
            return db.need("companies", item.get("_company").getAsLong()).get("_offer");
        });

        s.route("GET", "/api_v3/", r -> db.userJson(r.user, r.user));
        s.route("POST", "/api_v3/", this::updateProfile);
        s.route("PUT", "/api_v3/", r -> {
            for (String k : new String[]{"about", "address", "apartment_number"}) if (r.f(k) != null) r.user.addProperty(k, r.f(k));
            for (String k : SETTINGS) if (r.f(k) != null) r.user.getAsJsonObject("settings").addProperty(k, r.bool(k));
            return db.userJson(r.user, r.user);
        });
        s.route("POST", "/api_v3/password_change/", r -> {
            if (!str(r.user, "_password").equals(r.f("password"))) throw new StubServer.HttpError(400, "Неверный текущий пароль.");
            String p1 = r.need("password1");
            if (!p1.equals(r.f("password2"))) throw new StubServer.HttpError(400, "Пароли не совпадают.");
            r.user.addProperty("_password", p1);
            return ok();
        });
        s.route("GET", "/api_v3/users/", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : db.rows("users", u -> neighbours(r.uid(), u.get("id").getAsLong()))) list.add(db.userJson(r.user, u));
            return list;
        });
        s.route("GET", "/api_v3/profile/{id}", r -> db.userJson(r.user, db.user(r.id(0))));
        s.route("POST", "/api_v3/user/block/", r -> {
            long other = db.user(Long.parseLong(r.need("user"))).get("id").getAsLong();
            Db.toggle(r.user.getAsJsonArray("_blocked"), other, Boolean.parseBoolean(r.need("block")));
            return ok();
        });
        s.route("PATCH", "/api_v3/tenant/{id}/", r -> {
            JsonObject tenant = tenantOf(r, r.id(0));
            for (java.util.Map.Entry<String, JsonElement> e : r.obj().entrySet())
                if (e.getKey().matches("can_receipt|can_meter|can_intercom|can_camera|owner") && !e.getValue().isJsonNull())
                    tenant.add(e.getKey(), e.getValue());
            JsonObject o = tenantJson(tenant);
            o.addProperty("success", true);
            return o;
        });
        s.route("DELETE", "/api_v3/tenant/{id}/", r -> {
            db.remove("subscriptions", tenantOf(r, r.id(0)).get("id").getAsLong());
            return ok();
        });
        s.route("POST", "/api_v3/rating/", r -> {
            JsonObject rating = r.obj();
            rating.addProperty("_user", r.uid());
            db.insert("ratings", rating);
            return ok();
        });
        s.route("POST", "/api_v3/complain/", r -> {
            String type = r.need("type");
            long id = Long.parseLong(r.need("relation_id"));
            db.need(type.equals("user") ? "users" : type.equals("chatpost") ? "posts" : "comments", id);
            db.insert("complaints", obj("_user", r.uid(), "text", r.f("text"), "type", type, "relation_id", id));
            return ok();
        });

        s.route("GET", "/api_v3/subscriptions/all", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject sub : db.subscriptionsOf(r.uid())) list.add(subscriptionJson(r.user, sub));
            return list;
        });
        s.route("POST", "/api_v3/subscribe/", r -> {
            JsonObject item = db.need("companyitems", Long.parseLong(r.need("companyitem")));
            if (item.get("reg_code_required").getAsBoolean() && !str(item, "_reg_code").equals(r.f("reg_code")))
                throw new StubServer.HttpError(400, "Неверный код регистрации.");
            return Db.pub(db.need("companies", subscribe(r.user, item, r.need("apartment_number")).get("_company").getAsLong()));
        });
        s.route("PUT", "/api_v3/subscribe/{id}/change_status/", r -> {
            JsonObject sub = db.ownSubscription(r.uid(), r.id(0));
            JsonObject body = r.obj();
            JsonArray files = new JsonArray();
            if (body.has("attachment_list")) {
                for (JsonElement a : body.getAsJsonArray("attachment_list")) {
                    StubServer.Part part = new StubServer.Part();
                    part.filename = str(a.getAsJsonObject(), "name");
                    part.data = Base64.getMimeDecoder().decode(str(a.getAsJsonObject(), "attachment"));
                    files.add(db.saveMedia("documents", part));
                }
            }
            sub.addProperty("_waiting_change", body.has("waiting_change") && body.get("waiting_change").getAsBoolean());
            sub.add("_documents", files);
            return obj("success", true, "documents", files);
        });

        s.route("GET", "/api_v3/push_items/", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : Db.newestFirst(db.rows("notifications", n -> n.get("_user").getAsLong() == r.uid()))) list.add(Db.pub(n));
            return list;
        });
        s.route("PUT", "/api_v3/push_items/", r -> {
            Long one = r.qLong("message_id");
            for (JsonObject n : db.rows("notifications", n -> n.get("_user").getAsLong() == r.uid()))
                if (one == null || n.get("id").getAsLong() == one) n.addProperty("is_view", true);
            return ok();
        });
        s.route("DELETE", "/api_v3/push_items/{id}/", r -> {
            JsonObject n = db.need("notifications", r.id(0));
            if (n.get("_user").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Нет доступа.");
            db.remove("notifications", r.id(0));
            return ok();
        });
        s.route("POST", "/api_v3/push_token/", r -> {
            JsonArray tokens = r.user.getAsJsonArray("_push_tokens");
            String token = r.need("push_token");
            boolean known = false;
            for (JsonElement t : tokens) known |= t.getAsString().equals(token);
            if (!known) tokens.add(token);
            return ok();
        });
        s.route("DELETE", "/api_v3/push_token/", r -> {
            JsonArray tokens = r.user.getAsJsonArray("_push_tokens");
            for (int i = tokens.size() - 1; i >= 0; i--) if (tokens.get(i).getAsString().equals(r.f("push_token"))) tokens.remove(i);
            return ok();
        });
    }

    private Object registration(StubServer.Req r) {
        JsonObject user = r.user != null ? r.user : db.userByPhone(r.f("phone"));
        if (user == null) {
            // the form's field errors under "errors", as the app's address step reads them
            if (Db.digits(r.f("phone")).isEmpty()) return new StubServer.Raw(400, "application/json; charset=utf-8",
                    StubServer.GSON.toJson(obj("errors", obj("phone", arr("Укажите телефон.")))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            user = newUser(Db.digits(r.f("phone")));
        }
        for (String k : new String[]{"first_name", "last_name", "patronymic"}) if (r.f(k) != null && !r.f(k).isEmpty()) user.addProperty(k, r.f(k));
        if (str(user, "first_name").isEmpty()) {
            JsonObject error = obj("success", false, "first_name_", arr("Укажите имя."));
            return new StubServer.Raw(400, "application/json; charset=utf-8", StubServer.GSON.toJson(error).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String itemId = r.f("companyitem");
        if (itemId != null && !itemId.isEmpty() && r.f("apartment_number") != null) {
            JsonObject item = db.need("companyitems", Long.parseLong(itemId));
            if (item.get("reg_code_required").getAsBoolean() && !str(item, "_reg_code").equals(r.f("reg_code")))
                throw new StubServer.HttpError(400, "Неверный код регистрации.");
            subscribe(user, item, r.f("apartment_number"));
        }
        // the code that confirms the phone (the app's finish step) goes out by SMS
        String phone = Db.digits(user.get("phone").getAsString());
        db.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
        System.out.println("SMS to +" + phone + ": code " + db.smsCodes.get(phone));
        return ok();
    }

    private JsonObject newUser(String phone) {
        JsonObject u = obj("token", UUID.randomUUID().toString().replace("-", ""), "email", "", "first_name", "", "last_name", "",
                "patronymic", "", "phone", phone, "about", "", "avatar", null, "avatar_thumb", null, "apartment_number", "",
                "address", "", "post", "", "type", 4, "phone_hide", false, "enabled_android_ver", 0, "settings", new JsonObject(),
                "_password", UUID.randomUUID().toString(), "_blocked", arr(), "_push_tokens", arr());
        for (String k : SETTINGS) u.getAsJsonObject("settings").addProperty(k, true);
        return db.insert("users", u);
    }

    /** A subscription of the user to an apartment; the first one of an apartment is its owner. */
    private JsonObject subscribe(JsonObject user, JsonObject item, String apartment) {
        long itemId = item.get("id").getAsLong(), userId = user.get("id").getAsLong();
        List<JsonObject> same = db.rows("subscriptions", x -> x.get("companyitem").getAsLong() == itemId && str(x, "apartment_number").equals(apartment));
        for (JsonObject x : same) if (x.get("_user").getAsLong() == userId) throw new StubServer.HttpError(400, "Этот адрес уже добавлен.");
        db.insert("subscriptions", obj("_user", userId, "companyitem", itemId, "apartment_number", apartment, "porch_number", "",
                "owner", same.isEmpty(), "blocked", false, "blocked_date", null,
                "can_meter", true, "can_receipt", true, "can_intercom", true, "can_camera", true));
        return item;
    }

    private JsonObject updateProfile(StubServer.Req r) {
        StubServer.Part avatar = r.files.get("avatar");
        if (avatar != null) {
            String path = db.saveMedia("avatars", avatar);
            r.user.addProperty("avatar", path);
            r.user.addProperty("avatar_thumb", path);
        }
        String phone = r.f("phone");
        if (phone != null && !Db.digits(phone).isEmpty()) {
            JsonObject other = db.userByPhone(phone);
            if (other != null && other != r.user) throw new StubServer.HttpError(400, "Этот телефон уже занят.");
            r.user.addProperty("phone", Db.digits(phone));
        }
        for (String k : new String[]{"first_name", "last_name", "patronymic", "email"}) if (r.f(k) != null) r.user.addProperty(k, r.f(k));
        if (r.f("phone_hide") != null) r.user.addProperty("phone_hide", r.bool("phone_hide"));
        return db.userJson(r.user, r.user);
    }

    /** Two users who live in the same house (staff excluded). */
    private boolean neighbours(long me, long other) {
        if (me == other) return false;
        for (JsonObject sub : db.subscriptionsOf(other)) if (db.livesAt(me, sub.get("companyitem").getAsLong())) return true;
        return false;
    }

    /** Another resident's subscription to one of my apartments; only an owner may manage it. */
    private JsonObject tenantOf(StubServer.Req r, long subscriptionId) {
        JsonObject tenant = db.need("subscriptions", subscriptionId);
        for (JsonObject mine : db.subscriptionsOf(r.uid()))
            if (mine.get("owner").getAsBoolean() && sameApartment(mine, tenant) && mine != tenant) return tenant;
        throw new StubServer.HttpError(403, "Управлять жильцами может только собственник.");
    }

    private static boolean sameApartment(JsonObject a, JsonObject b) {
        return a.get("companyitem").getAsLong() == b.get("companyitem").getAsLong()
                && str(a, "apartment_number").equals(str(b, "apartment_number"));
    }

    private JsonObject tenantJson(JsonObject sub) {
        JsonObject u = db.user(sub.get("_user").getAsLong());
        return obj("id", sub.get("id"), "user_id", String.valueOf(u.get("id").getAsLong()), "first_name", u.get("first_name"),
                "last_name", u.get("last_name"), "patronymic", u.get("patronymic"), "avatar_thumb", u.get("avatar_thumb"),
                "can_meter", sub.get("can_meter"), "can_receipt", sub.get("can_receipt"), "can_intercom", sub.get("can_intercom"),
                "can_camera", sub.get("can_camera"), "owner", sub.get("owner"));
    }

    private JsonObject subscriptionJson(JsonObject viewer, JsonObject sub) {
        JsonObject item = db.need("companyitems", sub.get("companyitem").getAsLong());
        JsonArray tenants = new JsonArray();
        for (JsonObject other : db.rows("subscriptions", x -> sameApartment(x, sub))) tenants.add(tenantJson(other));
        JsonArray chats = new JsonArray();
        for (JsonObject chat : ChatApi.chatsOf(db, viewer.get("id").getAsLong(), item.get("id").getAsLong())) chats.add(ChatApi.chatJson(s, viewer, chat));
        return obj("id", sub.get("id"), "name", item.get("name"), "apartment_number", sub.get("apartment_number"),
                "porch_number", sub.get("porch_number"), "owner", sub.get("owner"), "tenants_count", tenants.size(),
                "company", Db.pub(db.need("companies", item.get("_company").getAsLong())), "chat_set", chats,
                "tenants_list", tenants, "blocked", sub.get("blocked"), "companyitem", item.get("id"),
                "blocked_date", sub.get("blocked_date"));
    }
}
