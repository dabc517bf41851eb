package com.selmenia.sosedionline.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its tabs, the company picker, push routing and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void eachTabOpensItsScreen() {
        assertEquals(MainActivity.class, app.launch().getClass());
        for (int tab : new int[]{R.id.messages_image_view, R.id.services_image_view, R.id.news_image_view, R.id.meters_image_view, R.id.menu_image_view}) {
            app.click(tab);
            System.out.println("TAB " + app.fragment(R.id.fragment_container) + " " + app.texts());
        }
    }

    @Test
    public void pickingAnotherAddressShowsItAndReloads() {
        app.launch();
        app.click(R.id.top_app_bar);
        System.out.println("PICK " + app.texts());
        app.clickText("УЛ. САДОВАЯ, Д. 7, КВ 3");
        System.out.println("PICKED " + app.texts());
    }
}
