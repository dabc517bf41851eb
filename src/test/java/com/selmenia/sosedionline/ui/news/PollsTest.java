/*
 * Checks the polls page of the news tab against poll rows on the test server. Opening the page
 * records a view, a vote stores the answer, the results and an answer's voters open, and the vote
 * can be withdrawn. A poll also takes only one like, and a vote without a connection shows an
 * error. setUp signs in, launches and opens the news tab before each test. facadePoll brings poll
 * 402's row into view and votes reads its _votes object, so each step is checked on both the
 * screen and the server.
 */
package com.selmenia.sosedionline.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // Opening the polls page adds 1 to poll 402's _views array on the server.
        assertTrue(app.server.row("news", 402).getAsJsonArray("_views").contains(new com.google.gson.JsonPrimitive(1)));

        // Called only to scroll poll 402 into view before its answer is clicked by text.
        facadePoll();
        app.clickText("Бежевый");
        assertEquals(4021, votes().get("1").getAsLong());
        facadePoll().findViewById(R.id.header).performClick(); // a voted poll opens its results from the header
        app.settle();
        List<String> texts = app.texts();
        // The results read 50%: with the vote already on the poll and this one, each of the two
        // chosen answers holds one of two votes.
        assertTrue(texts.toString(), texts.contains("Голос учтен") && texts.contains("50%"));

        app.clickText("Серый");
        // Tapping an answer in the results opens the list of its voters.
        assertTrue(app.fragment(R.id.fragment_container) instanceof PollUserListFragment);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Серый", "(50%)", "Мария Соколова")));
        app.current().onBackPressed();
        app.settle();

        app.click(R.id.polls_text);
        facadePoll().findViewById(R.id.header).performClick();
        // In the reopened results, delete_answer withdraws the vote: key "1" leaves _votes and
        // Бежевый is offered as an answer again.
        facadePoll().findViewById(R.id.delete_answer).performClick();
        app.settle();
        assertFalse(votes().has("1"));
        assertTrue(app.texts().contains("Бежевый"));
    }

    @Test
    public void aPollTakesOneLikeAndAFailedVoteShowsTheError() throws Exception {
        app.click(R.id.polls_text);
        // Position 0 holds poll 403, the newer one.
        View poll = ((RecyclerView) app.root().findViewById(R.id.polls_recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        poll.findViewById(R.id.like_icon).performClick(); // poll 403
        app.settle();
        // One like sets the counter to 1 and puts one entry in _likes; the second tap only shows
        // the already-rated message and leaves the count at 1.
        assertEquals("1", ((TextView) poll.findViewById(R.id.like_text_view)).getText().toString());
        assertEquals(1, app.server.row("news", 403).getAsJsonArray("_likes").size());
        poll.findViewById(R.id.like_icon).performClick();
        app.settle();
        assertTrue(app.texts().contains("Вы уже оценили этот опрос"));
        assertEquals(1, app.server.row("news", 403).getAsJsonArray("_likes").size());
        app.clickText("OK");

        // With the server stopped, choosing the Да answer fails and the general error text shows.
        app.server.stop(); // no connection
        app.clickText("Да");
        assertTrue(app.texts().toString(), app.texts().contains("Произошла ошибка"));
    }

    /** The row of poll 402, scrolled into view (the newer poll 403 is above it). */
    private View facadePoll() {
        RecyclerView list = app.root().findViewById(R.id.polls_recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll must settle before the holder is read.
        list.scrollToPosition(1);
        app.settle();
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private JsonObject votes() {
        return app.server.row("news", 402).getAsJsonObject("_votes");
    }
}
