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
    public void video() {
        app.launch();
        app.clickText("Видеонаблюдение");
        System.out.println("VIDEO " + app.texts() + " " + app.fragment(R.id.fragment_container));
        com.google.android.exoplayer2.ui.PlayerView pv = app.current().findViewById(R.id.videoView);
        System.out.println("ITEM " + (pv.getPlayer().getCurrentMediaItem() == null ? null : pv.getPlayer().getCurrentMediaItem().playbackProperties.uri));
        app.clickText("Двор");
        System.out.println("VIDEO2 " + app.texts());
        System.out.println("ITEM2 " + (pv.getPlayer().getCurrentMediaItem() == null ? null : pv.getPlayer().getCurrentMediaItem().playbackProperties.uri));
        app.click(R.id.calendar_container);
        System.out.println("CAL " + app.texts());
    }

    @Test
    public void reception() {
        app.launch();
        app.clickText("Запись на приём");
        System.out.println("REC " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.add_button);
        System.out.println("ADD " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.theme_text_view);
        System.out.println("THEMES " + app.texts());
        app.clickText("Перерасчёт платы");
        System.out.println("THEME " + app.texts());
        app.click(R.id.date_text_view);
        System.out.println("CAL " + app.texts());
    }

    @org.junit.Ignore @Test
    public void tickets() {
        app.launch();
        System.out.println("HOME " + app.texts());
        app.click(R.id.messages_image_view);
        System.out.println("MSG " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.clickText("Сантехник");
        System.out.println("CHAT " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.ticketImageView);
        System.out.println("TICKETS " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.add_ticket_view_with_icon);
        System.out.println("ADD " + app.texts() + " " + app.fragment(R.id.fragment_container));
        app.click(R.id.choose_category_text_view);
        System.out.println("CATS " + app.texts());
        app.clickText("Услуги");
        System.out.println("CAT1 " + app.texts());
        app.click(R.id.choose_service_text_view);
        System.out.println("SERVS " + app.texts());
        app.clickText("Сантехник");
        System.out.println("SERV " + app.texts());
        app.click(R.id.paid_services_layout);
        System.out.println("PAID " + app.texts());
        app.click(R.id.add_amount);
        app.click(R.id.close_add_service_text_view);
        System.out.println("PAIDDONE " + app.texts());
        app.type(R.id.comment_edit_text, "Сломался смеситель");
        app.click(R.id.post_ticket_view);
        System.out.println("POSTED " + app.texts() + " " + app.fragment(R.id.fragment_container));
    }
}
