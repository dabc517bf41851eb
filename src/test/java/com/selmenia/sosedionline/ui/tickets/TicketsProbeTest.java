package com.selmenia.sosedionline.ui.tickets;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketsProbeTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); app.signIn("79990000001", "secret1"); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void probe() {
        app.launch();
        System.out.println("HOME " + app.texts());
        app.click(R.id.messages_image_view);
        System.out.println("MSG " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.clickText("Сантехник");
        System.out.println("CHAT " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.ticketImageView);
        System.out.println("TICKETS " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.clickText("Заявка №1");
        System.out.println("EXPANDED " + app.texts());
    }
}
