/*
 * Drives the forgotten-password flow through an AppRunner. Each test launches the app, opens the
 * restore screen from the login screen, types a phone number and presses next. It then checks
 * which activity is current, plus what the fake server recorded or which text is shown.
 */
package com.selmenia.sosedionline.ui.restorePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Forgot password" on the login screen: phone → POST password-remind/ → message → back. */
@RunWith(RobolectricTestRunner.class)
public class RestorePasswordTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void aNewPasswordIsSentAndTheScreenGoesBack() {
        app.launch();
        // click returns the activity that is current after the tap, so comparing its class shows
        // which screen the tap led to.
        assertEquals(RestorePasswordActivity.class, app.click(R.id.id_restore_password).getClass());
        app.type(R.id.phoneNumberEditText, "9990000002");
        assertEquals(LoginActivity.class, app.click(R.id.next).getClass());
        // The ten typed digits are expected to reach the server with a leading 7, so the new
        // password is looked up under 79990000002.
        assertNotNull("new password sent", app.server.smsCode("79990000002"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(app.current().getString(R.string.password_reset_sent), toast.getText().toString());
    }

    @Test
    public void anUnknownPhoneShowsTheServersAnswerAndStays() {
        app.launch();
        app.click(R.id.id_restore_password);
        app.type(R.id.phoneNumberEditText, "9991112233");
        // A refused phone leaves the restore screen current, and the server's own message must
        // appear among the screen's texts.
        assertEquals(RestorePasswordActivity.class, app.click(R.id.next).getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Пользователь с таким телефоном не найден."));
    }
}
