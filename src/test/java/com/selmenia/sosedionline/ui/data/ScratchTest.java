package com.selmenia.sosedionline.ui.data;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private AppRunner app;
    @Before public void setUp() throws Exception { app = new AppRunner(); app.signIn("79990000001", "secret1"); }
    @After public void tearDown() throws Exception { app.stop(); }

    @Test public void explore() throws Exception {
        app.launch();
        System.out.println("MAIN " + app.current() + " " + app.texts());
        app.click(R.id.messages_image_view);
        System.out.println("TAB " + app.fragment(R.id.fragment_container) + " " + app.texts());
        app.clickText("Чат дома");
        System.out.println("CHAT " + app.fragment(R.id.fragment_container) + " " + app.texts());
        System.out.println("VIEW " + app.server.row("posts", 300) + app.server.row("posts", 302));
    }
}
