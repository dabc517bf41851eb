package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;
import static com.selmenia.sosedionline.stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Tickets (requests to the company), their photos, messages, estimates, payment and rating. */
final class TicketApi {
    static final String[] STATUS = {"", "Новая", "Просмотрена", "В работе", "Выполнена", "Отменена"};
    private static final int PAGE = 30;
    private final StubServer s;
    private final Db db;

    TicketApi(StubServer s) { this.s = s; this.db = s.db; }

    void register() {
        s.route("POST", "/api_v3/ticket/", this::create);
        s.route("POST", "/api_v3/ticket/photo/", r -> {
            StubServer.Part image = r.files.get("image");
            if (image == null) throw new StubServer.HttpError(400, "Нет файла image.");
            JsonObject ticket = own(r, Long.parseLong(r.need("ticket")));
            String path = db.saveMedia("tickets", image);
            JsonObject photo = obj("id", db.insert("ticket_photos", new JsonObject()).get("id"), "ticket", ticket.get("id"),
                    "image", path, "thumb", path, "created_time", Db.now());
            ticket.getAsJsonArray("companyserviceticketphoto_set").add(photo);
            return photo;
        });
        s.route("GET", "/api_v3/ticket/", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : Db.newestFirst(db.rows("tickets", t -> t.get("customer").getAsLong() == r.uid()))) out.add(ticketJson(db, r.user, t));
            return out;
        });
        s.route("GET", "/api_v3/ticket/{id}", r -> ticketJson(db, r.user, own(r, r.id(0))));
        s.route("GET", "/api_v3/ticket/{id}/cancel", r -> {
            JsonObject t = own(r, r.id(0));
            if (t.get("status").getAsInt() >= 4) throw new StubServer.HttpError(400, "Заявка уже закрыта.");
            setStatus(s, t, 5);
            return ticketJson(db, r.user, t);
        });
        s.route("POST", "/api_v3/ticket/{id}/action/", r -> {
            JsonObject t = own(r, r.id(0));
            JsonObject body = r.obj();
            String action = str(body, "action");
            JsonObject estimate = t.has("estimate") && t.get("estimate").isJsonObject() ? t.getAsJsonObject("estimate") : null;
            if (action.equals("agree") || action.equals("disagree")) {
                if (estimate == null) throw new StubServer.HttpError(400, "У заявки нет сметы.");
                boolean agree = action.equals("agree");
                estimate.addProperty("companypaidservice_agree", agree ? 1 : 2);
                if (agree) {
                    if (body.has("cashPayment")) estimate.add("cash_payment", body.get("cashPayment"));
                    if (body.has("cashSum")) estimate.add("cash_sum", body.get("cashSum"));
                    JsonObject m = db.get("ticket_messages", Db.lng(body, "message"));
                    if (m != null && m.get("_ticket").getAsLong() == r.id(0)) m.addProperty("companypaidservice_accept", true);
                    if (t.get("status").getAsInt() < 3) setStatus(s, t, 3);
                }
            } else if (action.equals("rating")) {
                // the app offers the rating after a cancel too
                if (t.get("status").getAsInt() < 4) throw new StubServer.HttpError(400, "Оценить можно закрытую заявку.");
                t.addProperty("rating", body.get("like").getAsInt());
                t.add("_rating_text", body.get("text"));
            } else {
                throw new StubServer.HttpError(400, "Неизвестное действие " + action);
            }
            s.send(t.get("customer").getAsLong(), "TicketUpdate", obj("id", t.get("id")));
            return ticketJson(db, r.user, t);
        });
        s.route("POST", "/api_v3/ticket/{id}/pay/", r -> {
            JsonObject t = own(r, r.id(0));
            if (!t.has("estimate") || !t.get("estimate").isJsonObject()) throw new StubServer.HttpError(400, "Нечего оплачивать.");
            return obj("payment_link", r.url.newBuilder().encodedPath("/pay/ticket/" + r.id(0)).query(null).build().toString());
        });
        s.open("GET", "/pay/ticket/{id}", r -> {
            JsonObject t = db.need("tickets", r.id(0));
            t.getAsJsonObject("estimate").addProperty("payment_stat", true);
            s.send(t.get("customer").getAsLong(), "TicketUpdate", obj("id", t.get("id")));
            return page("Заявка №" + t.get("number").getAsLong() + " оплачена.");
        });
        s.route("PUT", "/api_v3/ticket/{id}/", r -> {
            JsonObject t = own(r, r.id(0));
            t.addProperty("show_notify", Boolean.parseBoolean(r.need("show_notify")));
            return obj("show_notify", t.get("show_notify"));
        });
        s.route("GET", "/api_v3/ticket/{id}/message/", r -> {
            own(r, r.id(0));
            Long last = r.qLong("last_id");
            JsonArray out = new JsonArray();
            for (JsonObject m : Db.newestFirst(db.rows("ticket_messages", m -> m.get("_ticket").getAsLong() == r.id(0)
                    && (last == null || m.get("id").getAsLong() < last)))) {
                if (out.size() == PAGE) break;
                out.add(messageJson(db, r.user, m));
            }
            return out;
        });
        s.route("POST", "/api_v3/ticket/{id}/message/", r -> {
            JsonObject t = own(r, r.id(0));
            if (t.get("status").getAsInt() >= 4) throw new StubServer.HttpError(400, "Заявка закрыта.");
            StubServer.Part file = r.files.get("attachment");
            if ((r.f("text") == null || r.f("text").isEmpty()) && file == null) throw new StubServer.HttpError(400, "Пустое сообщение.");
            JsonObject m = message(db, t, r.uid(), r.f("text"), r.f("sendId"));
            if (file != null) attach(db, m, file, "tickets");
            return echo(s, t, m, "TicketMessage", r.user);
        });
        s.route("POST", "/api_v3/ticket/message/{id}/", r -> {
            JsonObject m = ownMessage(r);
            m.addProperty("text", r.need("text"));
            return echo(s, db.need("tickets", m.get("_ticket").getAsLong()), m, "TicketMessage", r.user);
        });
        s.route("DELETE", "/api_v3/ticket/message/{id}/", r -> {
            JsonObject m = ownMessage(r);
            db.remove("ticket_messages", m.get("id").getAsLong());
            return echo(s, db.need("tickets", m.get("_ticket").getAsLong()), m, "TicketMessageDelete", r.user);
        });
        s.route("GET", "/api_v3/paidservices", r -> {
            Long service = r.qLong("companyservice");
            return pubAll(db.rows("paidservices", p -> service == null || p.get("_companyservice").getAsLong() == service));
        });
    }

    private Object create(StubServer.Req r) {
        JsonObject sub = db.ownSubscription(r.uid(), Long.parseLong(r.need("clientitem")));
        JsonObject item = db.need("companyitems", sub.get("companyitem").getAsLong());
        JsonObject company = db.need("companies", item.get("_company").getAsLong());
        long serviceId = Long.parseLong(r.need("companyservice"));
        JsonObject service = null;
        for (JsonElement e : company.getAsJsonArray("companyservice_set"))
            if (e.getAsJsonObject().get("id").getAsLong() == serviceId) service = e.getAsJsonObject();
        if (service == null) throw new StubServer.HttpError(400, "Нет такой услуги.");
        long number = db.rows("tickets", t -> t.get("company").equals(company.get("id"))).size() + 1;
        JsonObject t = db.insert("tickets", obj("customer", r.uid(), "_sub", sub.get("id"), "company", company.get("id"),
                "companyservice", serviceId, "number", number,
                "address", item.get("name").getAsString() + ", кв. " + str(sub, "apartment_number"), "phone", company.get("phone"),
                "logotype", company.get("logotype"), "comment", r.f("comment"), "company_name", company.get("name"),
                "companyservice_name", service.get("name"), "status", 1, "get_status_display", STATUS[1],
                "created_time", Db.now(), "master", null, "rating", null, "show_notify", true,
                "companyserviceticketphoto_set", arr(), "companypaidservice", obj("service_list", arr(), "total_sum", 0, "tax_amount", 0)));
        String paid = r.f("paidservices");
        if (paid != null && !paid.isEmpty()) {
            JsonArray chosen = new JsonArray(), services = new JsonArray();
            int total = 0;
            for (JsonElement e : JsonParser.parseString(paid).getAsJsonArray()) {
                JsonObject ps = db.need("paidservices", e.getAsJsonObject().get("id").getAsLong());
                int num = e.getAsJsonObject().get("num").getAsInt(), sum = ps.get("price").getAsInt() * num;
                total += sum;
                services.add(Db.pub(ps));
                chosen.add(obj("sum", sum, "paid_service", Db.pub(ps), "num", num));
            }
            t.add("companypaidservice", obj("service_list", services, "total_sum", total, "tax_amount", 0));
            t.add("estimate", obj("tax_amount", "0", "companypaidservice_agree", 1, "payment_stat", false, "companypaidservice", chosen,
                    "cash_payment", Boolean.parseBoolean(r.f("cash_payment")),
                    "cash_sum", r.f("cash_sum") == null || r.f("cash_sum").isEmpty() ? null : Float.valueOf(r.f("cash_sum"))));
        }
        return ticketJson(db, r.user, t);
    }

    private JsonObject own(StubServer.Req r, long id) {
        JsonObject t = db.need("tickets", id);
        if (t.get("customer").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Чужая заявка.");
        return t;
    }

    /** The path names the message, pk its ticket (as the chat screen calls it); own messages only. */
    private JsonObject ownMessage(StubServer.Req r) {
        JsonObject m = db.need("ticket_messages", r.id(0));
        own(r, m.get("_ticket").getAsLong());
        if (m.get("author_id").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Можно менять только свои сообщения.");
        return m;
    }

    static JsonObject ticketJson(Db db, JsonObject viewer, JsonObject t) {
        JsonObject o = Db.pub(t);
        long me = viewer.get("id").getAsLong();
        List<JsonObject> messages = Db.newestFirst(db.rows("ticket_messages", m -> m.get("_ticket").getAsLong() == t.get("id").getAsLong()));
        o.add("last_message", messages.isEmpty() ? null : messageJson(db, viewer, messages.get(0)));
        int unread = 0;
        for (JsonObject m : messages) if (m.get("author_id").getAsLong() != me && !m.get("is_view").getAsBoolean()) unread++;
        o.addProperty("new_message_count", unread);
        return o;
    }

    static JsonObject messageJson(Db db, JsonObject viewer, JsonObject m) {
        JsonObject o = Db.pub(m);
        JsonObject author = db.user(m.get("author_id").getAsLong());
        o.add("author", db.userJson(viewer, author));
        o.add("author_avatar", author.get("avatar_thumb"));
        o.add("author_first_name", author.get("first_name"));
        o.add("author_last_name", author.get("last_name"));
        return o;
    }

    static JsonObject message(Db db, JsonObject ticket, long author, String text, String sendId) {
        long now = System.currentTimeMillis();
        return db.insert("ticket_messages", obj("_ticket", ticket.get("id"), "author_id", author, "text", text == null ? "" : text,
                "created_time", Db.time(now), "timestamp", now / 1000, "is_view", false,
                "companyitem", db.need("subscriptions", ticket.get("_sub").getAsLong()).get("companyitem"),
                "companypaidservice_accept", false, "sendId", sendId));
    }

    static void attach(Db db, JsonObject message, StubServer.Part file, String folder) {
        String path = db.saveMedia(folder, file);
        String name = file.filename == null ? "file" : file.filename;
        message.addProperty("attachment", path);
        message.addProperty("attachment_thumb", path);
        message.addProperty("attachment_name", name);
        message.addProperty("attachment_extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
    }

    /** Sends {ticketId, message} to the ticket's customer (the sender gets his sendId back) and returns the message. */
    private static JsonObject echo(StubServer s, JsonObject t, JsonObject m, String type, JsonObject viewer) {
        JsonObject customer = s.db.user(t.get("customer").getAsLong());
        s.send(customer.get("id").getAsLong(), type, obj("ticketId", t.get("id"), "message", messageJson(s.db, customer, m)));
        return messageJson(s.db, viewer, m);
    }

    private static void setStatus(StubServer s, JsonObject t, int status) {
        t.addProperty("status", status);
        t.addProperty("get_status_display", STATUS[status]);
        String key = status == 3 ? "performed_time_str" : status == 4 ? "complete_time_str" : status == 5 ? "canceled_time_str" : "viewed_time_str";
        t.addProperty(key, Db.now());
        long customer = t.get("customer").getAsLong();
        s.send(customer, "TicketUpdate", obj("id", t.get("id")));
        if (status >= 4) s.send(customer, "TicketFinish", obj("id", t.get("id"), "status", status));
    }

    /** The dispatcher answers a ticket and may change its status. */
    static JsonObject staffAnswer(StubServer s, long ticketId, String text, Integer status) {
        JsonObject t = s.db.need("tickets", ticketId);
        JsonObject m = null;
        if (text != null && !text.isEmpty()) {
            m = message(s.db, t, Seed.DISPATCHER, text, null);
            echo(s, t, m, "TicketMessage", s.db.user(Seed.DISPATCHER));
        }
        if (status != null) setStatus(s, t, status);
        return ticketJson(s.db, s.db.user(t.get("customer").getAsLong()), t);
    }

    /** The dispatcher offers a paid service in the ticket's chat; the estimate waits for the customer's agree/disagree. */
    static JsonObject offer(StubServer s, long ticketId, long paidServiceId, int num) {
        JsonObject t = s.db.need("tickets", ticketId);
        JsonObject ps = s.db.need("paidservices", paidServiceId);
        int sum = ps.get("price").getAsInt() * num;
        JsonObject list = obj("service_list", arr(Db.pub(ps)), "total_sum", sum, "tax_amount", 0);
        t.add("companypaidservice", list);
        t.add("estimate", obj("tax_amount", "0", "companypaidservice_agree", 0, "payment_stat", false,
                "companypaidservice", arr(obj("sum", sum, "paid_service", Db.pub(ps), "num", num)), "cash_payment", false, "cash_sum", null));
        JsonObject m = message(s.db, t, Seed.DISPATCHER, "Предлагаем платную услугу: " + ps.get("name").getAsString(), null);
        m.add("companypaidservice", list.deepCopy());
        echo(s, t, m, "TicketMessage", s.db.user(Seed.DISPATCHER));
        return messageJson(s.db, s.db.user(t.get("customer").getAsLong()), m);
    }

    static JsonArray pubAll(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(Db.pub(row));
        return a;
    }

    static StubServer.Raw page(String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Оплата</title></head><body><h1>" + text + "</h1></body></html>";
        return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
