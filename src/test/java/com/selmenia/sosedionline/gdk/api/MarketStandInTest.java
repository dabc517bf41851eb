package com.selmenia.sosedionline.gdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.gdk.api.model.MarketOrder;
import com.selmenia.sosedionline.gdk.api.model.MarketOrderCreate;
import com.selmenia.sosedionline.gdk.observable.Observable;
import com.selmenia.sosedionline.stubserver.StubServer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The marketplace client (ApiClient) of the running app against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketStandInTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    @Test
    public void anOrderAddedIsInTheCartAndAFavouriteIsListed() {
        ((BoilerplateApplication) RuntimeEnvironment.getApplication()).getComponent().getRepository()
                .login("79990000001", "secret1").timeout(10, TimeUnit.SECONDS).blockingGet();
        ApiClient api = ApiClient.Companion.getInstance();

        ArrayList<MarketOrderCreate> order = new ArrayList<>();
        order.add(new MarketOrderCreate(30, 2, false));
        get(api.saveItems(order));
        MarketOrder cart = get(api.getNewsCount(null)).getResults().get(0);
        assertEquals(1, cart.getState());
        assertEquals(30, cart.findFirstUnfinishedItem().getAdvert().getId());

        get(api.getFavorites(31));
        assertTrue(get(api.getNewsList(null)).getResults()[0].isFavorite());
    }

    /** Runs the main looper (the client delivers there) until the call ends; fails on its error. */
    @SuppressWarnings("unchecked")
    private static <T> T get(Observable<T, Throwable> call) {
        Object[] result = new Object[1];
        call.subscribe(value -> { result[0] = value; return Unit.INSTANCE; },
                error -> { result[0] = error; return Unit.INSTANCE; }, () -> Unit.INSTANCE);
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        return (T) result[0];
    }
}
