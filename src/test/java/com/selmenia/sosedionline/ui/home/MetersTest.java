/*
 * Drives the meters tab through AppRunner against a StubServer that each test starts fresh and
 * stops afterwards, so every test begins from the same seed rows. The tests check what the user
 * sees, using the texts of the top window (a shown dialog first, else the activity), and for the
 * icon they check the drawable's resource. sendReading is the shared path: sign in, launch from
 * SplashActivity, open the tab, type into the first reading field and send. One test changes a
 * tenant's right with a direct authenticated PATCH before the app starts; another stops the server
 * after launch so that only the meters load fails.
 */
package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.ActivityIndicatorDialog;

import java.util.Arrays;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The meters tab (Счётчики): sending a reading, its history, and who may send. */
@RunWith(RobolectricTestRunner.class)
public class MetersTest {
    /**
     * Built in setUp, so each test gets a new server on a free port and the URL property points at
     * it.
     */
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    /**
     * stop destroys the activities still alive, disconnects the profile socket and stops the
     * server, so no socket keeps reconnecting to it in a later test.
     */
    @After
    public void tearDown() throws Exception { app.stop(); }

    private void sendReading(String phone, String password, String value) {
        // The session is saved before launch, so the launched app starts signed in.
        app.signIn(phone, password);
        app.launch();
        app.click(R.id.meters_image_view);
        // type writes into the shown dialog's field with this id if one exists, else into the
        // activity's field.
        app.type(R.id.cd1_edit_text, value);
        app.click(R.id.send_button);
    }

    @Test
    public void aSentReadingIsStoredAndInTheHistory() {
        // 125 is above the meter's last reading of 121.000, so the server accepts it.
        sendReading("79990000001", "secret1", "125");
        assertTrue(app.texts().toString(), app.texts().contains("Показания успешно переданы"));
        app.click(R.id.tv_ok);
        app.clickText("История показаний");
        // The history shows readings with three decimals, so the typed 125 appears as "125.000".
        assertTrue(app.texts().toString(), app.texts().contains("125.000"));
    }

    @Test
    public void aReadingBelowTheLastOneIsRefusedWithTheServersReason() {
        // 100 is below the last reading, 121.000, and the shown message carries that value.
        sendReading("79990000001", "secret1", "100");
        assertTrue(app.texts().toString(), app.texts().contains("Показание меньше предыдущего (121.000)."));
    }

    @Test
    @Config(qualifiers = "h1200dp") // the second meter in view
    public void aMeterShowsTheUnitsAndIconOfItsTypeAndItsLastReading() {
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.meters_image_view);
        RecyclerView list = app.root().findViewById(R.id.counting_devices_recycler_view);
        // The view holder for position 1 exists only while its row is laid out, which is why the
        // test uses the taller h1200dp screen; otherwise this returns null.
        View hotWater = list.findViewHolderForAdapterPosition(1).itemView;
        // the reading 77.000 of last month is the hint: 77 whole, 000 thousandths
        assertTrue(AppRunner.texts(hotWater).toString(), AppRunner.texts(hotWater).containsAll(
                Arrays.asList("Горячая вода", "№ ГВ-100300, м³", "0077.", "000")));
        ImageView icon = hotWater.findViewById(R.id.icon_image_view);
        assertEquals(R.drawable.ic_hot_water, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTenantWithoutTheRightGetsTheUnavailableScreenAndItsHelp() throws Exception {
        // the owner takes the right to send readings from Пётр
        new OkHttpClient().newCall(new Request.Builder().url(app.server.baseUrl() + "/api_v3/tenant/102/")
                .patch(RequestBody.create(MediaType.parse("application/json"), "{\"can_meter\": false}"))
                .header("Authorization", Credentials.basic("79990000001", "secret1")).build()).execute().close();
        // User 3 signs in only after the PATCH, so the app loads the meters with the right already
        // gone.
        sendReading("79990000003", "secret3", "5");
        assertTrue(app.texts().toString(), app.texts().contains("Передавать показания счётчиков могут только жильцы с подтверждённым статусом."));
        app.click(R.id.read_more_label);
        assertTrue(app.texts().toString(), app.texts().contains("Собственник квартиры даёт права в своём профиле."));
    }

    @Test
    public void metersThatCantBeLoadedShowTheErrorAndNoLongerTheProgress() throws Exception {
        app.signIn("79990000001", "secret1");
        app.launch();
        // The main screen has loaded by now, so the meters request is the first one to find the
        // server gone.
        app.server.stop();
        app.click(R.id.meters_image_view);
        assertTrue(app.texts().toString(), app.texts().contains("Произошла ошибка"));
        // The shown-dialog list can still hold dialogs that were dismissed, so the check is that
        // no progress dialog is still showing, not that none was ever shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ActivityIndicatorDialog && dialog.isShowing());
        }
    }
}
