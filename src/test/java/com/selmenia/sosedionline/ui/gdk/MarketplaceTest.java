/*
 * Walks the marketplace tab end to end against the seeded server: paging and sorting of the goods
 * list, category and text search, putting an advert in the cart and checking it out, removing an
 * order, favourites, and the seller's profile and reviews. Each test signs in, then open launches
 * the app and taps the services tab. page finds a tab page's view among the child fragments of the
 * fragment in fragment_container. star, title and text tap or read views inside it. Server effects
 * are checked by reading the server's rows right after the taps.
 */
package com.selmenia.sosedionline.ui.gdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selmenia.sosedionline.AppRunner.texts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartEditFragment;
import com.selmenia.sosedionline.gdk.ui.screens.cart.CartGoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.favorites.FavoriteListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.AuthorProfileFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsDetailFragment;
import com.selmenia.sosedionline.gdk.ui.screens.goods.GoodsListFragment;
import com.selmenia.sosedionline.gdk.ui.screens.search.SearchListFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "Услуги" tab (seed: Иван 1 buys; Мария 2 sells 30 "Домашний хлеб" 250 ₽ and 31 "Пирог с
 * яблоками" 600 ₽ in Еда/Выпечка, Пётр 3 sells 32 "Замена смесителя" 1000 ₽ in Услуги/Ремонт).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void theGoodsListSortsAndPagesUnderAHiddenTopBar() {
        // Twelve adverts from user 2 priced 10 to 21 plus the 3 seeded ones make 15: a first page
        // of 10, then the other 5 once the list reaches its end.
        for (int i = 0; i < 12; i++) app.server.publishAdvert(2, 21, "Булочка " + i, String.valueOf(10 + i));
        open();
        // The top bar is hidden while the goods list is shown.
        assertEquals(View.GONE, app.current().findViewById(R.id.top_app_bar).getVisibility());
        RecyclerView list = page(GoodsListFragment.class).findViewById(R.id.recycler);
        assertEquals(10, list.getAdapter().getItemCount()); // newest first, one page
        assertEquals("Булочка 11", title(list, 0));
        // Scrolling to position 9, the last loaded card, triggers the next page.
        list.scrollToPosition(9);
        app.settle();
        assertEquals(15, list.getAdapter().getItemCount()); // the second page appended

        // The right button opens the sort choices; sorting by price puts Булочка 0, at 10 the
        // cheapest, first.
        page(GoodsListFragment.class).findViewById(R.id.right).performClick();
        app.clickText("По цене");
        assertEquals("Булочка 0", title(list, 0));
        assertEquals("ВСЕ ТОВАРЫ И УСЛУГИ", ((TextView) page(GoodsListFragment.class).findViewById(R.id.title)).getText().toString());

        app.clickText("Булочка 0");
        assertTrue(app.fragment(R.id.fragment_container) instanceof GoodsDetailFragment);
        assertEquals(View.GONE, app.current().findViewById(R.id.top_app_bar).getVisibility());
        // The menu button brings the top bar back on the detail screen.
        app.click(R.id.menu_image_view);
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.top_app_bar).getVisibility());
    }

    @Test
    public void searchWalksTheCategoriesAndFindsByName() {
        open();
        app.click(R.id.tabSearchButton);
        View search = page(SearchListFragment.class);
        // Tapping Услуги, then Ремонт, goes down two levels, where the page lists the level's
        // title and the one advert in Ремонт.
        app.clickText("Услуги");
        app.clickText("Ремонт");
        assertEquals(Arrays.asList("Ремонт", "Замена смесителя", "Ремонт"), texts(search));
        // Each back press goes up one level: first to Услуги with its subcategory, then to the
        // top, where Еда and Услуги follow the first text.
        search.findViewById(R.id.back).performClick();
        app.settle();
        assertEquals(Arrays.asList("Услуги", "Ремонт"), texts(search));
        search.findViewById(R.id.back).performClick();
        app.settle();
        assertEquals(Arrays.asList("Еда", "Услуги"), texts(search).subList(1, 3)); // the top of the tree again

        // Typing searches advert names regardless of case: пирог finds Пирог с яблоками with its
        // category Выпечка, and a word with no match shows the empty message.
        app.type(R.id.search_edit_text, "пирог");
        assertEquals(Arrays.asList("пирог", "Пирог с яблоками", "Выпечка"), texts(search).subList(1, 4));
        app.type(R.id.search_edit_text, "самокат");
        assertTrue(texts(search).contains("К сожалению, ничего не найдено."));

        // Clearing the query, entering a category and searching there, then pressing back must go
        // to the top of the tree, not to the category or the results.
        app.type(R.id.search_edit_text, "");
        app.clickText("Услуги");
        app.type(R.id.search_edit_text, "пирог");
        search.findViewById(R.id.back).performClick();
        app.settle();
        assertTrue(texts(search).containsAll(Arrays.asList("Еда", "Услуги"))); // back at the top, not the results
        assertFalse(texts(search).contains("Пирог с яблоками"));
    }

    @Test
    public void anAdvertGoesIntoTheCartAndIsCheckedOut() {
        open();
        app.clickText("Домашний хлеб");
        assertTrue(app.texts().containsAll(Arrays.asList("Ржаной хлеб на закваске", "Вес", "800 г", "Мария Соколова")));
        // Minus at a quantity of one leaves it at one and plus makes two, so the total is 2 × 250
        // = 500.
        app.click(R.id.cartMinusButton);
        app.click(R.id.cartPlusButton);
        assertEquals("500 ₽", text(R.id.cartSummaryPriceTextView)); // 2 × 250, never below one
        // Buying now creates the order on the server with quantity 2 and opens the edit screen for
        // delivery details.
        app.click(R.id.purchaseButton);
        app.click(R.id.purchaseNow);
        JsonObject order = app.server.rows("orders").get(0);
        assertEquals(2, order.getAsJsonArray("_items").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertTrue(app.fragment(R.id.fragment_container) instanceof CartEditFragment);

        // Submitting with no fields filled shows the comment prompt, and the order stays in state
        // 1.
        app.click(R.id.purchaseButton); // nothing filled in
        assertTrue(app.texts().contains("Введите комментарий к заказу"));
        app.clickText("OK");
        assertEquals(1, app.server.rows("orders").get(0).get("state").getAsInt());

        // Picking the saved address splits it into street with house and apartment, written in
        // normal case rather than the upper case of the list entry.
        app.click(R.id.addressEditText);
        app.clickText("УЛ. САДОВАЯ, Д. 5, КВ. 12");
        assertEquals("ул. Садовая, д. 5", text(R.id.addressEditText));
        assertEquals("12", text(R.id.apartmentNumberEditText));
        app.type(R.id.commentEditText, "Позвоните за час");
        app.type(R.id.nameEditText, "Иван");
        app.type(R.id.houseNumberEditText, "5");
        app.type(R.id.phoneNumberEditText, "79990000001");
        // With every field filled, the order moves to state 2 and stores the comment and the
        // address.
        app.click(R.id.purchaseButton);
        assertTrue(app.texts().contains("Статус заказа изменен."));
        order = app.server.rows("orders").get(0);
        assertEquals(2, order.get("state").getAsInt()); // left the cart for the seller
        assertEquals("Позвоните за час", order.get("description").getAsString());
        assertEquals("ул. Садовая, д. 5", order.get("address").getAsString());

        app.clickText("OK");
        // The cart page then shows the order as Оформлен; its details show the comment, name and
        // phone, and its menu leads to the seller's profile.
        assertTrue(texts(page(CartGoodsListFragment.class)).contains("Оформлен"));
        app.clickText("Подробнее"); // the order as sent, and from its menu the seller
        assertTrue(app.texts().containsAll(Arrays.asList("Позвоните за час", "Иван", "79990000001")));
        app.click(R.id.right);
        app.clickText("Перейти в профиль продавца");
        assertTrue(app.fragment(R.id.fragment_container) instanceof AuthorProfileFragment);
        assertTrue(app.texts().contains("Мария Соколова"));
    }

    @Test
    public void anOrderIsRemovedFromTheCart() {
        open();
        app.clickText("Пирог с яблоками");
        app.click(R.id.purchaseButton);
        app.click(R.id.goToCart);
        assertTrue(texts(page(CartGoodsListFragment.class)).contains("Пирог с яблоками"));
        // Removing the order deletes it on the server and leaves the empty-cart text.
        app.clickText("Удалить");
        assertTrue(app.server.rows("orders").isEmpty());
        assertTrue(texts(page(CartGoodsListFragment.class)).contains("корзина пуста"));
    }

    @Test
    public void aFavouriteIsAddedFromTheListAndRemovedFromTheFavourites() {
        open();
        // Starring the second card adds one entry to advert 31's _favs; starring it again in the
        // favourites removes it and shows the empty favourites text.
        star(page(GoodsListFragment.class), 1); // Пирог с яблоками
        assertEquals(1, app.server.row("adverts", 31).getAsJsonArray("_favs").size());
        app.click(R.id.tabFavoriteButton);
        View favourites = page(FavoriteListFragment.class);
        assertTrue(texts(favourites).contains("Пирог с яблоками"));
        star(favourites, 0);
        assertEquals(0, app.server.row("adverts", 31).getAsJsonArray("_favs").size());
        assertTrue(texts(favourites).contains("Здесь будут ваши избранные объявления"));
    }

    @Test
    public void theSellersProfileAndReviewsTakeANewReview() {
        open();
        app.clickText("Домашний хлеб");
        // The seller's profile lists her description and both her adverts, but not the advert of
        // seller 3.
        app.click(R.id.profileButton);
        assertTrue(app.texts().containsAll(Arrays.asList("Мария Соколова", "Пеку хлеб на заказ", "Пирог с яблоками", "Домашний хлеб")));
        assertFalse(app.texts().contains("Замена смесителя")); // Пётр's
        app.current().onBackPressed();
        app.settle();
        // readButton shows the seeded review; writeButton opens the form, whose rating is set
        // directly on the RatingBar.
        app.click(R.id.readButton);
        assertTrue(app.texts().contains("Очень вкусный хлеб"));
        app.click(R.id.writeButton);
        ((RatingBar) app.root().findViewById(R.id.rating_bar)).setRating(4);
        app.type(R.id.complaintDetailsEditText, "Пирог тоже хорош");
        app.click(R.id.sendTextView);
        // The new review is row 1, after the seeded row 0; it carries rating 4 and seller 2, and
        // the screen shows both review texts.
        JsonObject review = app.server.rows("reviews").get(1);
        assertEquals(4, review.get("rating").getAsInt());
        assertEquals(2, review.get("seller").getAsInt());
        assertTrue(app.texts().containsAll(Arrays.asList("Пирог тоже хорош", "Очень вкусный хлеб")));
    }

    /** Signed in, the app started, the "Услуги" tab opened: the goods list. */
    private void open() {
        app.launch();
        app.click(R.id.services_image_view);
    }

    /** The view of the marketplace's tab page of the given screen. */
    private View page(Class<? extends Fragment> type) {
        // The tab pages are children of the container's fragment, so they are searched there; a
        // missing page fails the test.
        for (Fragment f : app.fragment(R.id.fragment_container).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the star of the card at the position. */
    private void star(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler);
        ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(1).performClick();
        app.settle();
    }

    private String title(RecyclerView list, int position) {
        // Scrolls first so a view holder exists for the position, then takes the card's first text
        // as its title.
        list.scrollToPosition(position);
        app.settle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView).get(0);
    }

    private String text(int id) {
        return ((TextView) app.root().findViewById(id)).getText().toString();
    }
}
