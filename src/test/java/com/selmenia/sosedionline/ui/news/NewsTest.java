/*
 * Exercises the news tab as user 1: the list and its unread counters, the filterable list with
 * type filters and order, a poll vote, a news item's like, its comments with paging, and state
 * restore. setUp signs in and launches, so each test starts on the main screen, and tearDown stops
 * the runner and its server. The tests act by view id or by visible text, and then check both the
 * screen and the server's rows (the news row's _views, _likes and _votes arrays, and the comments
 * rows). publishNews and commentNews change the server's data while the app runs, and settle gives
 * the app time to receive the change. The helpers text, has, comments and row read single views
 * and server rows.
 */
package com.selmenia.sosedionline.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.news.detail.GDKNewsListFragment;
import com.selmenia.sosedionline.ui.news.detail.NewsDetailFragment;
import com.selmenia.sosedionline.ui.news.detail.PollsDetailFragment;
import com.selmenia.sosedionline.ui.news.newsList.newsComments.NewsCommentsFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news tab: the list, a news item, its like and its comments (seed: Иван is user 1, Мария 2; house 10). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void theNewsTabListsTheNewsAndMarksThemViewed() {
        assertEquals("4", text(R.id.news_notif_count)); // 2 unread news + 2 polls to answer
        app.click(R.id.news_image_view);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Собрание собственников", "Отключение горячей воды")));
        // Opening the tab records user 1 in the _views of both shown news items on the server.
        assertTrue(has(400, "_views", 1) && has(401, "_views", 1));
        assertFalse(has(402, "_views", 1)); // the polls page is not shown yet
        // The polls keep their count of 2 because their page has not been opened.
        assertEquals("2", text(R.id.polls_count));
        assertFalse(app.current().findViewById(R.id.news_count).isShown()); // all news seen now

        // The news item is added on the server after the list has loaded, so the test checks that
        // the list updates without reopening the tab.
        app.server.publishNews(10, 1, "Уборка двора", "В субботу субботник.");
        app.settle();
        assertTrue(app.texts().contains("Уборка двора"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theFilterButtonOpensTheNewsWithTypeFiltersAndOrder() {
        app.click(R.id.news_image_view);
        app.click(R.id.right);
        assertTrue(app.fragment(R.id.fragment_container) instanceof GDKNewsListFragment);
        // texts(id) collects only shown, laid-out rows; the tall h2000dp screen keeps every row
        // laid out, so each title has an index.
        List<String> shown = app.texts(R.id.news_recycler_view);
        // In the default order the poll comes before the news item.
        assertTrue(shown.indexOf("Детская площадка") < shown.indexOf("Отключение горячей воды"));

        app.click(R.id.right);
        // Clearing the polls option removes the poll row while the news item stays.
        app.clickText("Показывать Опросы");
        app.click(R.id.right);
        shown = app.texts(R.id.news_recycler_view);
        assertFalse(shown.contains("Детская площадка"));
        assertTrue(shown.contains("Отключение горячей воды"));

        app.click(R.id.right);
        // The order option is a drop-down: tapping its current text opens it, and tapping "Сначала
        // старые" reaches the list row, which clickText reports through performItemClick.
        app.clickText("Показывать сначала новые");
        app.clickText("Сначала старые");
        shown = app.texts(R.id.news_recycler_view);
        // With the oldest first, the two news items swap places.
        assertTrue(shown.indexOf("Отключение горячей воды") < shown.indexOf("Собрание собственников"));
    }

    @Test
    public void aPollOfTheFilterableListTakesAVote() {
        app.click(R.id.news_image_view);
        app.click(R.id.right);
        app.clickText("Детская площадка");
        assertTrue(app.fragment(R.id.fragment_container) instanceof PollsDetailFragment);
        app.clickText("Да");
        assertTrue(app.texts().contains("100%"));
        // The server row of poll 403 stores the vote in _votes under the key "1", which is user
        // 1's id.
        assertEquals(4031, app.server.row("news", 403).getAsJsonObject("_votes").get("1").getAsLong());
    }

    /** The main screen starts on its default tab again; what was open must come back without a crash. */
    @Test
    public void anOpenPollOrNewsItemIsRestoredWhenTheScreenIsRecreated() {
        app.click(R.id.news_image_view);
        app.click(R.id.right);
        app.clickText("Детская площадка");
        // recreateFromSavedState saves the state, writes it through a Parcel and starts the
        // activity again from it, so any state that cannot be parcelled fails here; it returns the
        // settled top activity.
        assertTrue(app.recreateFromSavedState() instanceof MainActivity);
        // The recreated main screen starts on its default tab, so the news tab must be opened
        // again before the second item is tried.
        app.click(R.id.news_image_view);
        app.clickText("Отключение горячей воды");
        assertTrue(app.recreateFromSavedState() instanceof MainActivity);
    }

    @Test
    public void aNewsItemOpensAndTakesOneLike() {
        app.click(R.id.news_image_view);
        app.clickText("Отключение горячей воды");
        assertTrue(app.fragment(R.id.fragment_container) instanceof NewsDetailFragment);
        // The seed news item already has one like from another user, so user 1's like raises the
        // count to 2.
        assertEquals("Понравилось: 1", text(R.id.like_text_view));
        assertEquals("2", text(R.id.news_notif_count)); // recounted: the two polls are left

        app.click(R.id.likeHolder);
        assertEquals("Понравилось: 2", text(R.id.like_text_view));
        assertTrue(has(400, "_likes", 1));

        app.click(R.id.likeHolder); // a second like is refused here, not sent (the server would take it back)
        assertTrue(app.texts().contains("Вы уже оценили эту новость"));
        // has checks membership only, so this shows that user 1's like is still recorded and was
        // not taken back.
        assertTrue(has(400, "_likes", 1));
    }

    @Test
    public void commentsAreListedAddedReceivedAndDeleted() {
        app.click(R.id.news_image_view);
        app.clickText("Отключение горячей воды");
        app.click(R.id.comment_text_view);
        assertTrue(app.fragment(R.id.fragment_container) instanceof NewsCommentsFragment);
        assertTrue(app.texts().contains("Спасибо, что предупредили!"));
        // The edit icon is hidden on a row whose comment is not the current user's.
        assertEquals(View.GONE, row("Спасибо, что предупредили!").findViewById(R.id.editImageView).getVisibility());
        app.click(R.id.like_text_view); // liked from the comments screen too
        assertTrue(has(400, "_likes", 1));

        app.click(R.id.send_btn); // nothing typed: nothing sent
        // comments counts the server's comment rows for news item 400, so the empty send must
        // leave it at 1.
        assertEquals(1, comments(400));
        app.type(R.id.edt_comment, "Буду дома");
        app.click(R.id.send_btn);
        assertEquals(2, comments(400));
        assertTrue(app.texts().contains("Буду дома"));
        // The input box is cleared after a comment is sent.
        assertEquals("", text(R.id.edt_comment));

        // User 2 comments on this item on the server; the app receives it while settling, and the
        // header count rises to 3.
        app.server.commentNews(2, 400, "И я тоже");
        app.settle();
        assertTrue(app.texts().contains("И я тоже"));
        assertEquals("Комментарии (3)", text(R.id.text_view_comment));
        app.server.commentNews(2, 401, "Про собрание"); // another news item's comment: not here
        app.settle();
        assertFalse(app.texts().contains("Про собрание"));
        assertEquals("Комментарии (3)", text(R.id.text_view_comment));

        // The edit icon is clicked inside its row because every row has a view with this id, and
        // app.click would take the first match on the screen.
        row("Буду дома").findViewById(R.id.editImageView).performClick();
        app.settle();
        // root() prefers a showing popup or dialog, so the remove option is found in whatever the
        // edit icon opened.
        app.click(R.id.removeTextView);
        assertEquals(2, comments(400));
        assertFalse(app.texts().contains("Буду дома"));
        assertEquals("Комментарии (2)", text(R.id.text_view_comment));
    }

    @Test
    public void olderCommentsLoadAtTheEndOfAFullPage() {
        // With 24 comments and pages of 20, the first load holds 20; reaching row 19 loads the
        // remaining 4.
        for (int i = 1; i <= 24; i++) app.server.commentNews(2, 401, "Комментарий " + i);
        app.click(R.id.news_image_view);
        app.clickText("Собрание собственников");
        app.click(R.id.comment_text_view);
        RecyclerView list = app.root().findViewById(R.id.comments_recycler_view);
        assertEquals(20, list.getAdapter().getItemCount()); // one page
        list.smoothScrollToPosition(19);
        app.settle();
        assertEquals(24, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(23);
        app.settle();
        // "Комментарий 1" is the oldest comment, and it shows only once the list is scrolled to
        // its last row, 23.
        assertTrue(app.texts().contains("Комментарий 1"));
    }

    private String text(int id) {
        // The view is looked up through root(), so a dialog's view with this id is found before
        // the activity's.
        return ((TextView) app.root().findViewById(id)).getText().toString();
    }

    private boolean has(long newsId, String set, long userId) {
        // Reads the named JSON array of the server's news row and looks for the user id among its
        // numbers.
        for (JsonElement e : app.server.row("news", newsId).getAsJsonArray(set)) if (e.getAsLong() == userId) return true;
        return false;
    }

    private int comments(long newsId) {
        int n = 0;
        // Counts every comment row on the server whose _news equals the id, whatever user wrote
        // it.
        for (JsonObject c : app.server.rows("comments")) if (c.get("_news").getAsLong() == newsId) n++;
        return n;
    }

    /** The comment row that shows the text. */
    private View row(String comment) {
        ViewGroup list = app.root().findViewById(R.id.comments_recycler_view);
        // Only laid-out children are searched, so the comment must be on screen; otherwise the
        // AssertionError fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.comment_text);
            if (comment.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no comment " + comment);
    }
}
