/*
 * Before each test the runner signs in, lands on MainActivity, opens the company picker from the
 * top bar and taps "add address", so every test starts on AddAddressActivity. pick focuses the
 * address field, types a query and requires exactly one search result before tapping it. The tests
 * then check either the new address in the picker or the errors shown for a wrong house code and
 * for an address the server refuses.
 */
package com.selmenia.sosedionline.ui.addAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Add address" from the company picker of the main screen's top bar. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        assertEquals(MainActivity.class, app.launch().getClass());
        app.click(R.id.top_app_bar);
        // The item is found by the app's own string resource, so the test follows its translation.
        assertEquals(AddAddressActivity.class, app.clickText(app.current().getString(R.string.base_add_address)).getClass());
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** Taps the address field, types, and picks the only match. */
    private void pick(String query) {
        ((EditText) app.current().findViewById(R.id.address_edt)).requestFocus();
        app.type(R.id.address_edt, query);
        // Exactly one result, so tapping position 0 can only pick the intended house.
        assertEquals(1, ((RecyclerView) app.current().findViewById(R.id.address_search_results)).getAdapter().getItemCount());
        app.clickItem(R.id.address_search_results, 0);
    }

    @Test
    public void theNewAddressIsSubscribedAndListedInThePicker() {
        assertEquals("Москва", ((TextView) app.current().findViewById(R.id.city_text)).getText().toString());
        pick("д. 7");
        app.type(R.id.address_edt, "д. 99");
        app.type(R.id.apNumb, "8");
        assertEquals(AddAddressActivity.class, app.click(R.id.next).getClass()); // edited text is no longer the picked house
        // Picking the house again restores a valid address, and the flat number 8 typed earlier is
        // kept, as the listed "КВ 8" shows.
        pick("д. 7");
        assertEquals(MainActivity.class, app.click(R.id.next).getClass());
        app.click(R.id.top_app_bar);
        // The picker lists the new address upper-cased, with the flat.
        assertTrue(app.texts().toString(), app.texts().contains("УЛ. САДОВАЯ, Д. 7, КВ 8"));
    }

    @Test
    public void theHouseCodeIsCheckedAndTheServersRefusalShown() {
        pick("д. 5");
        app.type(R.id.apNumb, "12");
        // House code 1111 is rejected by the app with its own error_house_code text, and ok closes
        // that message.
        app.type(R.id.house_code, "1111");
        app.click(R.id.next);
        assertTrue(app.texts().toString(), app.texts().contains(app.current().getString(R.string.error_house_code)));
        app.click(R.id.ok);
        // 5555 passes the code check, so the refusal shown next is the server's text, and the
        // activity stays open.
        app.type(R.id.house_code, "5555");
        assertEquals(AddAddressActivity.class, app.click(R.id.next).getClass());
        assertTrue(app.texts().toString(), app.texts().contains("Этот адрес уже добавлен."));
    }
}
