/*
 * Drives the app's start and sign-in through AppRunner. Each test gets a fresh runner in setUp and
 * stops it in tearDown. launch and click return an activity, so the tests compare its class with
 * the expected screen.
 */
package com.selmenia.sosedionline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.login.LoginActivity;
import com.selmenia.sosedionline.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from SplashActivity, and signing in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void withoutTokenTheStartEndsOnLogin() {
        // A fresh runner has no saved token, so the start must end on LoginActivity.
        assertEquals(LoginActivity.class, app.launch().getClass());
    }

    @Test
    public void signingInOpensMainWithTheCompanyName() {
        app.launch();
        // The field takes the number without its leading 7, while repository-level logins
        // elsewhere use 79990000001.
        app.type(R.id.phoneNumberEditText, "9990000001");
        app.type(R.id.password, "secret1");
        assertEquals(MainActivity.class, app.click(R.id.sign_in).getClass());
        String company = ((TextView) app.current().findViewById(R.id.text_view_company_name)).getText().toString();
        // Compared in lower case, so the test holds however the title is cased; the company text
        // is the failure message.
        assertTrue(company, company.toLowerCase().contains("садовая"));
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() {
        app.launch();
        app.type(R.id.phoneNumberEditText, "9990000001");
        app.type(R.id.password, "wrong");
        assertEquals(LoginActivity.class, app.click(R.id.sign_in).getClass());
        // Login stays open, and root() must differ from the activity's own decor view, i.e.
        // another window is shown, with at least one text in it.
        assertTrue(app.texts().toString(), app.texts().size() > 0 && app.root() != app.current().getWindow().getDecorView());
    }
}
