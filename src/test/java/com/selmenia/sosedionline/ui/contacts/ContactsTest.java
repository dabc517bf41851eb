/*
 * Before each test the runner signs in, launches the app and opens the messages tab. The tests
 * then cover the contacts page and its search, starting a chat with a picked neighbour, and
 * forwarding messages. Each check reads the screen and the server's records, and privateChatId on
 * the server tells whether a chat between two users exists.
 */
package com.selmenia.sosedionline.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.chat.ChatFragment;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contacts: the tab's page, starting a chat with a neighbour, forwarding messages to neighbours. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-h1200dp")
public class ContactsTest {
    /**
     * The signed-in user's id and a neighbour's id on the server.
     */
    private static final long IVAN = 1, PETR = 3;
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

    @Test
    public void theContactsPageListsTheNeighboursSearchesAndOpensAProfile() {
        app.clickText("Контакты");
        // Each contact shows as a name followed by its address, in this order.
        assertEquals(Arrays.asList("Мария Соколова", "Подъезд 1, кв. 14", "Пётр Петров", "Подъезд 1, кв. 12"),
                app.texts(R.id.contacts_recycler_view));
        // Search narrows the list to the matching name.
        app.type(R.id.search_edit_text, "Пёт");
        assertEquals(Arrays.asList("Пётр Петров", "Подъезд 1, кв. 12"), app.texts(R.id.contacts_recycler_view));

        app.clickText("Пётр Петров");
        assertTrue(app.fragment(R.id.fragment_container) instanceof ProfileFragment);
        // Opening a profile starts no chat, and privateChatId gives 0 when no chat exists.
        assertEquals("no chat is started", 0, app.server.privateChatId(IVAN, PETR));
    }

    @Test
    public void aChatIsStartedWithAPickedNeighbour() {
        app.click(R.id.addChatImageView);
        assertTrue(app.texts().contains("Выбор получателя"));
        app.clickText("Пётр Петров");
        assertTrue(app.fragment(R.id.fragment_container) instanceof ChatFragment);
        // The chat is created when the neighbour is picked, and it opens empty.
        app.waitFor("the new chat's empty list", () -> app.texts().contains("Сообщений пока нет"));
        long chat = app.server.privateChatId(IVAN, PETR);
        assertTrue(chat > 0);

        app.type(R.id.messageEditText, "Добрый день!");
        app.click(R.id.sendMessageButton);
        assertEquals("Добрый день!", app.server.chatPosts(chat).get(0).get("text").getAsString());
    }

    @Test
    public void messagesAreForwardedToThePickedNeighbours() {
        app.clickText("Мария Соколова");
        app.clickInRow(R.id.messagesRecyclerView, "Да, мой, сейчас уберу.", R.id.editImageView);
        app.clickText("Переслать");
        app.clickText("Здравствуйте! Это ваш велосипед у лифта?");
        // Two messages are marked: the one chosen from the menu and the one tapped next.
        assertTrue(app.texts().contains("2 сообщения"));
        app.click(R.id.sendResendImageView);

        assertTrue(app.texts().contains("0 человек"));
        app.click(R.id.resendTextView);
        // With no recipient picked nothing is sent, and the contacts screen stays open.
        assertTrue("nobody picked: nothing sent", app.fragment(R.id.fragment_container) instanceof ContactsFragment);
        app.clickInRow(R.id.contacts_recycler_view, "Пётр Петров", R.id.checkBox);
        assertTrue(app.texts().contains("1 человек"));
        app.click(R.id.resendTextView);

        assertTrue(app.fragment(R.id.fragment_container) instanceof ChatFragment);
        List<JsonObject> posts = app.server.chatPosts(app.server.privateChatId(IVAN, PETR));
        assertEquals(2, posts.size());
        // Posts are newest first, so the older post (index 1) forwards 300, although 301 was
        // marked first: forwards follow message order, not the order of marking.
        assertEquals(300, posts.get(1).get("_forward").getAsLong());
        assertEquals(301, posts.get(0).get("_forward").getAsLong());
    }
}
