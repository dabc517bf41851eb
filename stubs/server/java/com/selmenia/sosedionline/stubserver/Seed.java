package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in's starting state. Sign in with phone 79990000001 and password secret1 (Иван,
 * apartment 12, subscription 100); the neighbour Мария is 79990000002 / secret2.
 */
final class Seed {
    static final long IVAN = 1, MARIA = 2, PETR = 3, DISPATCHER = 4;
    static final long HOUSE = 10, SUBSCRIPTION = 100, PRIVATE_CHAT = 200, HOUSE_CHAT = 201, TICKET = 500;
    static final String[] MONTHS = {"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
            "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};

    static void fill(Db db) {
        long now = System.currentTimeMillis();
        long hour = 3600_000L, day = 24 * hour;

        db.insert("countries", obj("id", 1, "name", "Россия", "lang_code", "ru", "region_set", arr(
                obj("id", 1, "name", "Московская область", "country", 1, "city_set", arr(
                        obj("id", 1, "name", "Москва", "region", 1, "division_set", arr(
                                obj("id", 1, "name", "Центральный", "city", 1))))))));

        db.insert("companies", obj("id", 1, "name", "УК «Садовая»", "about", "Управляющая компания домов на Садовой",
                "address", "ул. Садовая, д. 1, офис 3", "payment_required", false, "reg_code_required", true,
                "phone", "+74950000000", "companycategory", 1, "logotype", "/media/company/1.png", "album_count", 0,
                "companyservice_set", arr(
                        obj("id", 1, "name", "Сантехник", "description", "Краны, трубы, канализация", "category", 1),
                        obj("id", 2, "name", "Электрик", "description", "Проводка и освещение", "category", 1),
                        obj("id", 3, "name", "Уборка", "description", "Подъезды и двор", "category", 2)),
                "worker_set", arr(obj("id", 1, "name", "Ольга, диспетчер")),
                "_offer", obj("offer_html", "<h1>Договор оферты</h1><p>Услуги управляющей компании оказываются по договору управления.</p>",
                        "post_name", "Директор", "name", "А. А. Садовый", "price", "0", "post", "УК «Садовая»")));
        db.insert("companyitems", obj("id", HOUSE, "name", "ул. Садовая, д. 5", "division", "Центральный", "city", "Москва",
                "reg_code_required", true, "_city", 1, "_company", 1, "_reg_code", "5555", "_meter_start", 1, "_meter_end", 31));
        db.insert("companyitems", obj("id", 11, "name", "ул. Садовая, д. 7", "division", "Центральный", "city", "Москва",
                "reg_code_required", false, "_city", 1, "_company", 1, "_reg_code", "", "_meter_start", 15, "_meter_end", 25));

        user(db, IVAN, "Иван", "Петров", "79990000001", "secret1", "Люблю велосипед");
        user(db, MARIA, "Мария", "Соколова", "79990000002", "secret2", "Пеку хлеб на заказ");
        user(db, PETR, "Пётр", "Петров", "79990000003", "secret3", "");
        user(db, DISPATCHER, "Ольга", "Диспетчер", "79990000000", "dispatcher", "Диспетчер УК").addProperty("type", 2);

        subscription(db, SUBSCRIPTION, IVAN, "12", true);
        subscription(db, 101, MARIA, "14", true);
        subscription(db, 102, PETR, "12", false).addProperty("can_receipt", false);
        // Иван's second address, for the company picker
        subscription(db, 103, IVAN, "3", true).addProperty("companyitem", 11);

        db.insert("chats", obj("id", PRIVATE_CHAT, "is_group", false, "_companyitem", HOUSE, "_members", arr(IVAN, MARIA),
                "_muted", arr(), "_hidden", arr()));
        db.insert("chats", obj("id", HOUSE_CHAT, "is_group", true, "_companyitem", HOUSE, "_members", arr(IVAN, MARIA, PETR),
                "_muted", arr(), "_hidden", arr(), "name", "Чат дома", "title", "ул. Садовая, д. 5", "subtitle", "Соседи",
                "logotype", "/media/chat/201.png"));
        post(db, 300, PRIVATE_CHAT, MARIA, "Здравствуйте! Это ваш велосипед у лифта?", now - 3 * hour, true);
        post(db, 301, PRIVATE_CHAT, IVAN, "Да, мой, сейчас уберу.", now - 2 * hour, false);
        post(db, 302, HOUSE_CHAT, PETR, "В субботу в 10:00 субботник во дворе.", now - hour, false);

        news(db, 400, 1, "Отключение горячей воды", "С 10 по 12 число плановые работы.", now - 2 * day, arr(MARIA));
        news(db, 401, 1, "Собрание собственников", "Собрание в холле первого этажа в четверг в 19:00.", now - day, arr());
        JsonObject poll = news(db, 402, 5, "Цвет фасада", "Выберите цвет фасада после ремонта.", now - day, arr());
        poll.add("_answers", arr(obj("id", 4021, "name", "Бежевый"), obj("id", 4022, "name", "Серый"), obj("id", 4023, "name", "Зелёный")));
        poll.add("_votes", obj(String.valueOf(MARIA), 4022));
        news(db, 403, 5, "Детская площадка", "Нужна ли новая горка?", now - 3 * hour, arr())
                .add("_answers", arr(obj("id", 4031, "name", "Да"), obj("id", 4032, "name", "Нет")));
        db.insert("comments", obj("id", 450, "_news", 400, "_author", MARIA, "text", "Спасибо, что предупредили!",
                "created_time", Db.time(now - day), "timestamp", (now - day) / 1000.0, "message", 400));

        db.insert("tickets", obj("id", TICKET, "customer", IVAN, "_sub", SUBSCRIPTION, "company", 1, "companyservice", 1,
                "number", 1, "address", "ул. Садовая, д. 5, кв. 12", "phone", "+74950000000", "logotype", "/media/company/1.png",
                "comment", "Течёт кран на кухне", "company_name", "УК «Садовая»", "companyservice_name", "Сантехник",
                "status", 2, "get_status_display", "Просмотрена", "created_time", Db.time(now - day), "viewed_time_str", Db.time(now - 20 * hour),
                "master", "Сергей", "show_notify", true, "companyserviceticketphoto_set", arr(),
                "companypaidservice", obj("service_list", arr(), "total_sum", 0, "tax_amount", 0)));
        ticketMessage(db, 550, IVAN, "Прошу прийти после 18:00.", now - day + hour, true);
        ticketMessage(db, 551, DISPATCHER, "Мастер придёт завтра в 18:30.", now - 20 * hour, false);
        db.insert("paidservices", obj("id", 980, "_companyservice", 1, "name", "Замена смесителя", "price", 1500));
        db.insert("paidservices", obj("id", 981, "_companyservice", 1, "name", "Прочистка канализации", "price", 800));

        meter(db, 600, 1, "Холодная вода", "ХВ-100200", new int[]{118, 121});
        meter(db, 601, 3, "Горячая вода", "ГВ-100300", new int[]{75, 77});
        db.insert("meters", obj("id", 602, "_sub", 102, "type", 1, "get_type_display", "Холодная вода", "number", "ХВ-100400",
                "comment", "", "blocked", false, "calibration_date", "01.01.2030"));
        db.insert("meter_intervals", obj("id", 690, "_user", IVAN, "start_time", "09:00:00"));

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -2);
        receipt(db, 700, c, 3200, true);
        db.insert("payments", obj("id", 750, "_clientitem", SUBSCRIPTION, "accrued", 3200, "payment_time", Db.calendar(now - 40 * day),
                "source", "Онлайн", "month", MONTHS[c.get(Calendar.MONTH)], "year", c.get(Calendar.YEAR), "bill_number", "1000012",
                "payment_sum", "3200.00"));
        c.add(Calendar.MONTH, 1);
        receipt(db, 701, c, 3350, false);

        db.insert("cameras", obj("id", 800, "_companyitem", HOUSE, "name", "Подъезд 1", "link", "/media/camera/800/live.m3u8",
                "message", "", "cover", "/media/camera/800.jpg", "blocked", false, "online", true));
        db.insert("cameras", obj("id", 801, "_companyitem", HOUSE, "name", "Двор", "link", "/media/camera/801/live.m3u8",
                "message", "", "cover", "/media/camera/801.jpg", "blocked", false, "online", true));
        db.insert("intercoms", obj("id", 850, "name", "Подъезд 1", "type", 1, "companyitem", HOUSE,
                "_rtsp", "/media/intercom/850/live", "_address", "ул. Садовая, д. 5, подъезд 1", "_opened", 0));
        db.insert("intercoms", obj("id", 851, "name", "Калитка", "type", 2, "companyitem", HOUSE,
                "_rtsp", "/media/intercom/851/live", "_address", "ул. Садовая, д. 5, калитка", "_opened", 0));

        db.insert("faq_categories", obj("id", 900, "name", "Оплата", "type", 1));
        db.insert("faq_categories", obj("id", 901, "name", "Заявки", "type", 1));
        faq(db, 910, 900, "Как оплатить квитанцию?", "Откройте «Квитанции» и нажмите «Оплатить».", now - 30 * day);
        faq(db, 911, 900, "Когда приходит квитанция?", "До 5 числа каждого месяца.", now - 30 * day);
        faq(db, 912, 901, "Как подать заявку?", "Откройте «Заявки» и нажмите «+».", now - 30 * day);
        // the help pages the app opens from its "not available" screens (ids fixed in the app)
        db.insert("faq_categories", obj("id", 902, "name", "Доступ", "type", 1));
        faq(db, 137, 902, "Домофон не подключён", "Управляющая компания подключит домофон вашего дома.", now - 30 * day);
        faq(db, 138, 902, "Как подтвердить статус жильца?", "Собственник квартиры даёт права в своём профиле.", now - 30 * day);

        JsonArray workDays = new JsonArray();
        Calendar d = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
        while (workDays.size() < 10) {
            d.add(Calendar.DAY_OF_MONTH, 1);
            int dow = d.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY)
                workDays.add(obj("date", dayFormat.format(d.getTime()), "start", "09:00", "end", "13:00"));
        }
        db.insert("offices", obj("id", 960, "name", "Офис УК", "phone", "+74950000000", "address", "ул. Садовая, д. 1, офис 3",
                "company", 1, "work_days", workDays));
        db.insert("reception_themes", obj("id", 950, "name", "Перерасчёт платы", "company", 1, "_offices", arr(960)));
        db.insert("reception_themes", obj("id", 951, "name", "Справки и документы", "company", 1, "_offices", arr(960)));
        db.insert("receptions", obj("id", 970, "_user", IVAN, "clientitem", SUBSCRIPTION, "theme", "Справки и документы",
                "status", "complete", "text", "Нужна справка о составе семьи", "answer", "Справка готова", "document", null,
                "office", Db.pub(db.get("offices", 960)), "number", 1, "appointment", "2024-03-01T10:00:00",
                "visitor_address", "ул. Садовая, д. 5, кв. 12", "visitor_name", "Иван Петров", "_office", 960, "_theme", 951));

