package com.selmenia.sosedionline.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news tab: the list, a news item, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void theNewsTabListsTheNews() {
        app.click(R.id.news_image_view);
        System.out.println("TEXTS " + app.texts());
        System.out.println("FRAG " + app.fragment(R.id.fragment_container));
        for (int id : new int[]{R.id.news_count, R.id.polls_count, R.id.news_notif_count}) {
            android.widget.TextView t = app.current().findViewById(id);
            System.out.println("COUNT " + t.getText() + " " + t.getVisibility() + " " + t.isShown());
        }
    }
}
