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
        app.launch();
        app.click(R.id.services_image_view);
        try {
            app.clickItem(R.id.recycler, 1);
            app.click(R.id.favoriteButton);
            p("FAVED");
            app.click(R.id.purchaseButton);
            app.click(R.id.goToCart);
            p("GOTOCART");
            app.clickText("Оформить заказ");
            p("EDIT");
            app.click(R.id.purchaseButton);
            p("EMPTYSUBMIT");
            app.clickText("OK");
        } catch (Throwable e) { e.printStackTrace(); }
        try {
            p("AFTEROK");
            app.click(R.id.addressEditText);
            p("ADDRDIALOG");
            app.clickText("УЛ. САДОВАЯ, Д. 5, КВ. 12");
            p("PICKED");
            app.current().onBackPressed(); app.settle();
            p("BACK");
            app.click(R.id.tabFavoriteButton);
            p("FAVTAB");
            View fav = null;
            for (Fragment c : app.fragment(R.id.fragment_container).getChildFragmentManager().getFragments())
                if (c.getClass().getSimpleName().startsWith("Favorite")) fav = c.getView();
            RecyclerView list = fav.findViewById(R.id.recycler);
            ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
            app.settle();
            p("UNFAVED");
            app.click(R.id.tabCartButton);
            app.clickText("Удалить");
            p("REMOVED");
        } catch (Throwable e) { e.printStackTrace(); }
    }
}
