package com.selmenia.sosedionline.stubserver;

import static com.selmenia.sosedionline.stubserver.Db.obj;

import com.google.gson.JsonObject;

/**
 * Events from the server's side, for a person at a command line (form fields, no sign-in), e.g.
 *   curl -d user=2 -d text=Привет http://127.0.0.1:8080/admin/chat/200/message
 * Tests call the same public methods of StubServer. Also serves stored files under /media/.
 */
final class AdminApi {
    private final StubServer s;

    AdminApi(StubServer s) { this.s = s; }

    void register() {
        s.open("GET", "/admin/", r -> obj(
                "POST /admin/chat/{chat}/message", "user, text: a neighbour writes to a chat (seed: chat 200 private, 201 house; user 2)",
                "POST /admin/ticket/{ticket}/answer", "text, status (1..5): the dispatcher answers a ticket (seed: 500)",
                "POST /admin/receipt", "clientitem: a new receipt (seed: 100)",
                "POST /admin/news/{news}/comment", "user, text: a neighbour comments a news item (seed: 400)",
                "POST /admin/news", "companyitem, type (1 news, 5 poll), title, text: the company publishes (seed house: 10)",
                "POST /admin/intercom/{intercom}/call", "someone rings at the intercom (seed: 850)",
                "GET /admin/sms?phone=", "the last SMS code or password sent to the phone"));
        s.open("POST", "/admin/chat/{id}/message", r -> s.postChatMessage(Long.parseLong(r.need("user")), r.id(0), r.need("text")));
        s.open("POST", "/admin/ticket/{id}/answer", r ->
                s.answerTicket(r.id(0), r.f("text"), r.f("status") == null ? null : Integer.valueOf(r.f("status"))));
        s.open("POST", "/admin/receipt", r -> Db.pub(s.createReceipt(Long.parseLong(r.need("clientitem")))));
        s.open("POST", "/admin/news/{id}/comment", r -> s.commentNews(Long.parseLong(r.need("user")), r.id(0), r.need("text")));
        s.open("POST", "/admin/news", r -> Db.pub(s.publishNews(Long.parseLong(r.need("companyitem")),
                Integer.parseInt(r.f("type") == null ? "1" : r.f("type")), r.need("title"), r.need("text"))));
        s.open("POST", "/admin/intercom/{id}/call", r -> s.callIntercom(r.id(0)));
        s.open("GET", "/admin/sms", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", s.db.smsCodes.get(Db.digits(r.q("phone"))));
            return o;
        });
        s.open("GET", "/media/.+", r -> {
            byte[] data = s.db.media.get(r.path);
            if (data == null) throw new StubServer.HttpError(404, "Нет файла.");
            return new StubServer.Raw(200, "application/octet-stream", data);
        });
    }
}
