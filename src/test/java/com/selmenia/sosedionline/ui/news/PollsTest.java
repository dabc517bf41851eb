package com.selmenia.sosedionline.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.news.polls.pollUserList.PollUserListFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The polls page of the news tab: vote, voters of an answer, retract (seed poll 402: Мария voted "Серый"). */
@RunWith(RobolectricTestRunner.class)
public class PollsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.news_image_view);
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void aVoteCountsShowsItsVotersAndIsTakenBack() {
        app.click(R.id.polls_text);
        assertTrue(app.server.row("news", 402).getAsJsonArray("_views").contains(new com.google.gson.JsonPrimitive(1)));

        scrollToFacadePoll();
        app.clickText("Бежевый");
        assertEquals(4021, votes().get("1").getAsLong());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Голос учтен") && texts.contains("50%"));

        app.clickText("Серый");
        assertTrue(app.fragment(R.id.fragment_container) instanceof PollUserListFragment);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Серый", "(50%)", "Мария Соколова")));
        app.current().onBackPressed();
        app.settle();

        app.click(R.id.polls_text);
        scrollToFacadePoll();
        app.click(R.id.delete_answer);
        assertFalse(votes().has("1"));
        assertTrue(app.texts().contains("Бежевый"));
    }

    private void scrollToFacadePoll() {
        ((androidx.recyclerview.widget.RecyclerView) app.root().findViewById(R.id.polls_recycler_view)).scrollToPosition(1);
        app.settle();
    }

    private JsonObject votes() {
        return app.server.row("news", 402).getAsJsonObject("_votes");
    }
}