        db.insert("notifications", obj("id", 990, "_user", IVAN, "text", "Квитанция за прошлый месяц готова", "theme", "Квитанции",
                "image", null, "thumb", null, "created_time", Db.time(now - 5 * day), "is_view", false));
        db.media.put("/media/notifications/991.png", picture(0x3366cc));
        db.insert("notifications", obj("id", 991, "_user", IVAN, "text", "Плановое отключение воды", "theme", "Новости",
                "image", "/media/notifications/991.png", "thumb", "/media/notifications/991.png", "created_time", Db.time(now - 2 * day), "is_view", true));

        db.insert("market_categories", obj("id", 20, "name", "Еда", "type", 1, "_parent", 0));
        db.insert("market_categories", obj("id", 21, "name", "Выпечка", "type", 1, "_parent", 20));
        db.insert("market_categories", obj("id", 22, "name", "Услуги", "type", 2, "_parent", 0));
        db.insert("market_categories", obj("id", 23, "name", "Ремонт", "type", 2, "_parent", 22));
        advert(db, 30, 21, MARIA, "Домашний хлеб", "Ржаной хлеб на закваске", "250", "300", 17, now - 3 * day,
                arr(obj("name", "Вес", "value", "800 г")));
        advert(db, 31, 21, MARIA, "Пирог с яблоками", "Большой пирог к чаю", "600", null, null, now - 2 * day, arr());
        advert(db, 32, 23, PETR, "Замена смесителя", "Поменяю смеситель за час", "1000", null, null, now - day, arr());
        db.insert("reviews", obj("id", 60, "text", "Очень вкусный хлеб", "seller", MARIA, "rating", 5, "_author", IVAN,
                "created_time", Db.time(now - day), "status", "published"));
    }

    private static JsonObject user(Db db, long id, String first, String last, String phone, String password, String about) {
        return db.insert("users", obj("id", id, "token", UUID.randomUUID().toString().replace("-", ""), "email", "",
                "first_name", first, "last_name", last, "patronymic", "", "phone", phone, "about", about,
                "avatar", null, "avatar_thumb", null, "apartment_number", "", "address", "", "post", "", "type", 4,
                "phone_hide", false, "enabled_android_ver", 0,
                "settings", obj("show_chat_notify", true, "show_message_notify", true, "show_meter_notify", true,
                        "show_promo_notify", true, "show_intercom_call", true, "show_intercom_notify", true),
                "_password", password, "_blocked", arr(), "_push_tokens", arr()));
    }

    private static JsonObject subscription(Db db, long id, long user, String apartment, boolean owner) {
        return db.insert("subscriptions", obj("id", id, "_user", user, "companyitem", HOUSE, "apartment_number", apartment,
                "porch_number", "1", "owner", owner, "blocked", false, "blocked_date", null,
                "can_meter", true, "can_receipt", true, "can_intercom", true, "can_camera", true));
    }

    private static void post(Db db, long id, long chat, long author, String text, long time, boolean viewed) {
        db.insert("posts", obj("id", id, "_chat", chat, "author_id", author, "text", text, "created_time", Db.time(time),
                "timestamp", time / 1000, "is_view", viewed, "companyitem", HOUSE));
    }

    private static JsonObject news(Db db, long id, int type, String title, String text, long time, JsonArray likes) {
        return db.insert("news", obj("id", id, "type", type, "title", title, "description", text, "company", "УК «Садовая»",
                "text", text, "html_text", "<p>" + text + "</p>", "created_time", Db.time(time),
                "author_full_name", "УК «Садовая»", "messagephoto_set", arr(), "cover", null, "published", true, "comment", true,
                "address_id", HOUSE, "company_id", 1, "logotype", "/media/company/1.png",
                "_views", arr(), "_likes", likes, "_answers", arr(), "_votes", new JsonObject(), "_time", time));
    }

    private static void ticketMessage(Db db, long id, long author, String text, long time, boolean viewed) {
        db.insert("ticket_messages", obj("id", id, "_ticket", TICKET, "author_id", author, "text", text,
                "created_time", Db.time(time), "timestamp", time / 1000, "is_view", viewed, "companyitem", HOUSE,
                "companypaidservice_accept", false));
    }

    private static void meter(Db db, long id, int type, String name, String number, int[] values) {
        db.insert("meters", obj("id", id, "_sub", SUBSCRIPTION, "type", type, "get_type_display", name, "number", number,
                "comment", "", "blocked", false, "calibration_date", "01.01.2030"));
        for (int i = 0; i < values.length; i++) {
            // one reading a month, the last one last month: this month's reading is still due
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, i - values.length);
            c.set(Calendar.DAY_OF_MONTH, 20);
            db.insert("meter_history", obj("meter", id, "value", HomeApi.number(values[i]),
                    "created_time", Db.time(c.getTimeInMillis()), "who_set", "Иван Петров",
                    "increase", i == 0 ? "" : HomeApi.number(values[i] - values[i - 1]), "_time", c.getTimeInMillis()));
        }
    }

    private static void receipt(Db db, long id, Calendar month, double total, boolean paid) {
        db.insert("receipts", obj("id", id, "_clientitem", SUBSCRIPTION, "clientitem", String.valueOf(SUBSCRIPTION),
                "accrued", total, "debt", 0, "total", total, "fine", 0, "recalculation", 0, "paid", paid ? total : 0,
                "month", MONTHS[month.get(Calendar.MONTH)], "year", month.get(Calendar.YEAR), "bill_number", "10000" + id,
                "details", arr(obj("id", 1, "info", "по счётчику", "name", "Водоснабжение", "total", String.valueOf(total * 0.4)),
                        obj("id", 2, "info", "по площади", "name", "Содержание жилья", "total", String.valueOf(total * 0.6))),
                "tax_amount", 0, "payment_stat", paid));
    }

    private static void faq(Db db, long id, long category, String title, String text, long time) {
        db.insert("faqs", obj("id", id, "_category", category, "title", title, "text", text, "created_time", Db.time(time),
                "timestamp", time / 1000, "attachment", null));
    }

    private static void advert(Db db, long id, long category, long author, String name, String description, String price,
                               String oldPrice, Integer discount, long time, JsonArray chars) {
        db.insert("adverts", obj("id", id, "_category", category, "_author", author, "name", name, "description", description,
                "price", price, "old_price", oldPrice, "discount", discount, "created_time", Db.time(time),
                "marketadvertchar_set", chars, "marketadvertimage_set", arr(obj("image", "/media/market/" + id + ".jpg")),
                "_favs", arr()));
    }

    /** A small PNG of one colour. */
    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Seed() { }
}
