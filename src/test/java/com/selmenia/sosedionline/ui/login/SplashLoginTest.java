/*
 * Checks what happens at start and on the login screen. A saved session loads the user and company
 * and lands on MainActivity with the socket online, while a saved session the server rejects leads
 * to LoginActivity. The login screen also opens the privacy page and refuses a non-resident
 * account and empty or short fields, leaving no token saved. Each test creates its own AppRunner,
 * and signIn stores a session before launch, which the prefs helper reads back.
 */
package com.selmenia.sosedionline.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start with a saved session, and the sign-in rules of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /**
     * Reaches the same PreferencesStore the app uses, through the application's component and
     * repository, so a token written here is what the app reads at launch.
     */
    private static PreferencesStore prefs() {
        return BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent()
                .getRepository().getLocalStorage();
    }

    /**
     * Resolves a string resource, so the checks follow the app's own texts.
     */
    private static String text(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    @Test
    public void aSavedSessionLoadsUserAndAddressesConnectsAndOpensMain() {
        app.signIn("79990000001", "secret1");
        CompanyHolder.get.setSubscriptions(null);
        assertEquals(MainActivity.class, app.launch().getClass());
        // After launch the selected company is 100, and the server reports isOnline(1) once the
        // socket is connected.
        assertEquals(100, CompanyHolder.get.getSelectedCompany().id);
        assertTrue("socket connected", app.server.isOnline(1));
    }

    @Test
    public void aSavedSessionTheServerRefusesLeadsToLogin() {
        app.signIn("79990000001", "secret1");
        // The saved token is replaced by one with a different password; the server refuses it on
        // start, so launch ends on LoginActivity.
        prefs().setToken(okhttp3.Credentials.basic("79990000001", "changed"));
        assertEquals(LoginActivity.class, app.launch().getClass());
    }

    @Test
    public void thePrivacyPageOpensFromLoginAndGoesBack() {
        app.launch();
        assertEquals(com.selmenia.sosedionline.ui.PrivacyPolicyActivity.class, app.click(R.id.privacy_policy).getClass());
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.base_privacy_policy_text)));
        assertEquals(LoginActivity.class, app.click(R.id.back).getClass());
    }

    @Test
    public void onlyResidentsMaySignIn() {
        app.launch();
        app.type(R.id.phoneNumberEditText, "9990000000");
        app.type(R.id.password, "dispatcher");
        // This account is not a resident, so sign-in stays on LoginActivity, shows user_type_error
        // and leaves the token null or empty.
        assertEquals(LoginActivity.class, app.click(R.id.sign_in).getClass());
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.user_type_error)));
        assertTrue("token cleared", prefs().getToken() == null || prefs().getToken().isEmpty());
    }

    @Test
    public void emptyOrShortFieldsAreRejectedBeforeTheServer() {
        app.launch();
        app.type(R.id.password, "secret1");
        app.click(R.id.sign_in);
        // An empty phone gives error_unknown. ok closes that dialog before the second try, where a
        // three-letter password gets the same error; neither try saves a token.
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.error_unknown)));
        app.click(R.id.ok);
        app.type(R.id.phoneNumberEditText, "9990000001");
        app.type(R.id.password, "abc");
        app.click(R.id.sign_in);
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.error_unknown)));
        assertTrue(prefs().getToken() == null || prefs().getToken().isEmpty());
    }
}
