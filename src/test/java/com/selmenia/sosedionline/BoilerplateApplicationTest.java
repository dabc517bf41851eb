/*
 * Robolectric test that the application builds its component, and that the component's repository
 * uses the same local data source the component hands out directly.
 */
package com.selmenia.sosedionline;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.selmenia.sosedionline.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoilerplateApplicationTest {

    @Test
    public void startsAndHandsOutTheDataLayer() {
        AppComponent component = ((BoilerplateApplication) RuntimeEnvironment.getApplication()).getComponent();

        assertNotNull(component.getRepository());
        assertNotNull(component.getProfileRepository());
        // assertSame compares identity rather than equality, so two equal but separate stores
        // would fail.
        assertSame(component.getLocalDataSource(), component.getRepository().getLocalStorage());
    }
}
