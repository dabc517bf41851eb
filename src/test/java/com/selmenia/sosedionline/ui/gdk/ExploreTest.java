package com.selmenia.sosedionline.ui.gdk;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); app.signIn("79990000001", "secret1"); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void explore() {
        app.launch();
        System.out.println("MAIN " + app.texts());
        app.click(R.id.services_image_view);
        System.out.println("SERVICES " + app.texts() + " " + app.fragment(R.id.fragment_container));
        System.out.println("TOPBAR " + app.current().findViewById(R.id.top_app_bar));
    }
}
