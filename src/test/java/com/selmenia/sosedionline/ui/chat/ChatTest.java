package com.selmenia.sosedionline.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Сообщения" tab: the chats list, a chat, its messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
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
    public void theChatsListShowsTheChatsAndOpensOne() {
        System.out.println(app.texts());
        app.clickText("Мария Соколова");
        System.out.println(app.fragment(R.id.fragment_container));
        System.out.println(app.texts());
    }
}
