/*
 * Checks the help screen reached by tapping Справка on home: a category expands to its questions,
 * a question opens its answer, and the search view filters the categories. Each test starts signed
 * in on that screen.
 */
package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Справка: the FAQ categories, their questions and a question's answer. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
        app.clickText("Справка");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void aQuestionOfACategoryOpensItsAnswer() {
        // Questions stay hidden until their category is opened.
        assertFalse(app.texts().toString(), app.texts().contains("Как оплатить квитанцию?"));
        app.clickText("Оплата");
        app.clickText("Как оплатить квитанцию?");
        assertTrue(app.texts().toString(), app.texts().contains("Откройте «Квитанции» и нажмите «Оплатить»."));
    }

    @Test
    public void theSearchKeepsCategoriesByNameOrQuestionAndOneCategoryIsOpenAtATime() {
        // The query keeps a category that matches by a question's text (подать in Как подать
        // заявку?) or by its own name (оплата), and hides the rest.
        SearchView search = app.current().findViewById(R.id.searchView);
        search.setQuery("подать", false);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Заявки") && !app.texts().contains("Оплата"));
        search.setQuery("оплата", false);
        app.settle();
        assertTrue(app.texts().toString(), !app.texts().contains("Заявки") && app.texts().contains("Оплата"));
        // With the query cleared, opening Заявки after Оплата closes Оплата, and tapping Заявки
        // again collapses it.
        search.setQuery("", false);
        app.clickText("Оплата");
        app.clickText("Заявки");
        assertTrue(app.texts().toString(), app.texts().contains("Как подать заявку?") && !app.texts().contains("Как оплатить квитанцию?"));
        app.clickText("Заявки");
        assertFalse(app.texts().toString(), app.texts().contains("Как подать заявку?"));
    }
}
