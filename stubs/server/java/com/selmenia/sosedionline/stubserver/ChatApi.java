package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.arr;
import static com.selmenia.sosedionline.stubserver.Db.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Private and house chats: posts, edits, deletes, forwards, mute, and the frames they cause. */
final class ChatApi {
    private static final int PAGE = 30;
    private final StubServer s;
    private final Db db;

    ChatApi(StubServer s) { this.s = s; this.db = s.db; }

    void register() {
        s.route("POST", "/api_v3/chat/add/", r -> chatJson(s, r.user, privateChat(db, r.uid(), Long.parseLong(r.need("visitor")))));
        s.route("GET", "/api_v3/chat/", r -> {
            Long address = r.qLong("address");
            JsonArray out = new JsonArray();
            for (JsonObject chat : chatsOf(db, r.uid(), address == null ? 0 : address)) out.add(chatJson(s, r.user, chat));
            return out;
        });
        s.route("GET", "/api_v3/chat/{id}/", r -> {
            member(r, r.id(0));
            Long last = r.qLong("last_id");
            JsonArray out = new JsonArray();
            for (JsonObject p : Db.newestFirst(db.rows("posts", p -> p.get("_chat").getAsLong() == r.id(0)
                    && (last == null || p.get("id").getAsLong() < last)))) {
                if (out.size() == PAGE) break;
                out.add(postJson(db, r.user, p));
            }
            return out;
        });
        s.route("POST", "/api_v3/chat/{id}/", r -> {
            String forward = r.f("forward");
            return post(s, r.user, r.id(0), r.f("text"), r.files.get("attachment"), r.f("sendId"),
                    forward == null || forward.isEmpty() ? null : Long.valueOf(forward));
        });
        s.route("PUT", "/api_v3/chat/{id}/", r -> {
            JsonObject chat = member(r, r.id(0));
            boolean on = Boolean.parseBoolean(r.need("show_notify"));
            Db.toggle(chat.getAsJsonArray("_muted"), r.uid(), !on);
            return obj("show_notify", on);
        });
        s.route("DELETE", "/api_v3/chat/{id}/", r -> {
            JsonObject chat = member(r, r.id(0));
            JsonObject json = chatJson(s, r.user, chat);
            Db.toggle(chat.getAsJsonArray("_hidden"), r.uid(), true);
            s.send(r.uid(), "ChatDelete", obj("chatId", chat.get("id")));
            return json;
        });
        s.route("POST", "/api_v3/chat/post/{id}/", r -> {
            JsonObject p = ownPost(r);
            p.addProperty("text", r.need("text"));
            notifyMembers(s, db.need("chats", p.get("_chat").getAsLong()), p, "ChatMessage");
            return postJson(db, r.user, p);
        });
        s.route("DELETE", "/api_v3/chat/post/{id}/", r -> {
            JsonObject p = ownPost(r);
            db.remove("posts", p.get("id").getAsLong());
            notifyMembers(s, db.need("chats", p.get("_chat").getAsLong()), p, "ChatMessageDelete");
            return postJson(db, r.user, p);
        });
        s.route("POST", "/api_v3/chatpost_copy/", r -> {
            JsonObject last = null;
            for (String user : r.all("user_list")) {
                JsonObject chat = privateChat(db, r.uid(), Long.parseLong(user));
                for (String post : r.all("chatpost_list"))
                    last = post(s, r.user, chat.get("id").getAsLong(), "", null, null, Long.valueOf(post));
            }
            if (last == null) throw new StubServer.HttpError(400, "Не выбраны сообщения или получатели.");
            return last;
        });
    }

    private JsonObject member(StubServer.Req r, long chatId) {
        JsonObject chat = db.need("chats", chatId);
        if (!Db.contains(chat.getAsJsonArray("_members"), r.uid())) throw new StubServer.HttpError(403, "Вы не участник этого чата.");
        return chat;
    }

    /** The path names the post (as the chat screen calls it); own posts only. */
    private JsonObject ownPost(StubServer.Req r) {
        JsonObject p = db.need("posts", r.id(0));
        member(r, p.get("_chat").getAsLong());
        if (p.get("author_id").getAsLong() != r.uid()) throw new StubServer.HttpError(403, "Можно менять только свои сообщения.");
        return p;
    }

    /** The user's chats in a house (0 = all houses), those he deleted left out. */
    static List<JsonObject> chatsOf(Db db, long userId, long companyItem) {
        return Db.newestFirst(db.rows("chats", c -> Db.contains(c.getAsJsonArray("_members"), userId)
                && !Db.contains(c.getAsJsonArray("_hidden"), userId)
                && (companyItem == 0 || c.get("_companyitem").getAsLong() == companyItem)));
    }

