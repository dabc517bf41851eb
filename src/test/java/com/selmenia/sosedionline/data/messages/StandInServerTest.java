/*
 * Tests the data layer against a StubServer: AppRepository and MessagesProvider are built from
 * ApplicationModule's Gson and preferences factories. The server starts once on a free port, and
 * its base URL goes into the ServerUrl.PROPERTY system property before any setUp runs. So each API
 * that setUp builds is created while the property already holds that URL. Tests sign in through
 * the repository and block on each Single or Observable with a ten-second timeout through get and
 * first. Results that arrive later over the socket are polled with await.
 */
package com.selmenia.sosedionline.data.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.data.api.ApiService;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.News;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.prefs.PreferencesStoreFactory;
import com.selmenia.sosedionline.data.prefs.PreferencesStoreInjector;
import com.selmenia.sosedionline.di.module.ApplicationModule;
import com.selmenia.sosedionline.di.module.GsonModule;
import com.selmenia.sosedionline.stubserver.StubServer;
import com.selmenia.sosedionline.utils.ChatRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subscribers.TestSubscriber;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's data layer, wired as ApplicationModule wires it, against the server stand-in
 * (stubs/server) started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {
    /**
     * Shared by every test of the class: startServer creates it once before them and stopServer
     * stops it after them.
     */
    private static StubServer server;
    /**
     * Built anew in setUp before each test, together with the provider that wraps it.
     */
    private AppRepository repository;
    private MessagesProvider provider;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server bind any free port, and baseUrl() then reports the URL with the
        // port actually bound.
        server = new StubServer().start(0);
        // Set in the class-level setup so it is already in place when each setUp creates the API.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // System properties are JVM-wide, so the URL is removed before the server stops and no
        // later code finds the address of a stopped server.
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    @Before
    public void setUp() {
        ChatRepository.BoxStoreHolder.init(RuntimeEnvironment.getApplication()); // as BoilerplateApplication does at start
        ApplicationModule module = new ApplicationModule(null);
        Gson gson = GsonModule.create(module).get();
        // The preferences store takes the same module's Gson factory and uses the Robolectric
        // application as its context supplier.
        PreferencesStore preferences = PreferencesStoreFactory.create(PreferencesStoreInjector.create(GsonModule.create(module)),
                RuntimeEnvironment::getApplication).get();
        // The API and the repository share one preferences store instance, so the token that login
        // stores is in the store the API was built with.
        repository = new AppRepository(ApiService.ApiFactory.createApi(preferences, gson), preferences);
        provider = new MessagesProvider(repository, gson);
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        // get would throw if the Single failed, so a wrong password arrives as a value: a User
        // whose errorCode is 401, and the stored token stays empty.
        User wrong = get(repository.login("79990000001", "wrong"));
        assertEquals(Integer.valueOf(401), wrong.errorCode);
        assertEquals("", repository.getLocalStorage().getToken());

        User user = get(repository.login("79990000001", "secret1"));
        assertNull(user.errorCode);
        assertEquals("Иван", user.firstName);
        // After a successful login the kept token equals the HTTP Basic credential that
        // okhttp3.Credentials.basic builds from the phone and password.
        assertEquals(Credentials.basic("79990000001", "secret1"), repository.getLocalStorage().getToken());
    }

    @Test
    public void currentUserAndSubscriptions() throws Exception {
        get(repository.login("79990000001", "secret1"));
        User me = get(repository.getCurrentUser());
        assertEquals("Петров", me.lastName);
        assertFalse(me.token.isEmpty());

        // Loading subscriptions also sets the selected company in the CompanyHolder singleton (id
        // 100) and stores 10 as the company item.
        assertEquals("УК «Садовая»", get(repository.loadSubscriptions()).get(0).company.name);
        assertEquals(100, CompanyHolder.get.getSelectedCompany().id);
        assertEquals(10, repository.getLocalStorage().getCompanyItem());
    }

    @Test
    public void socketDeliversServerEventsAndEchoesOwnMessage() throws Exception {
        get(repository.login("79990000001", "secret1"));
        get(repository.loadSubscriptions());
        // disconnect runs in finally, so a failed await still closes the socket before the next
        // test.
        provider.connect();
        try {
            // Waits until the server counts user 1 online, so the rest runs over a socket that is
            // already open.
            await(() -> server.isOnline(1));
            // a neighbour's message and ReceiptPaid reaching the app: ui/data/SocketTest, through the app's start
            ShortMessage sent = first(provider.sendMessage(false, 200, "Уже убираю", null, null, null));
            // the echo (same sendId) replaces the local copy: one message with the server's id
            await(() -> latest(provider, 200).id == sent.id && count(provider.getChatMessages(200), "Уже убираю") == 1);

            // The server pushes an answer to ticket 500, and the provider is polled until that
            // ticket's first message has this text.
            server.answerTicket(500, "Мастер выехал", 3);
            // getTicketMessages gives null until messages for the ticket exist, so the null check
            // must come before get(0).
            await(() -> provider.getTicketMessages(500) != null && "Мастер выехал".equals(provider.getTicketMessages(500).get(0).message));
        } finally {
            provider.disconnect();
        }
    }

    @Test
    public void anUpdateRightAfterSubscribingIsNotMissed() {
        // as ContactsPresenter and ChatPresenter subscribe and at once start the load that updates
        TestSubscriber<Integer> changed = provider.observeChatsChanged().test();
        // The value is pushed right after subscribing. awaitCount waits for it, so delivery on
        // another thread still counts.
        provider.getChatsChangedSubject().onNext(0);
        assertTrue(changed.awaitCount(1).valueCount() == 1);
    }

    @Test
    public void featuresStoreWhatIsPostedAndReadItBack() throws Exception {
        get(repository.login("79990000001", "secret1"));
        get(repository.loadSubscriptions());

        Ticket ticket = get(repository.createTicket(2, "Не горит свет в подъезде", "", false, null));
        boolean listed = false;
        // listed ORs the comparison for each fetched ticket, so the new ticket may sit anywhere in
        // the list.
        for (Ticket t : get(repository.getTickets())) listed |= t.id == ticket.id;
        assertTrue(listed);

        // The vote's reply already carries the updated tally: one vote on the first answer.
        News poll = first(repository.createQuestionVote(4031));
        assertEquals(1, poll.answers.get(0).answerCount);
        first(repository.sendComment(400, "Спасибо за новость"));
        assertEquals("Спасибо за новость", first(repository.getComments(400)).get(0).text);

        first(repository.submitMeterValue(600, "600", "130"));
        // The value submitted as "130" is read back formatted with three decimals, "130.000".
        assertEquals("130.000", first(repository.getCountingDevices()).get(0).meterList.get(0).clientmeterhistorySet.get(0).value);

        // The expected ids and counts below are the server's seeded data.
        assertEquals(701, get(repository.getLastReceipt()).id);
        assertEquals(2, first(repository.getCameras(10)).size());
        assertEquals(2, first(repository.getIntercoms()).size());
        assertEquals(3, get(repository.getFaqCategories()).size());
        assertEquals(Integer.valueOf(960), first(repository.getReceptionThemes()).get(0).officeList.get(0).id);
        assertEquals(2, first(repository.getNotifications()).size());
    }

    /**
     * A failed Single throws from blockingGet, and timeout turns a hang into a TimeoutException
     * after 10 s instead of a stuck test.
     */
    private static <T> T get(Single<T> single) {
        return single.timeout(10, TimeUnit.SECONDS).blockingGet();
    }

    /**
     * Takes only the first emission, since the Observable may emit more or stay open;
     * blockingFirst disposes it after that value.
     */
    private static <T> T first(Observable<T> observable) {
        return observable.timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private static ShortMessage latest(MessagesProvider provider, long chatId) {
        ShortMessage m = provider.getLatestChatMessage(chatId);
        // Returns an empty ShortMessage when the chat has none yet, so await conditions can read
        // its id without a null check.
        return m != null ? m : new ShortMessage();
    }

    /**
     * Counts exact text matches, so a duplicate of a sent message, such as a local copy kept
     * beside the server's echo, makes the count 2.
     */
    private static int count(List<ShortMessage> messages, String text) {
        int n = 0;
        for (ShortMessage m : messages) if (text.equals(m.message)) n++;
        return n;
    }

    /**
     * Polls every 50 ms for up to 10 s. An exception from the condition propagates at once, and a
     * timeout throws an AssertionError that fails the test.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not within 10 s");
            Thread.sleep(50);
        }
    }
}
