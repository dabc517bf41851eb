/*
 * Exercises the settings screen of a signed-in user. setUp signs in the seeded user, takes the
 * app's PreferencesStore from its component and opens settings by its menu text, so every test
 * starts on that screen. Tests act through AppRunner taps and typing. They then check the fake
 * server's rows and the local preferences: switch flags, meter reminder rows, the credentials
 * stored after a password change, and the session cleared after logout.
 */
package com.selmenia.sosedionline.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.ui.login.LoginActivity;

import okhttp3.Credentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the menu tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppRunner app;
    private PreferencesStore prefs;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        // Kept so tests can read the saved token and user straight from local storage after the
        // screen has acted.
        prefs = BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent().getRepository().getLocalStorage();
        app.launch();
        app.clickText("Настройки");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /**
     * Delivers only an ACTION_DOWN at the view's corner, which the switch test expects to be
     * enough to flip and save a switch. settle then lets the resulting work run before results are
     * read.
     */
    private void touch(int id) {
        app.root().findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle();
    }

    @Test
    public void eachSwitchSavesItsOwnFlag() {
        int[] switches = {R.id.push_switch, R.id.push_switch_ip_notifications, R.id.push_switch_ip_calls};
        String[] flags = {"show_chat_notify", "show_intercom_notify", "show_intercom_call"};
        for (int i = 0; i < switches.length; i++) {
            touch(switches[i]);
            JsonObject settings = app.server.row("users", 1).getAsJsonObject("settings");
            // Flags not yet touched must still be true, and the touched ones false. For example,
            // after the second switch (i=1), show_chat_notify and show_intercom_notify are false
            // and show_intercom_call is true.
            for (int k = 0; k < flags.length; k++) assertEquals(flags[k], k > i, settings.get(flags[k]).getAsBoolean());
            // The touched switch must also show as unchecked, matching the false value saved on
            // the server.
            assertFalse(((Switch) app.root().findViewById(switches[i])).isChecked());
        }
    }

    @Test
    public void meterRemindersAreAddedEditedAndDeleted() {
        app.click(R.id.add_meter_interval_btn);
        app.type(R.id.time_hour, "18");
        app.type(R.id.time_minute, "30");
        app.click(R.id.accept_btn);
        // The seeded 09:00 reminder is listed before the new 18:30 one; the container's texts are
        // compared as one list string.
        assertEquals("[09:00, 18:30]", app.texts(R.id.meter_intervals_container).toString());
        // The first row's edit button belongs to the seeded reminder, whose server id is 690, as
        // the next assertion checks.
        app.click(R.id.edit_btn); // the first row
        app.type(R.id.time_hour, "10");
        app.click(R.id.accept_btn);
        // Only the hour was retyped, so the minutes stay 00; the server keeps seconds as well.
        assertEquals("10:00:00", app.server.row("meter_intervals", 690).get("start_time").getAsString());
        app.click(R.id.delete_btn);
        // row gives null once the reminder has been deleted on the server.
        assertEquals(null, app.server.row("meter_intervals", 690));
        assertEquals("[18:30]", app.texts(R.id.meter_intervals_container).toString());
    }

    @Test
    public void changingThePasswordRebuildsTheSavedCredentials() {
        changePassword("secret1", "secret9", "secret9");
        assertEquals("Пароль успешно изменен", ShadowToast.getTextOfLatestToast());
        assertEquals("secret9", app.server.row("users", 1).get("_password").getAsString());
        // The stored token must be rebuilt as Basic credentials from the phone and the new
        // password.
        assertEquals(Credentials.basic("79990000001", "secret9"), prefs.getToken());
        // The old-password field is emptied after a successful change.
        assertEquals("", ((EditText) app.root().findViewById(R.id.edt_old_password)).getText().toString());
    }

    @Test
    public void aWrongPasswordOrRepeatChangesNothing() {
        // A mismatched repeat is expected to be stopped before any request is made, so no error
        // text appears.
        changePassword("secret1", "secret9", "secret8"); // stopped on the screen: no answer of the server shown
        assertFalse(app.texts().toString(), app.texts().contains("Ошибка"));
        changePassword("secret2", "secret9", "secret9"); // refused by the server
        assertTrue(app.texts().toString(), app.texts().contains("Неверный текущий пароль."));
        assertEquals("secret1", app.server.row("users", 1).get("_password").getAsString());
        // Neither refused attempt may change the server's password or the stored token.
        assertEquals(Credentials.basic("79990000001", "secret1"), prefs.getToken());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensLogin() {
        assertTrue(app.server.isOnline(1));
        // Logout must clear the user's push tokens on the server, empty the stored token, reset
        // the stored user id to 0 and take the user offline.
        app.click(R.id.logout_btn);
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("[]", app.server.row("users", 1).get("_push_tokens").toString());
        assertEquals("", prefs.getToken());
        assertEquals(0, prefs.getUser().id);
        assertFalse(app.server.isOnline(1));
    }

    private void changePassword(String old, String password, String repeat) {
        app.type(R.id.edt_old_password, old);
        app.type(R.id.edt_new_password, password);
        app.type(R.id.edt_repeat_new_password, repeat);
        app.click(R.id.confirm_btn);
    }
}
