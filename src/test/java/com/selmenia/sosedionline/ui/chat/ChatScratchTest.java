package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScratchTest {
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

    /** Taps the view with the id inside the shown row of the list that holds the text. */
    private void clickInRow(int listId, String text, int viewId) {
        androidx.recyclerview.widget.RecyclerView list = app.root().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            java.util.List<String> texts = new java.util.ArrayList<>();
            if (find(row, text)) { row.findViewById(viewId).performClick(); app.settle(); return; }
        }
        throw new IllegalArgumentException("no row with " + text);
    }

    private static boolean find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void scratch() {
        long t0 = System.currentTimeMillis();
        app.clickText("Мария Соколова");
        clickInRow(R.id.messagesRecyclerView, "Да, мой, сейчас уберу.", R.id.editImageView);
        System.out.println("DIALOG " + app.texts());
        app.clickText("Редактировать");
        System.out.println("EDITING " + app.texts());
        app.type(R.id.messageEditText, "Да, мой, уже убрал.");
        app.click(R.id.sendMessageButton);
        System.out.println("AFTER EDIT " + app.texts());
        System.out.println("SERVER " + app.server.chatPosts(200));
        clickInRow(R.id.messagesRecyclerView, "Да, мой, уже убрал.", R.id.editImageView);
        System.out.println("DIALOG " + app.texts());
        app.clickText("Удалить");
        System.out.println("AFTER DELETE " + app.texts());
        System.out.println("SERVER " + app.server.chatPosts(200));
        app.click(R.id.soundImageView);
        System.out.println("MUTED " + app.server.chat(200));
        app.click(R.id.deleteChatImageView);
        System.out.println("CONFIRM " + app.texts());
        System.out.println("TIME " + (System.currentTimeMillis() - t0));
    }
}
