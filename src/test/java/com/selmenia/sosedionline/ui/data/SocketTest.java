/*
 * Exercises the app's live socket against the test server after signing in and launching. Changes
 * made on the server through its helper, through plain HTTP calls made as some user by elsewhere,
 * or through a second WebSocket opened as user 2 must reach the open screens. The updates land
 * asynchronously, so the checks poll with waitFor instead of asserting at once. The last test
 * closes the app's sockets from the server side and checks that reconnection depends on the close
 * reason.
 */
package com.selmenia.sosedionline.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live connection from the app's start: frames the server sends reach the screens, the app's own frames reach the server. */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /**
     * Returns the badge text, or an empty string when the badge is not shown, so a hidden badge
     * never reads as a leftover number.
     */
    private String messagesBadge() {
        TextView badge = app.current().findViewById(R.id.messages_notif_image_view);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /** A request from another device (the neighbour's phone, a second phone of the user, a browser). */
    private void elsewhere(String method, String path, String phone, String password) throws IOException {
        // A separate OkHttpClient with Basic credentials makes the change outside the app's own
        // client; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(app.server.baseUrl() + path).method(method, null)
                .header("Authorization", Credentials.basic(phone, password)).build()).execute().close();
    }

    @Test
    public void aNeighboursMessageStaysUnreadUntilItsChatIsOpened() {
        assertEquals("1", messagesBadge()); // the house chat's count from the server
        // Posted by user 2 into chat 200; the new post's id is kept to check its read receipt.
        long post = app.server.postChatMessage(2, 200, "Велосипед снова у лифта").get("id").getAsLong();
        app.waitFor("badge 2", () -> "2".equals(messagesBadge()));

        app.click(R.id.messages_image_view);
        app.clickText("Мария Соколова");
        assertTrue(app.texts().contains("Велосипед снова у лифта"));
        // Opening the chat must mark the post viewed on the server, and after going back the badge
        // drops to the house chat's 1.
        app.waitFor("read receipt", () -> app.server.row("posts", post).get("is_view").getAsBoolean());
        app.current().onBackPressed();
        app.settle();
        assertEquals("1", messagesBadge());
    }

    @Test
    public void theChatListFollowsTicketsAndChatsClosedElsewhere() throws Exception {
        app.click(R.id.messages_image_view);
        app.clickText("Сантехник");
        // Opening the ticket chat marks its message 551 viewed; going back returns to the list
        // before the server-side changes.
        app.waitFor("ticket read receipt", () -> app.server.row("ticket_messages", 551).get("is_view").getAsBoolean());
        app.current().onBackPressed();
        app.settle();

        // Answering ticket 500 with state 4 makes the server send the update and finish frames,
        // and the finished ticket must leave the list.
        app.server.answerTicket(500, null, 4); // TicketUpdate, TicketFinish
        app.waitFor("finished ticket off the list", () -> !app.texts().contains("Сантехник"));
        // Deleting chat 201 as the same user from another client must remove it, while chat 200
        // stays on the list.
        elsewhere("DELETE", "/api_v3/chat/201/", "79990000001", "secret1"); // ChatDelete
        app.waitFor("deleted chat off the list", () -> !app.texts().contains("Чат дома"));
        assertTrue(app.texts().contains("Мария Соколова"));
    }

    @Test
    public void theOpenChatShowsTheNeighbourOnlineAndHerDeletedMessageGone() throws Exception {
        app.click(R.id.messages_image_view);
        app.clickText("Мария Соколова");
        // User 2 starts offline; opening a socket with her stored token must make the open chat
        // show her online.
        assertTrue(app.texts().contains("Не в сети"));

        String token = app.server.row("users", 2).get("token").getAsString();
        WebSocket maria = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(app.server.baseUrl().replace("http", "ws") + "/ws/?token=" + token).build(), new WebSocketListener() { });
        app.waitFor("online", () -> app.texts().contains("В сети"));
        long post = app.server.postChatMessage(2, 200, "Велосипед снова у лифта").get("id").getAsLong();
        app.waitFor("message shown", () -> app.texts().contains("Велосипед снова у лифта"));
        // Deleting the post with user 2's credentials must remove it from the open chat without
        // any action in the app.
        elsewhere("DELETE", "/api_v3/chat/post/" + post + "/", "79990000002", "secret2"); // ChatMessageDelete
        app.waitFor("message gone", () -> !app.texts().contains("Велосипед снова у лифта"));
        // Code 1000 is a normal close, after which the status must return to offline.
        maria.close(1000, null);
        app.waitFor("offline", () -> app.texts().contains("Не в сети"));
    }

    @Test
    public void aNewReceiptShowsOnHome() {
        // A receipt created on the server for user 100 must show on home with its month and its
        // total, formatted to two decimals with the ruble sign.
        JsonObject receipt = app.server.createReceipt(100); // ReceiptCreate (ReceiptPaid: ui/home/ReceiptsTest)
        app.waitFor("new receipt", () -> app.texts().contains("Оплата за " + receipt.get("month").getAsString()));
        assertTrue(app.texts().toString(), app.texts().contains(String.format(Locale.getDefault(), "%.2f ₽", receipt.get("total").getAsDouble())));
    }

    @Test
    public void theSocketReconnectsAfterACloseUnlessUnauthorized() throws Exception {
        // isOnline(1) tells whether user 1 has an open socket; waiting first makes sure the app is
        // connected before the server closes it.
        app.waitFor("online", () -> app.server.isOnline(1));
        // After a close with reason Going away the app must connect again by itself.
        app.server.closeSockets(1, "Going away");
        app.waitFor("closed", () -> !app.server.isOnline(1));
        app.waitFor("reconnected", () -> app.server.isOnline(1));

        // After a close with reason Unauthorized, no new connection appears within six seconds.
        app.server.closeSockets(1, "Unauthorized");
        app.waitFor("closed", () -> !app.server.isOnline(1));
        Thread.sleep(6000);
        assertFalse(app.server.isOnline(1));
    }
}
