/*
 * Checks that the PreferencesStore from the running application's component keeps a token and a
 * user, and that setting null clears both.
 */
package com.selmenia.sosedionline.data.prefs;

import static org.junit.Assert.assertEquals;

import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.data.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {

    @Test
    public void keepsAndClearsTokenAndUser() {
        // The cast requires Robolectric to run BoilerplateApplication, so the store under test is
        // the one that application's component provides.
        PreferencesStore store = ((BoilerplateApplication) RuntimeEnvironment.getApplication()).getComponent().getLocalDataSource();
        User user = new User();
        user.id = 42;
        user.token = "secret";

        store.setToken("Basic dXNlcjpwYXNz");
        store.setUser(user);
        assertEquals("Basic dXNlcjpwYXNz", store.getToken());
        assertEquals(42, store.getUser().id);
        assertEquals("secret", store.getUser().token);

        // Clearing with null does not make the getters return null: the token reads back as an
        // empty string, and getUser returns a User whose id is 0.
        store.setToken(null);
        store.setUser(null);
        assertEquals("", store.getToken());
        assertEquals(0, store.getUser().id);
    }
}
