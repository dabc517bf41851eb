package com.selmenia.sosedionline.ui.gdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception { app = new AppRunner(); app.signIn("79990000001", "secret1"); }

    @After
    public void tearDown() throws Exception { app.stop(); }

    void p(String s) { System.out.println("#### " + s + " " + app.texts() + " top=" + app.fragment(R.id.fragment_container)
        + " bar=" + app.current().findViewById(R.id.top_app_bar).getVisibility()); }

    View page(int i) {
        Fragment f = app.fragment(R.id.fragment_container);
        return f.getChildFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void explore() {
        for (int i = 0; i < 12; i++) app.server.publishAdvert(2, 21, "Булочка " + i, String.valueOf(10 + i));
        app.launch();
        app.click(R.id.services_image_view);
        p("SERVICES");
        try {
            RecyclerView list = page(0).findViewById(R.id.recycler);
            System.out.println("#### count " + list.getAdapter().getItemCount());
            list.scrollToPosition(9); app.settle();
            System.out.println("#### count " + list.getAdapter().getItemCount());
            list.scrollToPosition(14); app.settle();
            System.out.println("#### count " + list.getAdapter().getItemCount());
            page(0).findViewById(R.id.right).performClick(); app.settle();
            p("FILTER");
            app.clickText("По цене");
            p("BYPRICE");
            list.scrollToPosition(0); app.settle();
            app.clickItem(R.id.recycler, 0);
            p("DETAIL");
            app.current().onBackPressed(); app.settle();
            p("BACK");
            app.click(R.id.tabSearchButton);
            app.type(R.id.search_edit_text, "пирог");
            p("SEARCH");
            app.type(R.id.search_edit_text, "ничего такого");
            p("SEARCH2");
            app.click(R.id.tabCartButton);
            p("CART");
        } catch (Throwable e) { e.printStackTrace(); }
        try {
            app.click(R.id.menu_image_view);
            p("MENU");
        } catch (Throwable e) { e.printStackTrace(); }
    }
}