    /** The private chat of two neighbours, made on first use. */
    static JsonObject privateChat(Db db, long me, long other) {
        db.user(other);
        if (other == me) throw new StubServer.HttpError(400, "Нельзя написать самому себе.");
        for (JsonObject c : db.rows("chats", c -> !c.get("is_group").getAsBoolean())) {
            JsonArray m = c.getAsJsonArray("_members");
            if (Db.contains(m, me) && Db.contains(m, other)) {
                Db.toggle(c.getAsJsonArray("_hidden"), me, false);
                return c;
            }
        }
        long house = 0;
        for (JsonObject sub : db.subscriptionsOf(other)) if (db.livesAt(me, sub.get("companyitem").getAsLong())) house = sub.get("companyitem").getAsLong();
        if (house == 0) throw new StubServer.HttpError(403, "Писать можно только соседям.");
        return db.insert("chats", obj("is_group", false, "_companyitem", house, "_members", arr(me, other), "_muted", arr(), "_hidden", arr()));
    }

    private static JsonObject other(Db db, JsonObject chat, long me) {
        for (JsonElement m : chat.getAsJsonArray("_members")) if (m.getAsLong() != me) return db.user(m.getAsLong());
        return null;
    }

    static JsonObject chatJson(StubServer s, JsonObject viewer, JsonObject chat) {
        Db db = s.db;
        long me = viewer.get("id").getAsLong();
        JsonObject o = Db.pub(chat);
        if (!chat.get("is_group").getAsBoolean()) {
            JsonObject other = other(db, chat, me);
            JsonObject user = db.userJson(viewer, other);
            o.add("author", user);
            o.addProperty("name", db.fullName(other));
            o.addProperty("title", db.fullName(other));
            o.add("subtitle", user.get("address"));
            o.add("logotype", other.get("avatar_thumb"));
            o.add("blocked_by_me", user.get("blocked_by_me"));
            o.add("blocked_by_him", user.get("blocked_by_him"));
        }
        o.add("chatName", o.get("name"));
        o.add("chatCover", o.get("logotype"));
        List<JsonObject> posts = Db.newestFirst(db.rows("posts", p -> p.get("_chat").getAsLong() == chat.get("id").getAsLong()));
        o.add("last_message", posts.isEmpty() ? null : postJson(db, viewer, posts.get(0)));
        int unread = 0;
        for (JsonObject p : posts) if (p.get("author_id").getAsLong() != me && !p.get("is_view").getAsBoolean()) unread++;
        o.addProperty("new_chatpost_count", unread);
        o.addProperty("show_notify", !Db.contains(chat.getAsJsonArray("_muted"), me));
        return o;
    }

    static JsonObject postJson(Db db, JsonObject viewer, JsonObject p) {
        JsonObject o = TicketApi.messageJson(db, viewer, p);
        o.add("forwardID", p.get("_forward"));
        return o;
    }

    /** Stores a post of the author and sends it as a ChatMessage(Attachment) frame to every member. */
    static JsonObject post(StubServer s, JsonObject author, long chatId, String text, StubServer.Part file, String sendId, Long forward) {
        Db db = s.db;
        long me = author.get("id").getAsLong();
        JsonObject chat = db.need("chats", chatId);
        if (!Db.contains(chat.getAsJsonArray("_members"), me)) throw new StubServer.HttpError(403, "Вы не участник этого чата.");
        JsonObject other = chat.get("is_group").getAsBoolean() ? null : other(db, chat, me);
        if (other != null && (Db.contains(other.getAsJsonArray("_blocked"), me) || Db.contains(author.getAsJsonArray("_blocked"), other.get("id").getAsLong())))
            throw new StubServer.HttpError(403, "Переписка заблокирована.");
        if ((text == null || text.isEmpty()) && file == null && forward == null) throw new StubServer.HttpError(400, "Пустое сообщение.");
        long now = System.currentTimeMillis();
        JsonObject p = db.insert("posts", obj("_chat", chatId, "author_id", me, "text", text == null ? "" : text,
                "created_time", Db.time(now), "timestamp", now / 1000, "is_view", false, "companyitem", chat.get("_companyitem"),
                "sendId", sendId));
        if (forward != null) {
            JsonObject original = db.need("posts", forward);
            p.add("forward", postJson(db, author, original));
            p.addProperty("_forward", forward);
        }
        if (file != null) TicketApi.attach(db, p, file, "chats");
        chat.add("_hidden", arr());
        notifyMembers(s, chat, p, file != null ? "ChatMessageAttachment" : "ChatMessage");
        return postJson(db, author, p);
    }

    private static void notifyMembers(StubServer s, JsonObject chat, JsonObject p, String type) {
        for (JsonElement m : chat.getAsJsonArray("_members")) {
            JsonObject member = s.db.user(m.getAsLong());
            JsonObject c = chatJson(s, member, chat);
            s.send(m.getAsLong(), type, obj("chatId", chat.get("id"), "message", postJson(s.db, member, p),
                    "is_group", chat.get("is_group"), "chatTitle", c.get("title"), "chatSubtitle", c.get("subtitle"),
                    "chatCover", c.get("chatCover"), "chatName", c.get("chatName"), "companyitem_id", chat.get("_companyitem")));
        }
    }
}
