/*
 * Drives MessagingService as the system would: it builds the service with Robolectric, hands it
 * data messages, and reads the posted notifications from the shadow NotificationManager and the
 * events from the default EventBus. Each test starts signed in. The push helper feeds one message
 * and returns every notification shown so far, so the counts add up within a test. Covered are the
 * notification's channel, title and open intent, the delayed DistributionMessageEvent, the chat
 * and call pushes that post nothing, and the upload of a new push token.
 */
package com.selmenia.sosedionline.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.DistributionMessageEvent;
import com.selmenia.sosedionline.fcm.MessagingService;
import com.selmenia.sosedionline.ui.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages handed by the system to the app's messaging service, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppRunner app;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** The system's part: starts the service and hands it a data message; returns the notifications shown. */
    private List<Notification> push(String type, String data) {
        // The payload goes in as two string extras, type and data, which the open intent is later
        // checked to carry.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", data);
        // Advancing the clock 1 ms before each push gives each notification a distinct id, so a
        // later push adds a notification instead of replacing the earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // a notification's id is its time in ms
        // Each push builds and creates a new service instance before calling onMessageReceived.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        // getAllNotifications returns everything posted so far in the test, so callers compare
        // running totals.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Records each DistributionMessageEvent posted on the bus, so the test can count them at
     * chosen points in time.
     */
    public static class Listener {
        final List<Object> heard = new ArrayList<>();
        @Subscribe public void on(DistributionMessageEvent event) { heard.add(event); }
    }

    @Test
    public void aPushShowsANotificationThatOpensTheAppWithItsPayload() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // get(0) is this push's notification, since nothing was posted earlier in this test.
        Notification shown = push("Distribution", "{\"id\":7}").get(0);
        assertEquals("push_channel", shown.getChannelId());
        assertEquals(context.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the Intent the PendingIntent wraps, so the target activity and the
        // extras can be checked.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"id\":7}", open.getStringExtra("data"));
        assertEquals("Distribution", open.getStringExtra("type"));

        // a distribution also tells the open screens, half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // At 400 ms nothing has arrived; 200 ms more passes the half-second mark and exactly one
        // event arrives.
        assertEquals(0, listener.heard.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, listener.heard.size());
        // The default bus lives for the whole process, so the listener must be removed or it would
        // stay registered for later tests.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void chatPushesForTheOpenChatAndCallsWithoutTheAppsProcessAreDropped() {
        app.launch();
        app.click(R.id.messages_image_view);
        app.clickText("Мария Соколова");
        // With chat 200 open, a message for it posts nothing, while one for chat 201 posts a
        // notification.
        assertEquals(0, push("ChatMessage", "{\"chatId\":200}").size());
        assertEquals(1, push("ChatMessage", "{\"chatId\":201}").size());

        // A call adds to the running total, making 2; once the shadow ActivityManager lists no
        // running processes, a second call is dropped and the total stays at 2.
        assertEquals(2, push("IntercomCall", "{\"id\":1}").size());
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        assertEquals(2, push("IntercomCall", "{\"id\":1}").size());
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        // The upload is not awaited here, so the check polls user 1's server row until its
        // _push_tokens list contains the new token.
        Robolectric.buildService(MessagingService.class).create().get().onNewToken("device-token-2");
        app.waitFor("token stored", () -> app.server.row("users", 1).get("_push_tokens").toString().contains("device-token-2"));
    }
}
