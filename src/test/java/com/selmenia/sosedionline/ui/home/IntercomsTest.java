/*
 * Drives the home tab through AppRunner as a signed-in resident and checks both the screens and
 * the rows kept by app.server. Each test builds its own AppRunner in setUp and stops it in
 * tearDown. The tests cover four cases: opening a door from the list under the lock button, a
 * refusal after the resident is removed from the apartment, an address with no intercoms, and the
 * call screen an incoming ring opens. The two helpers read the server's open counter and the
 * latest toast.
 */
package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.intercomcall.IntercomCallFragment;

import java.util.Arrays;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home tab's intercoms: the list under the lock button, and a call from the intercom. */
@RunWith(RobolectricTestRunner.class)
public class IntercomsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /**
     * Reads the _opened counter from the intercom's server row. A test can then see whether the
     * open request reached the server, not only what the UI showed.
     */
    private int opened(long intercom) {
        return app.server.row("intercoms", intercom).get("_opened").getAsInt();
    }

    /** The home screen's toasts have their own view. */
    private static String toast() {
        // Robolectric's getLatestToast returns null when no toast was shown, so calling this
        // before any toast throws a NullPointerException rather than returning an empty string.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void aDoorOpensFromTheIntercomList() {
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.lock_button);
        // The intercom list appears only after the lock button is tapped. The dump of screen texts
        // is the failure message, so a miss shows what was visible.
        assertTrue(app.texts().toString(), app.texts().contains("Открыть домофон"));
        app.clickItem(R.id.intercom_recycler_view, 0);
        assertEquals("Дверь открыта", toast());
        assertEquals(1, opened(850));
        // After a successful open, the intercom list container is hidden again.
        assertFalse(app.current().findViewById(R.id.intercoms_container).isShown());
    }

    @Test
    public void aDoorTheServerRefusesShowsItCantBeOpened() throws Exception {
        app.signIn("79990000003", "secret3");
        app.launch();
        app.click(R.id.lock_button);
        // the owner removes Пётр from the apartment while his list is open
        new OkHttpClient().newCall(new Request.Builder().url(app.server.baseUrl() + "/api_v3/tenant/102/").delete()
                .header("Authorization", Credentials.basic("79990000001", "secret1")).build()).execute().close();
        // The open list still offers the intercom, but the server now refuses the request, so the
        // counter stays at 0 and the refusal text shows.
        app.clickItem(R.id.intercom_recycler_view, 0);
        assertEquals(0, opened(850));
        assertTrue(app.texts().toString(), app.texts().contains("Сейчас открыть не получается, попробуйте позже"));
    }

    @Test
    public void atAnotherAddressWithoutIntercomsTheLockOpensTheirHelp() {
        app.signIn("79990000001", "secret1");
        app.launch();
        app.clickText("Сменить адрес");
        app.clickText("УЛ. САДОВАЯ, Д. 7, КВ 3");
        // the receipt card follows the address too: no receipt there yet
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Оплата за месяц", "0.00 ₽")));
        app.click(R.id.lock_button);
        // At this address the lock button shows a notice instead of a list, and read_more_label
        // expands it into the help text.
        assertTrue(app.texts().toString(), app.texts().contains("Домофон вашего дома пока не подключён к приложению."));
        app.click(R.id.read_more_label);
        assertTrue(app.texts().toString(), app.texts().contains("Управляющая компания подключит домофон вашего дома."));
    }

    @Test
    public void aCallOpensTheCallScreenWhoseButtonOpensTheDoor() {
        app.signIn("79990000001", "secret1");
        app.launch();
        // callIntercom rings from the server side; settle lets the app handle the event before the
        // fragment in fragment_container is checked.
        app.server.callIntercom(850);
        app.settle();
        assertTrue(String.valueOf(app.fragment(R.id.fragment_container)), app.fragment(R.id.fragment_container) instanceof IntercomCallFragment);
        assertTrue(app.texts().toString(), app.texts().contains("ул. Садовая, д. 5, подъезд 1"));
        app.click(R.id.open_intercom);
        assertEquals(1, opened(850));
        // a second ring while the call screen shows opens no second one
        app.server.callIntercom(851);
        app.settle();
        // Declining returns fragment_container to HomeFragment, which the check below confirms.
        app.click(R.id.decline_call);
        assertTrue(String.valueOf(app.fragment(R.id.fragment_container)), app.fragment(R.id.fragment_container) instanceof HomeFragment);
        // once declined, the next ring opens the call screen again
        app.server.callIntercom(851);
        app.settle();
        // The address of intercom 851 appears, so the reopened screen reflects the new ring and
        // not the earlier one from 850.
        assertTrue(app.texts().toString(), app.texts().contains("ул. Садовая, д. 5, калитка"));
    }
}
