package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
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
        app.clickText("Контакты");
        System.out.println("CONTACTS " + app.texts());
        app.click(R.id.addChatImageView);
        System.out.println("PICK " + app.texts());
        app.clickText("Пётр Петров");
        System.out.println("CHAT " + app.fragment(R.id.fragment_container) + app.texts());
        app.current().onBackPressed(); app.settle();
        app.current().onBackPressed(); app.settle();
        System.out.println("BACK " + app.texts());
        app.clickText("Мария Соколова");
        clickInRow(R.id.messagesRecyclerView, "Да, мой, сейчас уберу.", R.id.editImageView);
        app.clickText("Переслать");
        System.out.println("SELECT " + app.texts());
        app.click(R.id.sendResendImageView);
        System.out.println("RESEND " + app.texts());
        clickInRow(R.id.contacts_recycler_view, "Пётр Петров", R.id.checkBox);
        System.out.println("CHECKED " + app.texts());
        app.click(R.id.resendTextView);
        System.out.println("DONE " + app.fragment(R.id.fragment_container) + app.texts());
        System.out.println("TIME " + (System.currentTimeMillis() - t0));
    }
}
