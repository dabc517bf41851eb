/*
 * Covers the main activity after sign-in. The cases are each tab's fragment and a text from its
 * screen, switching address from the top bar, opening a chat from a tapped ChatMessage push, back
 * from the new ticket form, and the rating prompt. setUp only signs in, so each test launches
 * itself, and the rating tests first add usage time to prefs. The last test drives the scheduler
 * and UsageTimer directly on the same PreferencesStore, without any UI, to check when the prompt
 * is due.
 */
package com.selmenia.sosedionline.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.gdk.ui.screens.MarketplaceAppFragment;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.chat_and_contacts.ChatAndContactsFragment;
import com.selmenia.sosedionline.ui.home.HomeFragment;
import com.selmenia.sosedionline.ui.home.meters.MetersFragment;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragment;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;
import com.selmenia.sosedionline.ui.news.NewsFragment;
import com.selmenia.sosedionline.ui.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its tabs, the company picker, push routing and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AppRunner app;
    /**
     * Built on the test application's context; the rating tests rely on the app seeing the usage
     * time added through it before launch.
     */
    private final PreferencesStore prefs = new PreferencesStore(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void eachTabOpensItsScreen() {
        assertEquals(MainActivity.class, app.launch().getClass());
        // Each row holds a tab button, the fragment it must put in fragment_container, and a text
        // that screen shows; the menu tab leads back to HomeFragment.
        Object[][] tabs = {{R.id.messages_image_view, ChatAndContactsFragment.class, "Чат дома"},
                {R.id.services_image_view, MarketplaceAppFragment.class, "Домашний хлеб"},
                {R.id.news_image_view, NewsFragment.class, "Собрание собственников"},
                {R.id.meters_image_view, MetersFragment.class, "Холодная вода"},
                {R.id.menu_image_view, HomeFragment.class, "Настройки"}};
        for (Object[] tab : tabs) {
            app.click((Integer) tab[0]);
            assertEquals(tab[1], app.fragment(R.id.fragment_container).getClass());
            assertTrue(tab[2] + " in " + app.texts(), app.texts().contains(tab[2]));
        }
    }

    @Test
    public void pickingAnotherAddressShowsItAndReloadsTheScreen() {
        app.launch();
        app.click(R.id.meters_image_view);
        app.click(R.id.top_app_bar);
        app.clickText("УЛ. САДОВАЯ, Д. 7, КВ 3");
        List<String> texts = app.texts();
        // Picking the other address shows it in the top bar in lower case and reloads the meters
        // tab, which finds no meters there.
        assertTrue(texts.toString(), texts.contains("ул. садовая, д. 7, кв. 3") && texts.contains("Счётчики не найдены"));
        assertFalse(texts.contains("Холодная вода"));
    }

    @Test
    public void aTappedChatNotificationOpensTheChat() {
        // The extras match a chat push: type ChatMessage and JSON data for chat 200 and message
        // 300, started through SplashActivity as a tap on it would be.
        app.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", "ChatMessage")
                .putExtra("data", "{\"chatId\":200,\"is_group\":false,\"message\":{\"id\":300,\"author_id\":2,"
                        + "\"author_first_name\":\"Мария\",\"author_last_name\":\"Соколова\",\"text\":\"Здравствуйте!\"}}"));
        // the app opens the tab, then hands the message to it once its screens are in place
        app.waitFor("the chat", () -> app.fragment(R.id.fragment_container) instanceof ChatFragment);
        // The expected text is longer than the push's, so it comes from the loaded chat and not
        // from the extras.
        assertTrue(app.texts().toString(), app.texts().contains("Здравствуйте! Это ваш велосипед у лифта?"));
    }

    @Test
    public void backOnTheNewTicketScreenClosesIt() {
        app.launch();
        app.click(R.id.messages_image_view);
        app.clickText("Сантехник");
        app.click(R.id.ticketImageView);
        app.click(R.id.add_ticket_view_with_icon);
        app.click(R.id.choose_category_text_view);
        app.clickText("Услуги");
        app.click(R.id.choose_service_text_view);
        app.clickText("Сантехник");
        app.click(R.id.paid_services_layout);
        app.current().onBackPressed(); // leaves the paid services list for the form
        app.settle();
        assertEquals(AddTicketFragment.class, app.fragment(R.id.fragment_container).getClass());
        assertTrue(app.texts().contains("Новая заявка"));
        // A second back press on the form goes to TicketsFragment and no further.
        app.current().onBackPressed();
        app.settle();
        assertEquals(TicketsFragment.class, app.fragment(R.id.fragment_container).getClass());
    }

    @Test
    public void afterTenMinutesOfUseFiveStarsOpenTheStoreAndSendTheRating() {
        // 600 000 ms is ten minutes of use, enough for the prompt to show at launch.
        prefs.addSessionsDuration(600_000);
        app.launch();
        ((RatingBar) app.root().findViewById(R.id.rating_bar)).setRating(5);
        app.click(R.id.rate_button);
        // Five stars open the store page, caught as the first handed-over intent, and the server
        // gets a ratings row with rating 5 and type 1.
        assertTrue(app.handedOver.get(0).getData().toString(), app.handedOver.get(0).getData().toString().contains("details?id="));
        JsonObject rating = app.server.rows("ratings").get(0);
        assertEquals(5, rating.get("rating").getAsInt());
        assertEquals(1, rating.get("type").getAsInt());
    }

    @Test
    public void fewerStarsAskWhatToImproveAndSendItWithTheRating() {
        prefs.addSessionsDuration(600_000);
        app.launch();
        ((RatingBar) app.root().findViewById(R.id.rating_bar)).setRating(3);
        // Three stars open a comment form instead: no intent is handed over, and the comment is
        // sent along with the rating.
        app.click(R.id.rate_button);
        app.type(R.id.commentEditText, "Больше новостей");
        app.click(R.id.sendTextView);
        assertTrue(app.handedOver.isEmpty());
        JsonObject rating = app.server.rows("ratings").get(0);
        assertEquals(3, rating.get("rating").getAsInt());
        assertEquals("Больше новостей", rating.get("comment").getAsString());
    }

    /** First prompt after 10 minutes of use in all; after "later", 30 minutes of use later. */
    @Test
    public void theRatingPromptFollowsTheUsageTime() {
        AppReviewScheduler scheduler = new AppReviewScheduler(prefs, new UsageTimer(prefs));
        // 599 000 ms is one second short of ten minutes; the next 1 000 ms reaches 600 000 and
        // makes the prompt due.
        prefs.addSessionsDuration(599_000);
        assertFalse(due(scheduler));
        prefs.addSessionsDuration(1_000);
        assertTrue(due(scheduler));
        scheduler.resetSchedule(); // the prompt is shown
        assertFalse(due(scheduler));
        scheduler.postponeReview();
        // After a postpone, 30 more minutes are needed: 1 799 000 ms stays short, and 1 000 more
        // reaches 1 800 000.
        prefs.addSessionsDuration(1_799_000);
        assertFalse(due(scheduler));
        prefs.addSessionsDuration(1_000);
        assertTrue(due(scheduler));
        // Once the rating is recorded as done, the prompt is no longer due.
        scheduler.recordReviewDone();
        assertFalse(due(scheduler));
    }

    private static boolean due(AppReviewScheduler scheduler) {
        // Waits up to 300 ms for one value from the scheduler's stream; an empty value list means
        // nothing was emitted in that time, which counts as not due.
        return !scheduler.observeReviewDue().take(1).test().awaitDone(300, TimeUnit.MILLISECONDS).values().isEmpty();
    }
}
