package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;
import static com.selmenia.sosedionline.stubserver.Db.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** News (type 1), polls (type 5), likes, views, votes and comments. */
final class NewsApi {
    private static final int PAGE = 20;
    private final StubServer s;
    private final Db db;

    NewsApi(StubServer s) { this.s = s; this.db = s.db; }

    void register() {
        s.route("GET", "/api_v3/news/", r -> {
            String type = r.q("type");
            List<String> types = type == null || type.isEmpty() ? null : Arrays.asList(type.split(","));
            Long address = r.qLong("address");
            List<JsonObject> list = db.rows("news", n -> (types == null || types.contains(str(n, "type")))
                    && (address == null || address == 0 ? db.livesAt(r.uid(), Db.lng(n, "address_id")) : Db.lng(n, "address_id") == address));
            Collections.sort(list, (a, b) -> Long.compare(b.get("_time").getAsLong(), a.get("_time").getAsLong()));
            if ("asc".equals(r.q("sort"))) Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (JsonObject n : list) out.add(newsJson(db, r.user, n, false));
            return out;
        });
        s.route("POST", "/api_v3/news/view/", r -> {
            for (JsonElement id : JsonParser.parseString(str(r.obj(), "news_list")).getAsJsonArray()) {
                JsonObject n = db.get("news", id.getAsLong());
                if (n != null) Db.toggle(n.getAsJsonArray("_views"), r.uid(), true);
            }
            return AccountApi.ok();
        });
        s.route("POST", "/api_v3/news/like/", r -> {
            JsonObject n = visible(r, Long.parseLong(r.need("news")));
            JsonArray likes = n.getAsJsonArray("_likes");
            boolean liked = Db.toggle(likes, r.uid(), !Db.contains(likes, r.uid()));
            return obj("success", true, "is_like", liked, "like_count", likes.size());
        });
        s.route("GET", "/api_v3/news/{id}/", r -> {
            JsonObject n = visible(r, r.id(0));
            Db.toggle(n.getAsJsonArray("_views"), r.uid(), true);
            return newsJson(db, r.user, n, true);
        });
        s.route("POST", "/api_v3/news/{id}/", r -> {
            visible(r, r.id(0));
            return comment(s, r.user, r.id(0), r.need("text"));
        });
        s.route("POST", "/api_v3/vote/", r -> {
            if (r.f("question") != null) {
                long answer = Long.parseLong(r.f("question"));
                for (JsonObject n : db.rows("news", x -> true)) {
                    for (JsonElement a : n.getAsJsonArray("_answers")) {
                        if (a.getAsJsonObject().get("id").getAsLong() != answer) continue;
                        visible(r, n.get("id").getAsLong());
                        n.getAsJsonObject("_votes").addProperty(String.valueOf(r.uid()), answer);
                        return newsJson(db, r.user, n, true);
                    }
                }
                throw new StubServer.HttpError(404, "Нет такого ответа.");
            }
            // quiz = the poll: the vote is taken back
            JsonObject n = visible(r, Long.parseLong(r.need("quiz")));
            n.getAsJsonObject("_votes").remove(String.valueOf(r.uid()));
            return newsJson(db, r.user, n, true);
        });
        s.route("GET", "/api_v3/news/{id}/comment/", r -> {
            visible(r, r.id(0));
            Long last = r.qLong("last_id");
            JsonArray out = new JsonArray();
            for (JsonObject c : Db.newestFirst(db.rows("comments", c -> c.get("_news").getAsLong() == r.id(0)
                    && (last == null || c.get("id").getAsLong() < last)))) {
                if (out.size() == PAGE) break;
                out.add(commentJson(db, r.user, c));
            }
            return out;
        });
        s.route("DELETE", "/api_v3/news/comment/{id}/delete/", r -> {
            JsonObject c = db.need("comments", r.id(0));
            if (c.get("_author").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Можно удалить только свой комментарий.");
            db.remove("comments", r.id(0));
            return null;
        });
    }

    private JsonObject visible(StubServer.Req r, long newsId) {
        JsonObject n = db.need("news", newsId);
        if (!db.livesAt(r.uid(), Db.lng(n, "address_id"))) throw new StubServer.HttpError(403, "Новость другого дома.");
        return n;
    }

    /** A news item or poll as this user sees it: views, likes, votes and comments counted. */
    static JsonObject newsJson(Db db, JsonObject viewer, JsonObject n, boolean detail) {
        long me = viewer.get("id").getAsLong();
        JsonObject o = Db.pub(n);
        boolean viewed = Db.contains(n.getAsJsonArray("_views"), me);
        JsonObject votes = n.getAsJsonObject("_votes");
        boolean voted = votes.has(String.valueOf(me));
        o.addProperty("is_view", viewed);
        o.addProperty("is_like", Db.contains(n.getAsJsonArray("_likes"), me));
        o.addProperty("like_count", n.getAsJsonArray("_likes").size());
        o.addProperty("messagequestion_id", voted ? votes.get(String.valueOf(me)).getAsLong() : 0);
        o.addProperty("messagequestion_complete", voted);
        o.addProperty("answer_count", votes.size());
        o.addProperty("status", !viewed ? 1 : n.get("type").getAsInt() == 5 && !voted ? 2 : 3);
        JsonArray answers = new JsonArray();
        for (JsonElement a : n.getAsJsonArray("_answers")) {
            long id = a.getAsJsonObject().get("id").getAsLong();
            JsonArray users = new JsonArray();
            for (Map.Entry<String, JsonElement> v : votes.entrySet()) {
                if (v.getValue().getAsLong() == id) users.add(db.userJson(viewer, db.user(Long.parseLong(v.getKey()))));
            }
            JsonObject answer = Db.pub(a.getAsJsonObject());
            answer.addProperty("answer_count", users.size());
            answer.addProperty("answer_percent", votes.size() == 0 ? 0 : Math.round(1000.0 * users.size() / votes.size()) / 10.0);
            if (detail) answer.add("users", users);
            answers.add(answer);
        }
        o.add("messagequestion_set", answers);
        List<JsonObject> list = Db.newestFirst(db.rows("comments", c -> c.get("_news").getAsLong() == n.get("id").getAsLong()));
        JsonArray last = new JsonArray();
        if (detail) for (JsonObject c : list) last.add(commentJson(db, viewer, c));
        o.addProperty("messagecomment_count", list.size());
        if (detail) o.add("messagecomment_set", last);
        return o;
    }

    static JsonObject commentJson(Db db, JsonObject viewer, JsonObject c) {
        JsonObject o = Db.pub(c);
        o.add("author", db.userJson(viewer, db.user(c.get("_author").getAsLong())));
        return o;
    }

    /** Stores a comment and sends a NewsComment frame to the residents of the house, the author too (his app lists it from the frame). */
    static JsonObject comment(StubServer s, JsonObject author, long newsId, String text) {
        JsonObject n = s.db.need("news", newsId);
        if (!n.get("comment").getAsBoolean()) throw new StubServer.HttpError(400, "Комментарии к этой новости закрыты.");
        long now = System.currentTimeMillis();
        JsonObject c = s.db.insert("comments", obj("_news", newsId, "_author", author.get("id"), "text", text,
                "created_time", Db.time(now), "timestamp", now / 1000.0, "message", newsId));
        long count = s.db.rows("comments", x -> x.get("_news").getAsLong() == newsId).size();
        for (JsonObject u : s.db.rows("users", u -> s.db.livesAt(u.get("id").getAsLong(), Db.lng(n, "address_id")))) {
            JsonObject m = commentJson(s.db, u, c);
            m.addProperty("messagecomment_count", count);
            m.addProperty("author_id", author.get("id").getAsLong());
            m.addProperty("author_full_name", s.db.fullName(author));
            m.addProperty("news_id", newsId);
            m.add("sendId", null);
            s.send(u.get("id").getAsLong(), "NewsComment", obj("newsId", newsId, "message", m));
        }
        return commentJson(s.db, author, c);
    }

    /** Stores a news item of the company and sends a News frame to the residents of the house. */
    static JsonObject publish(StubServer s, long companyItem, int type, String title, String text) {
        JsonObject item = s.db.need("companyitems", companyItem);
        JsonObject company = s.db.need("companies", item.get("_company").getAsLong());
        long now = System.currentTimeMillis();
        JsonObject n = s.db.insert("news", obj("type", type, "title", title, "description", text, "company", company.get("name"),
                "text", text, "html_text", "<p>" + text + "</p>", "created_time", Db.time(now), "author_full_name", company.get("name"),
                "messagephoto_set", arr(), "cover", null, "published", true, "comment", true, "address_id", companyItem,
                "company_id", company.get("id"), "logotype", company.get("logotype"),
                "_views", arr(), "_likes", arr(), "_answers", arr(), "_votes", new JsonObject(), "_time", now));
        if (type == 5) {
            n.getAsJsonArray("_answers").add(obj("id", n.get("id").getAsLong() * 10 + 1, "name", "Да"));
            n.getAsJsonArray("_answers").add(obj("id", n.get("id").getAsLong() * 10 + 2, "name", "Нет"));
        }
        JsonObject message = obj("company_id", company.get("id"), "id", n.get("id"), "author_id", 0,
                "author_full_name", company.get("name"), "timestamp", now / 1000.0, "text", text, "cover", null, "title", title,
                "description", text, "company", company.get("name"), "type", type, "companyitem_ids", arr(companyItem),
                "created_time", n.get("created_time"));
        for (JsonObject u : s.db.rows("users", u -> s.db.livesAt(u.get("id").getAsLong(), companyItem)))
            s.send(u.get("id").getAsLong(), "News", obj("message", message));
        return n;
    }
}
