package com.selmenia.sosedionline.ui.home;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); app.signIn("79990000001", "secret1"); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void probe() {
        app.launch();
        System.out.println("HOME: " + app.current() + " " + app.fragment(R.id.fragment_container) + " " + app.texts());
        step(() -> app.click(R.id.lock_button), "LOCK");
        step(() -> app.clickItem(R.id.intercom_recycler_view, 0), "OPEN");
        step(() -> app.click(R.id.more_btn), "MORE");
        step(() -> app.current().onBackPressed(), "BACK");
        step(() -> app.clickText("Справка"), "FAQ");
        step(() -> app.current().onBackPressed(), "BACK");
        step(() -> app.click(R.id.push_notifications_button), "PUSH");
        step(() -> app.current().onBackPressed(), "BACK");
        step(() -> app.click(R.id.meters_image_view), "METERS");
    }

    private void step(Runnable r, String name) {
        try { r.run(); app.settle(); System.out.println(name + ": " + app.fragment(R.id.fragment_container) + " " + app.texts()); }
        catch (Throwable t) { System.out.println(name + " FAILED: "); t.printStackTrace(System.out); }
    }
}
