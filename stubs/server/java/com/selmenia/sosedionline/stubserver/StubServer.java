package com.selmenia.sosedionline.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working stand-in of the app's server: the REST API under /api_v3/ (both ApiService
 * interfaces), the websocket at /ws/?token=, stored files at /media/, payment pages at /pay/ and
 * an admin API at /admin/ that makes server-side events happen. One port serves all of it, so the
 * app needs one setting (the system property sosedi.server = http://127.0.0.1:PORT).
 * State lives in memory ({@link Db}), filled from {@link Seed}.
 * By itself: java -cp CLASSPATH com.selmenia.sosedionline.stubserver.StubServer [port]
 */
public class StubServer {

    interface Handler { Object handle(Req r) throws Exception; }

    /** A failed request: the code and the detail text the app shows. */
    static class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String detail) { super(detail); this.code = code; }
    }

    /** A response other than JSON with code 200. */
    static class Raw {
        final int code; final String type; final byte[] body;
        Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** One multipart part. */
    static class Part {
        String name, filename, contentType; byte[] data;
        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** One request: path ids, query, form/multipart fields, JSON body and the signed-in user. */
    static class Req {
        String method, path; HttpUrl url; long[] ids; JsonObject user; byte[] body; String contentType;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();

        long id(int i) { return ids[i]; }
        long uid() { return user.get("id").getAsLong(); }
        String q(String name) { return url.queryParameter(name); }
        Long qLong(String name) { String v = q(name); return v == null || v.isEmpty() ? null : Long.valueOf(v); }
        String f(String name) { List<String> v = form.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> all(String name) { List<String> v = form.get(name); return v == null ? new ArrayList<String>() : v; }
        String need(String name) {
            String v = f(name);
            if (v == null || v.isEmpty()) throw new HttpError(400, "Поле " + name + " обязательно.");
            return v;
        }
        Boolean bool(String name) { String v = f(name); return v == null ? null : Boolean.valueOf(v); }
        JsonElement json() { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
        JsonObject obj() { return json().getAsJsonObject(); }
    }

    private static class Route {
        final String method; final Pattern pattern; final boolean open; final Handler handler;
        Route(String method, Pattern pattern, boolean open, Handler handler) {
            this.method = method; this.pattern = pattern; this.open = open; this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The mock server logs every request at INFO; kept here so the level set stays in force. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    static { SERVER_LOG.setLevel(Level.WARNING); }

    final Db db = new Db();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Long, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final MockWebServer http = new MockWebServer();
    private volatile okhttp3.Headers lastHeaders;

    public StubServer() {
        db.online = this::isOnline;
        Seed.fill(db);
        new AccountApi(this).register();
        new NewsApi(this).register();
        new TicketApi(this).register();
        new ChatApi(this).register();
        new HomeApi(this).register();
        new MarketApi(this).register();
        new AdminApi(this).register();
    }

    /** Registers a handler; {id} in the path matches a number, a trailing slash is optional. */
    void route(String method, String path, Handler handler) { add(method, path, false, handler); }

    /** The same for a request that needs no signed-in user. */
    void open(String method, String path, Handler handler) { add(method, path, true, handler); }

    private void add(String method, String path, boolean open, Handler handler) {
        String p = path.replaceAll("\\{[a-zA-Z]+\\}", "(\\\\d+)");
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        routes.add(new Route(method, Pattern.compile(p + "/?"), open, handler));
    }

    /** Starts on 127.0.0.1 and the given port (0 = a free one). */
    public StubServer start(int port) throws IOException {
        http.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** The base URL for the sosedi.server setting, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getPort();
    }

    public void stop() throws IOException {
        for (Set<WebSocket> set : sockets.values()) for (WebSocket ws : set) ws.close(1001, "Server stopped");
        http.shutdown();
    }

    private MockResponse serve(RecordedRequest request) {
        try {
            // the mock server keeps every request for takeRequest(); nothing reads them here
            while (http.takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Req r = new Req();
        r.method = request.getMethod();
        // links the server hands out (payment pages) use the host the client used
        String host = request.getHeader("Host");
        HttpUrl byHost = host == null ? null : HttpUrl.parse("http://" + host + request.getPath());
        r.url = byHost != null ? byHost : request.getRequestUrl();
        r.path = r.url.encodedPath();
        r.body = request.getBody().readByteArray();
        r.contentType = request.getHeader("Content-Type");
        lastHeaders = request.getHeaders();
        try {
            if (r.path.startsWith("/ws/")) return upgrade(r.q("token"));
            parseBody(r);
            synchronized (db) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(r.path);
                    if (!route.method.equals(r.method) || !m.matches()) continue;
                    r.ids = new long[m.groupCount()];
                    for (int i = 0; i < r.ids.length; i++) r.ids[i] = Long.parseLong(m.group(i + 1));
                    r.user = authenticate(request.getHeader("Authorization"));
                    if (r.user == null && !route.open) throw new HttpError(401, "Недопустимые имя пользователя или пароль.");
                    return respond(route.handler.handle(r));
                }
            }
            throw new HttpError(404, "Не найдено: " + r.method + " " + r.path);
        } catch (HttpError e) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", e.getMessage());
            o.addProperty("success", false);
            return json(e.code, o);
        } catch (RuntimeException e) {
            // a field missing or not a number, a body that is no JSON...
            JsonObject o = new JsonObject();
            o.addProperty("detail", "Неверный запрос: " + e);
            return json(400, o);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("detail", String.valueOf(e));
            return json(500, o);
        }
    }

    private MockResponse respond(Object result) {
        if (result == null) return new MockResponse().setResponseCode(204);
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            return new MockResponse().setResponseCode(raw.code).setHeader("Content-Type", raw.type)
                    .setBody(new okio.Buffer().write(raw.body));
        }
        return json(200, (JsonElement) result);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** Basic credentials (phone:password) as AppRepository.login stores them. */
    private JsonObject authenticate(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) return null;
        JsonObject user = db.userByPhone(pair.substring(0, colon));
        if (user == null || !user.get("_password").getAsString().equals(pair.substring(colon + 1))) return null;
        return user;
    }

    private static void parseBody(Req r) throws Exception {
        String type = r.contentType == null ? "" : r.contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                r.form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
            if (!m.find()) throw new HttpError(400, "multipart без boundary");
            for (Part p : Multipart.parse(r.body, m.group(1))) {
                if (p.filename != null) r.files.put(p.name, p);
                else r.form.computeIfAbsent(p.name, x -> new ArrayList<>()).add(p.text());
            }
        }
    }

    // ---- websocket -------------------------------------------------------------------------

    private MockResponse upgrade(String token) {
        final JsonObject user;
        synchronized (db) { user = db.userByToken(token); }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                if (user == null) {
                    ws.close(4001, "Unauthorized");
                    return;
                }
                long id = user.get("id").getAsLong();
                boolean first = !isOnline(id);
                sockets.computeIfAbsent(id, x -> new CopyOnWriteArraySet<>()).add(ws);
                if (first) broadcastStatus(id, true);
            }

            @Override public void onMessage(WebSocket ws, String text) {
                if (user == null) return;
                try {
                    JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                    synchronized (db) { onFrame(user, ws, frame); }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                gone(ws);
            }

            @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
                gone(ws);
            }

            private void gone(WebSocket ws) {
                if (user == null) return;
                long id = user.get("id").getAsLong();
                Set<WebSocket> set = sockets.get(id);
                if (set != null && set.remove(ws) && set.isEmpty()) broadcastStatus(id, false);
            }
        });
    }

    /** The frames the app sends: read receipts and presence. */
    private void onFrame(JsonObject user, WebSocket ws, JsonObject frame) {
        String type = frame.get("type").getAsString();
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        long me = user.get("id").getAsLong();
        if (type.equals("ChatMessageView")) {
            JsonObject post = db.get("posts", data.get("chatPostId").getAsLong());
            if (post == null || post.get("author_id").getAsLong() == me) return;
            post.addProperty("is_view", true);
            JsonObject d = new JsonObject();
            d.addProperty("chatPostId", post.get("id").getAsLong());
            send(post.get("author_id").getAsLong(), "ChatMessageView", d);
        } else if (type.equals("TicketMessageView")) {
            JsonObject msg = db.get("ticket_messages", data.get("ticketmessageId").getAsLong());
            if (msg == null || msg.get("author_id").getAsLong() == me) return;
            msg.addProperty("is_view", true);
            JsonObject d = new JsonObject();
            d.addProperty("ticketmessageId", msg.get("id").getAsLong());
            send(msg.get("author_id").getAsLong(), "TicketMessageView", d);
        } else if (type.equals("UserStatus")) {
            long id = data.get("id").getAsLong();
            if (data.has("online")) {
                // the app says it goes offline before it closes the socket
                if (id == me && !data.get("online").getAsBoolean()) broadcastStatus(me, false);
                return;
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("online", isOnline(id));
            ws.send(GSON.toJson(frame(user, "UserStatus", d)));
        }
    }

    /** Closes the user's sockets from the server's side, with a close frame giving the reason. */
    public void closeSockets(long userId, String reason) {
        Set<WebSocket> set = sockets.get(userId);
        if (set != null) for (WebSocket ws : set) ws.close(4000, reason);
    }

    /** A copy of a stored row (e.g. "users", "posts"), or null. */
    public JsonObject row(String table, long id) {
        synchronized (db) { JsonObject row = db.get(table, id); return row == null ? null : row.deepCopy(); }
    }

    /** A header of the latest request the app sent. */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.get(name);
    }

    public boolean isOnline(long userId) {
        Set<WebSocket> set = sockets.get(userId);
        return set != null && !set.isEmpty();
    }

    private void broadcastStatus(long userId, boolean online) {
        JsonObject d = new JsonObject();
        d.addProperty("id", userId);
        d.addProperty("online", online);
        for (Long other : new HashSet<>(sockets.keySet())) if (other != userId) send(other, "UserStatus", d);
    }

    private JsonObject frame(JsonObject user, String type, JsonObject data) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("token", user.get("token").getAsString());
        f.add("data", data);
        return f;
    }

    /** Sends a frame {"type","token","data"} to every open socket of the user. */
    void send(long userId, String type, JsonObject data) {
        Set<WebSocket> set = sockets.get(userId);
        JsonObject user = db.get("users", userId);
        if (set == null || user == null) return;
        String text = GSON.toJson(frame(user, type, data));
        for (WebSocket ws : set) ws.send(text);
    }

    // ---- events a test or the admin API makes happen --------------------------------------

    /** Another user posts to a chat: stored, listed, and sent as a ChatMessage frame to the members. */
    public JsonObject postChatMessage(long authorId, long chatId, String text) {
        synchronized (db) { return ChatApi.post(this, db.user(authorId), chatId, text, null, null, null); }
    }

    /** The company answers in a ticket and sets its status (1..5); TicketMessage and TicketUpdate/TicketFinish frames. */
    public JsonObject answerTicket(long ticketId, String text, Integer status) {
        synchronized (db) { return TicketApi.staffAnswer(this, ticketId, text, status); }
    }

    /** The company offers a paid service in a ticket's chat (an estimate to agree or disagree to); a TicketMessage frame. */
    public JsonObject offerPaidService(long ticketId, long paidServiceId, int num) {
        synchronized (db) { return TicketApi.offer(this, ticketId, paidServiceId, num); }
    }

    /** A new receipt for the subscription (clientitem); a ReceiptCreate frame to its user. */
    public JsonObject createReceipt(long clientItem) {
        synchronized (db) { return HomeApi.newReceipt(this, clientItem); }
    }

    /** Another user comments a news item; a NewsComment frame to everyone who can read it. */
    public JsonObject commentNews(long authorId, long newsId, String text) {
        synchronized (db) { return NewsApi.comment(this, db.user(authorId), newsId, text); }
    }

    /** The company publishes a news item (type 1) or a poll (type 5); a News frame. */
    public JsonObject publishNews(long companyItem, int type, String title, String text) {
        synchronized (db) { return NewsApi.publish(this, companyItem, type, title, text); }
    }

    /** Someone rings at an intercom; an IntercomCall frame {rtsp, id, address} to the residents. */
    public JsonObject callIntercom(long intercomId) {
        synchronized (db) { return HomeApi.call(this, intercomId); }
    }

    /** The posts of a chat as stored (server keys "_" included), newest first; copies. */
    public List<JsonObject> chatPosts(long chatId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (db) {
            for (JsonObject p : Db.newestFirst(db.rows("posts", p -> p.get("_chat").getAsLong() == chatId))) out.add(p.deepCopy());
        }
        return out;
    }

    /** A chat as stored (_members, _muted, _hidden...); a copy, or null. */
    public JsonObject chat(long chatId) {
        synchronized (db) { JsonObject c = db.get("chats", chatId); return c == null ? null : c.deepCopy(); }
    }

    /** A neighbour puts up an advert (seed categories: 21 Выпечка, 23 Ремонт); it comes first in the market list. */
    public JsonObject publishAdvert(long authorId, long categoryId, String name, String price) {
        synchronized (db) {
            return db.insert("adverts", Db.obj("_category", categoryId, "_author", db.user(authorId).get("id"), "name", name,
                    "description", "", "price", price, "created_time", Db.now(), "marketadvertchar_set", Db.arr(),
                    "marketadvertimage_set", Db.arr(), "_favs", Db.arr()));
        }
    }

    /** A stored upload by its path (/media/...), or null. */
    public byte[] media(String path) {
        synchronized (db) { return db.media.get(path); }
    }

    /** The id of the one-to-one chat of two users, 0 if they have none. */
    public long privateChatId(long a, long b) {
        synchronized (db) {
            for (JsonObject c : db.rows("chats", c -> !c.get("is_group").getAsBoolean()))
                if (Db.contains(c.getAsJsonArray("_members"), a) && Db.contains(c.getAsJsonArray("_members"), b)) return c.get("id").getAsLong();
        }
        return 0;
    }

    /** The last SMS code sent to the phone (printed too: the stand-in sends no SMS). */
    public String smsCode(String phone) {
        synchronized (db) { return db.smsCodes.get(Db.digits(phone)); }
    }

    /** Copies of all rows of a table, in stored order. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (db) { for (JsonObject r : db.rows(table, x -> true)) out.add(r.deepCopy()); }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer().start(port);
        System.out.println("Stand-in server at " + server.baseUrl()
                + "  (run the app with -Dsosedi.server=" + server.baseUrl() + ")");
        System.out.println("Sign in: phone 79990000001, password secret1 (second user: 79990000002 / secret2)");
        System.out.println("Server-side events (chat message, ticket answer, receipt, news, intercom call): GET " + server.baseUrl() + "/admin/");
        Thread.currentThread().join();
    }
}
