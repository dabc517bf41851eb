/*
 * Before each test the runner signs in, launches the app and opens the messages tab. row scans
 * only the RecyclerView's attached children for a row titled with the name, and returns null when
 * none matches. longPress opens a row's chat dialog by long-clicking its container, then lets the
 * app settle. Tests check the list's order, search, unread counts and read receipts, and the
 * dialog's mute and delete actions, against both the screen and the server's records.
 */
package com.selmenia.sosedionline.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "Сообщения" tab's chats list: tickets and chats, search, unread counts, the chat dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-h1200dp")
public class ChatsListTest {
    /**
     * The neighbour's user id and the private chat's id on the server.
     */
    private static final long MARIA = 2, PRIVATE_CHAT = 200;
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.messages_image_view);
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** The row of the list that shows the name. */
    private View row(String name) {
        // Only laid-out children are searched, so a row must be on screen; the class's tall-screen
        // qualifier gives the list room for its rows.
        RecyclerView list = app.root().findViewById(R.id.chatsRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.userNameTextView);
            if (title.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    private void longPress(String name) {
        row(name).findViewById(R.id.itemContainer).performLongClick();
        app.settle();
    }

    @Test
    public void theListShowsOpenTicketsFirstThenChatsAndSearchFilters() {
        List<String> texts = app.texts(R.id.chatsRecyclerView);
        // Also requires the ticket's index to be at least 0, since a missing ticket's -1 would
        // pass the "less than" check too.
        assertTrue(texts.toString(), texts.indexOf("Сантехник") < texts.indexOf("Мария Соколова")
                && texts.indexOf("Сантехник") >= 0 && texts.contains("Чат дома") && texts.contains("Да, мой, сейчас уберу."));

        SearchView search = app.root().findViewById(R.id.searchView);
        // false applies the query as a filter without submitting it.
        search.setQuery("мари", false);
        app.settle();
        // The only match shows its name and then its last message, and the group chat is filtered
        // out.
        assertEquals("[Мария Соколова, Да, мой, сейчас уберу.]", app.texts(R.id.chatsRecyclerView).subList(0, 2).toString());
        assertFalse(app.texts(R.id.chatsRecyclerView).contains("Чат дома"));
        // the last message matches too
        search.setQuery("субботник", false);
        app.settle();
        assertEquals("Чат дома", app.texts(R.id.chatsRecyclerView).get(0));
        assertEquals(1, ((RecyclerView) app.root().findViewById(R.id.chatsRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aNeighboursMessageCountsAsUnreadUntilTheChatIsOpened() {
        // The server returns the posted message, whose id is kept for the check at the end.
        long post = app.server.postChatMessage(MARIA, PRIVATE_CHAT, "Вы дома?").get("id").getAsLong();
        app.settle();
        TextView unread = row("Мария Соколова").findViewById(R.id.unreadAmountTextView);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread message from the neighbour shows as "1" on that chat's row.
        assertEquals("1", unread.getText().toString());
        assertTrue(app.texts(R.id.chatsRecyclerView).contains("Вы дома?"));

        app.clickText("Мария Соколова");
        assertTrue(app.texts().contains("Вы дома?"));
        assertTrue("read receipt", app.server.chatPosts(PRIVATE_CHAT).get(0).get("is_view").getAsBoolean());
        app.current().onBackPressed();
        app.settle();
        assertEquals(View.GONE, row("Мария Соколова").findViewById(R.id.unreadAmountTextView).getVisibility());
        // The newest post is still the neighbour's, so opening the chat marked it read without
        // posting anything.
        assertEquals(post, app.server.chatPosts(PRIVATE_CHAT).get(0).get("id").getAsLong());
    }

    @Test
    public void theChatDialogMutesAndDeletesAChat() {
        longPress("Чат дома");
        // The dialog of a group chat has no delete action.
        assertFalse("a group chat can't be deleted", app.texts().contains("Удалить"));
        app.clickText("Выключить уведомления");
        // Only checks that user 1 is among the group chat's muted ids.
        assertTrue(app.server.chat(201).getAsJsonArray("_muted").toString().contains("1"));

        longPress("Мария Соколова");
        app.clickText("Выключить уведомления");
        assertEquals("[1]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_muted").toString());
        longPress("Мария Соколова");
        app.clickText("Включить уведомления");
        assertEquals("[]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_muted").toString());

        longPress("Мария Соколова");
        app.clickText("Удалить");
        // Deleting asks for confirmation first, and only OK hides the chat.
        assertTrue(app.texts().contains("Удалить чат?"));
        app.clickText("OK");
        assertEquals("[1]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_hidden").toString());
        // Once hidden on the server, the chat has no row in the list.
        assertEquals(null, row("Мария Соколова"));
    }
}
