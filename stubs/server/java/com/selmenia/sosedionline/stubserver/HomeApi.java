package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;
import static com.selmenia.sosedionline.stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Meters, receipts and payments, cameras, intercoms, FAQ and reception (appointments). */
final class HomeApi {
    private final StubServer s;
    private final Db db;

    HomeApi(StubServer s) { this.s = s; this.db = s.db; }

    void register() {
        // ---- meters
        s.route("GET", "/api_v3/meter/", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sub : db.subscriptionsOf(r.uid())) {
                JsonObject item = db.need("companyitems", sub.get("companyitem").getAsLong());
                JsonArray meters = new JsonArray();
                for (JsonObject m : db.rows("meters", m -> m.get("_sub").equals(sub.get("id")))) meters.add(meterJson(m));
                out.add(obj("meter_list", meters, "address", item.get("name").getAsString() + ", кв. " + str(sub, "apartment_number"),
                        "companyitem", item.get("id"), "meter_start", item.get("_meter_start"), "meter_end", item.get("_meter_end")));
            }
            return out;
        });
        s.route("POST", "/api_v3/meter/{id}/", r -> {
            JsonObject m = ownMeter(r);
            for (String k : new String[]{"number", "comment", "calibration_date"}) if (r.f(k) != null) m.addProperty(k, r.f(k));
            return meterJson(m);
        });
        s.route("POST", "/api_v3/meter/{id}/set/", errorsAsMessage(r -> {
            JsonObject m = ownMeter(r);
            if (m.get("blocked").getAsBoolean()) throw new StubServer.HttpError(400, "Счётчик заблокирован.");
            JsonObject item = db.need("companyitems", db.need("subscriptions", m.get("_sub").getAsLong()).get("companyitem").getAsLong());
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (today < item.get("_meter_start").getAsInt() || today > item.get("_meter_end").getAsInt())
                throw new StubServer.HttpError(400, "Показания принимаются с " + item.get("_meter_start") + " по " + item.get("_meter_end") + " число.");
            double value;
            try {
                value = Double.parseDouble(r.need("value").replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new StubServer.HttpError(400, "Показание должно быть числом.");
            }
            List<JsonObject> history = history(m);
            String increase = "";
            if (!history.isEmpty()) {
                double previous = Double.parseDouble(str(history.get(0), "value"));
                if (value < previous) throw new StubServer.HttpError(400, "Показание меньше предыдущего (" + str(history.get(0), "value") + ").");
                increase = number(value - previous);
            }
            long now = System.currentTimeMillis();
            return Db.pub(db.insert("meter_history", obj("meter", m.get("id"), "value", number(value), "created_time", Db.time(now),
                    "who_set", db.fullName(r.user), "increase", increase, "_time", now)));
        }));
        s.route("GET", "/api_v3/meter_interval/", r -> TicketApi.pubAll(db.rows("meter_intervals", i -> i.get("_user").getAsLong() == r.uid())));
        s.route("POST", "/api_v3/meter_interval/", r -> {
            db.insert("meter_intervals", obj("_user", r.uid(), "start_time", time(r.need("start_time"))));
            return AccountApi.ok();
        });
        s.route("POST", "/api_v3/meter_interval/{id}/", r -> {
            ownInterval(r).addProperty("start_time", time(r.need("start_time")));
            return AccountApi.ok();
        });
        s.route("DELETE", "/api_v3/meter_interval/{id}/", r -> {
            db.remove("meter_intervals", ownInterval(r).get("id").getAsLong());
            return AccountApi.ok();
        });

        // ---- receipts and payments
        s.route("GET", "/api_v3/receipt/", r -> {
            JsonObject sub = receiptsOf(r);
            Long year = r.qLong("year");
            return TicketApi.pubAll(Db.newestFirst(db.rows("receipts", x -> x.get("_clientitem").equals(sub.get("id"))
                    && (year == null || x.get("year").getAsLong() == year))));
        });
        s.route("GET", "/api_v3/receipt/paid/", r -> {
            JsonObject sub = receiptsOf(r);
            Long year = r.qLong("year");
            return TicketApi.pubAll(Db.newestFirst(db.rows("payments", x -> x.get("_clientitem").equals(sub.get("id"))
                    && (year == null || x.get("year").getAsLong() == year))));
        });
        s.route("GET", "/api_v3/receipt/current/", r -> {
            JsonObject sub = receiptsOf(r);
            List<JsonObject> list = Db.newestFirst(db.rows("receipts", x -> x.get("_clientitem").equals(sub.get("id"))));
            // none yet: an empty receipt (no clientitem), which the app shows as "no receipt"
            if (list.isEmpty()) return new JsonObject();
            return Db.pub(list.get(0));
        });
        s.route("POST", "/api_v3/receipt/{id}/", r -> {
            JsonObject receipt = db.need("receipts", r.id(0));
            db.ownSubscription(r.uid(), receipt.get("_clientitem").getAsLong());
            String amount = r.q("amount");
            if (amount == null || Double.parseDouble(amount) <= 0) throw new StubServer.HttpError(400, "Укажите сумму.");
            return obj("payment_link", r.url.newBuilder().encodedPath("/pay/receipt/" + r.id(0)).query(null)
                    .addQueryParameter("amount", amount).build().toString());
        });
        s.open("GET", "/pay/receipt/{id}", r -> {
            JsonObject receipt = db.need("receipts", r.id(0));
            double amount = Double.parseDouble(r.q("amount"));
            double paid = receipt.get("paid").getAsDouble() + amount;
            receipt.addProperty("paid", paid);
            receipt.addProperty("payment_stat", paid >= receipt.get("total").getAsDouble());
            long now = System.currentTimeMillis();
            db.insert("payments", obj("_clientitem", receipt.get("_clientitem"), "accrued", receipt.get("accrued"),
                    "payment_time", Db.calendar(now), "source", "Онлайн", "month", receipt.get("month"), "year", receipt.get("year"),
                    "bill_number", receipt.get("bill_number"), "payment_sum", String.format(Locale.US, "%.2f", amount)));
            JsonObject sub = db.need("subscriptions", receipt.get("_clientitem").getAsLong());
            s.send(sub.get("_user").getAsLong(), "ReceiptPaid", obj("receiptId", receipt.get("id"), "companyitem_id", sub.get("companyitem")));
            return TicketApi.page("Оплачено " + String.format(Locale.US, "%.2f", amount) + " ₽ по квитанции " + str(receipt, "bill_number") + ".");
        });

        // ---- cameras and intercoms
        s.route("GET", "/api_v3/camera/", r -> {
            long item = house(r, "can_camera");
            return TicketApi.pubAll(db.rows("cameras", c -> c.get("_companyitem").getAsLong() == item));
        });
        s.route("GET", "/api_v3/camera/{id}", r -> {
            JsonObject camera = db.need("cameras", r.id(0));
            if (!db.livesAt(r.uid(), camera.get("_companyitem").getAsLong())) throw new StubServer.HttpError(403, "Камера другого дома.");
            return cameraJson(camera, r.q("day"));
        });
        s.route("POST", "/api_v3/intercom", r -> {
            long item = house(r, "can_intercom");
            return TicketApi.pubAll(db.rows("intercoms", i -> i.get("companyitem").getAsLong() == item));
        });
        s.route("GET", "/api_v3/intercom/{id}", r -> {
            JsonObject intercom = db.need("intercoms", r.id(0));
            if (!db.livesAt(r.uid(), intercom.get("companyitem").getAsLong())) throw new StubServer.HttpError(403, "Домофон другого дома.");
            intercom.addProperty("_opened", intercom.get("_opened").getAsInt() + 1);
            db.insert("door_openings", obj("_user", r.uid(), "intercom", intercom.get("id"), "time", Db.now()));
            return obj("success", true, "detail", "Дверь открыта: " + str(intercom, "name"));
        });

        // ---- FAQ
        s.route("GET", "/api_v3/faq", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.rows("faq_categories", c -> true)) {
                JsonObject o = Db.pub(c);
                o.add("faq_list", TicketApi.pubAll(db.rows("faqs", f -> f.get("_category").equals(c.get("id")))));
                out.add(o);
            }
            return out;
        });
        s.route("GET", "/api_v3/faq/{id}/", r -> {
            JsonObject f = db.need("faqs", r.id(0));
            JsonObject o = Db.pub(f);
            o.add("category", Db.pub(db.need("faq_categories", f.get("_category").getAsLong())));
            return o;
        });

        // ---- reception
        s.route("GET", "/api_v3/reception/", r -> {
            Long item = r.qLong("clientitem");
            return TicketApi.pubAll(Db.newestFirst(db.rows("receptions", x -> x.get("_user").getAsLong() == r.uid()
                    && (item == null || x.get("clientitem").getAsLong() == item))));
        });
        s.route("GET", "/api_v3/reception/theme/", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : db.rows("reception_themes", t -> true)) {
                JsonObject o = Db.pub(t);
                JsonArray offices = new JsonArray();
                for (JsonElement id : t.getAsJsonArray("_offices")) offices.add(Db.pub(db.need("offices", id.getAsLong())));
                o.add("office_list", offices);
                out.add(o);
            }
            return out;
        });
        s.route("GET", "/api_v3/reception/{id}/", r -> {
            JsonObject x = db.need("receptions", r.id(0));
            if (x.get("_user").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Чужая запись.");
            x.addProperty("status", "cancel");
            JsonObject o = Db.pub(x);
            o.addProperty("success", true);
            return o;
        });
        s.route("GET", "/api_v3/reception/theme_time/{id}/", r -> {
            db.need("reception_themes", r.id(0));
            return JsonArrayOf(freeTimes(r.qLong("office"), r.q("date")));
        });
        s.route("POST", "/api_v3/reception/add/", r -> {
            JsonObject body = r.obj();
            JsonObject theme = db.need("reception_themes", Db.lng(body, "theme"));
            long officeId = Db.lng(body, "office");
            if (!Db.contains(theme.getAsJsonArray("_offices"), officeId)) throw new StubServer.HttpError(400, "Этот офис не ведёт приём по теме.");
            JsonObject sub = db.ownSubscription(r.uid(), Db.lng(body, "clientitem"));
            Date when = appointment(str(body, "appointment"));
            String date = new SimpleDateFormat("dd.MM.yyyy").format(when), time = new SimpleDateFormat("HH:mm").format(when);
            if (!freeTimes(officeId, date).contains(time)) throw new StubServer.HttpError(400, "Это время уже занято или приём не ведётся.");
            JsonObject item = db.need("companyitems", sub.get("companyitem").getAsLong());
            return Db.pub(db.insert("receptions", obj("_user", r.uid(), "clientitem", sub.get("id"), "theme", theme.get("name"),
                    "status", "approval", "text", str(body, "text"), "answer", "", "document", null,
                    "office", Db.pub(db.need("offices", officeId)), "number", db.table("receptions").size() + 1,
                    "appointment", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(when),
                    "visitor_address", item.get("name").getAsString() + ", кв. " + str(sub, "apartment_number"),
                    "visitor_name", db.fullName(r.user), "_office", officeId, "_theme", theme.get("id"))));
        });
    }

    /** The meters screen reads a refusal of a reading as {"errors": {"message": text}}. */
    private static StubServer.Handler errorsAsMessage(StubServer.Handler handler) {
        return r -> {
            try {
                return handler.handle(r);
            } catch (StubServer.HttpError e) {
                return new StubServer.Raw(e.code, "application/json; charset=utf-8",
                        StubServer.GSON.toJson(obj("errors", obj("message", e.getMessage()))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        };
    }

    private JsonObject ownMeter(StubServer.Req r) {
        JsonObject m = db.need("meters", r.id(0));
        JsonObject sub = db.ownSubscription(r.uid(), m.get("_sub").getAsLong());
        if (!sub.get("can_meter").getAsBoolean()) throw new StubServer.HttpError(403, "Нет права передавать показания.");
        return m;
    }

    private JsonObject ownInterval(StubServer.Req r) {
        JsonObject i = db.need("meter_intervals", r.id(0));
        if (i.get("_user").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Нет доступа.");
        return i;
    }

    /** "9:5" or "09:05" become "09:05:00", as the settings screen cuts the seconds off. */
    private static String time(String value) {
        String[] p = value.split(":");
        try {
            return String.format("%02d:%02d:00", Integer.parseInt(p[0].trim()), p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
        } catch (NumberFormatException e) {
            throw new StubServer.HttpError(400, "Время в виде ЧЧ:ММ.");
        }
    }

    private List<JsonObject> history(JsonObject meter) {
        List<JsonObject> list = db.rows("meter_history", h -> h.get("meter").equals(meter.get("id")));
        Collections.sort(list, (a, b) -> Long.compare(b.get("_time").getAsLong(), a.get("_time").getAsLong()));
        return list;
    }

    private JsonObject meterJson(JsonObject m) {
        JsonObject o = Db.pub(m);
        List<JsonObject> history = history(m);
        Calendar now = Calendar.getInstance(), last = Calendar.getInstance();
        boolean current = false;
        if (!history.isEmpty()) {
            last.setTimeInMillis(history.get(0).get("_time").getAsLong());
            current = last.get(Calendar.YEAR) == now.get(Calendar.YEAR) && last.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        }
        o.addProperty("current_data", current);
        o.add("clientmeterhistory_set", TicketApi.pubAll(history));
        return o;
    }

    /** A reading as the server's decimal field with three places sends it, e.g. "77.000". */
    static String number(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    /** The subscription named by ?clientitem, if the user may see its receipts. */
    private JsonObject receiptsOf(StubServer.Req r) {
        Long id = r.qLong("clientitem");
        if (id == null) throw new StubServer.HttpError(400, "Укажите clientitem.");
        JsonObject sub = db.ownSubscription(r.uid(), id);
        if (!sub.get("can_receipt").getAsBoolean()) throw new StubServer.HttpError(403, "Нет права смотреть квитанции.");
        return sub;
    }

    /** The house named by ?companyitem, if the user lives there with the given right. */
    private long house(StubServer.Req r, String right) {
        Long item = r.qLong("companyitem");
        if (item != null) {
            for (JsonObject sub : db.subscriptionsOf(r.uid()))
                if (sub.get("companyitem").getAsLong() == item && sub.get(right).getAsBoolean()) return item;
        }
        throw new StubServer.HttpError(403, "Нет доступа к этому дому.");
    }

    /** The camera with its archive: the last 7 days and the hourly records of ?day (dd.MM.yyyy, default today), the current hour's included. */
    private static JsonObject cameraJson(JsonObject camera, String day) throws ParseException {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy"), timeFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            days.add(dayFormat.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar start = Calendar.getInstance();
        start.setTime(day == null || day.isEmpty() ? new Date() : dayFormat.parse(day));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        JsonArray files = new JsonArray();
        String base = "/media/camera/" + camera.get("id").getAsLong() + "/archive/";
        for (int h = 0; h < 24 && start.getTimeInMillis() <= System.currentTimeMillis(); h++) {
            long from = start.getTimeInMillis();
            files.add(obj("record_url", base + from + ".mp4", "cover_url", base + from + ".jpg", "size", 52_428_800,
                    "duration", 3600, "start_time", timeFormat.format(new Date(from)), "end_time", timeFormat.format(new Date(from + 3599_000L))));
            start.add(Calendar.HOUR_OF_DAY, 1);
        }
        JsonObject o = Db.pub(camera);
        o.add("days", days);
        o.add("files", files);
        o.add("archive", obj("days", days, "files", files));
        return o;
    }

    /** Whole hours of the office's working day on the date, minus those booked (not cancelled). */
    private List<String> freeTimes(Long officeId, String date) {
        List<String> free = new java.util.ArrayList<>();
        if (officeId == null || date == null) return free;
        JsonObject office = db.need("offices", officeId);
        for (JsonElement e : office.getAsJsonArray("work_days")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "date").equals(date)) continue;
            int from = Integer.parseInt(str(d, "start").split(":")[0]), to = Integer.parseInt(str(d, "end").split(":")[0]);
            for (int h = from; h < to; h++) free.add(String.format("%02d:00", h));
        }
        for (JsonObject x : db.rows("receptions", x -> Db.lng(x, "_office") == officeId && !"cancel".equals(str(x, "status")))) {
            String a = str(x, "appointment");
            if (a.length() >= 16 && a.startsWith(date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2)))
                free.remove(a.substring(11, 16));
        }
        return free;
    }

    /** The calendar sends "dd.MM.yyyy HH:mm"; ISO "yyyy-MM-ddTHH:mm:ss" is taken too. */
    private static Date appointment(String value) {
        for (String f : new String[]{"dd.MM.yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(f).parse(value);
            } catch (ParseException ignored) {
            }
        }
        throw new StubServer.HttpError(400, "Выберите дату и время приёма.");
    }

    private static JsonArray JsonArrayOf(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** A new receipt for the month after the last one; a ReceiptCreate frame to the subscriber. */
    static JsonObject newReceipt(StubServer s, long clientItem) {
        JsonObject sub = s.db.need("subscriptions", clientItem);
        List<JsonObject> list = Db.newestFirst(s.db.rows("receipts", x -> x.get("_clientitem").getAsLong() == clientItem));
        Calendar month = Calendar.getInstance();
        double total = 3000, debt = 0;
        if (!list.isEmpty()) {
            JsonObject last = list.get(0);
            month.set(last.get("year").getAsInt(), java.util.Arrays.asList(Seed.MONTHS).indexOf(str(last, "month")), 1);
            month.add(Calendar.MONTH, 1);
            total = last.get("accrued").getAsDouble();
            debt = Math.max(0, last.get("total").getAsDouble() - last.get("paid").getAsDouble());
        }
        JsonObject receipt = s.db.insert("receipts", obj("_clientitem", clientItem, "clientitem", String.valueOf(clientItem),
                "accrued", total, "debt", debt, "total", total + debt, "fine", 0, "recalculation", 0, "paid", 0,
                "month", Seed.MONTHS[month.get(Calendar.MONTH)], "year", month.get(Calendar.YEAR), "bill_number", "10000" + clientItem,
                "details", arr(obj("id", 1, "info", "по счётчику", "name", "Водоснабжение", "total", String.valueOf(total * 0.4)),
                        obj("id", 2, "info", "по площади", "name", "Содержание жилья", "total", String.valueOf(total * 0.6))),
                "tax_amount", 0, "payment_stat", false));
        s.send(sub.get("_user").getAsLong(), "ReceiptCreate", Db.pub(receipt));
        return receipt;
    }

    /** Someone rings at the intercom: IntercomCall {rtsp, id, address} to residents who take calls. */
    static JsonObject call(StubServer s, long intercomId) {
        JsonObject intercom = s.db.need("intercoms", intercomId);
        JsonObject data = obj("rtsp", intercom.get("_rtsp"), "id", intercom.get("id"), "address", intercom.get("_address"));
        for (JsonObject u : s.db.rows("users", u -> s.db.livesAt(u.get("id").getAsLong(), intercom.get("companyitem").getAsLong())))
            if (!u.getAsJsonObject("settings").has("show_intercom_call") || u.getAsJsonObject("settings").get("show_intercom_call").getAsBoolean())
                s.send(u.get("id").getAsLong(), "IntercomCall", data);
        return data;
    }
}
