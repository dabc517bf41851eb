/*
 * Walks registration from the login screen through the four ViewPager steps: address with house
 * code, name and offer consent, phone, and SMS code. It ends on MainActivity with the new user
 * stored. setUp launches the app and opens RegistrationActivity, so each test starts on step 0.
 * Every step page stays alive and they share view ids, so the helpers look views up inside the
 * page of the expected step. Each action settles the main looper before the next check, and
 * app.server.smsCode gives the code last sent to a phone.
 */
package com.selmenia.sosedionline.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration from the login screen through its four steps against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Eleven-digit phone; the phone field is given it without its first digit.
     */
    private static final String PHONE = "79995550011";
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.launch();
        assertEquals(RegistrationActivity.class, app.click(R.id.registration).getClass());
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** The shown step's views (all four pages are alive and share ids). */
    private View page(int step) {
        ViewPager pager = app.current().findViewById(R.id.viewPager);
        // Asserting the current item makes every lookup also check that the flow has reached that
        // step.
        assertEquals(step, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(step).getView();
    }

    private void type(View page, int id, String text) {
        EditText field = page.findViewById(id);
        // The field is focused before its text is set, and settle runs what the change queues on
        // the main looper before the next step.
        field.requestFocus();
        field.setText(text);
        app.settle();
    }

    private void tap(View page, int id) {
        page.findViewById(id).performClick();
        app.settle();
    }

    private String text(int id) { return app.current().getString(id); }

    /** City and address picked from the searches, apartment and house code. */
    private void pickAddress(String address, String apartment, String houseCode) {
        type(page(0), R.id.cityEditText, "моск");
        // After the first city result is picked, the city field is upper-cased, so the check does
        // not depend on the case the app writes.
        assertEquals("МОСКВА", ((TextView) app.clickItem(R.id.citySearchResults, 0)
                .findViewById(R.id.cityEditText)).getText().toString().toUpperCase());
        type(page(0), R.id.addressEditText, address);
        app.clickItem(R.id.addressSearchResults, 0);
        type(page(0), R.id.apartmentEditText, apartment);
        // A null houseCode leaves the field empty, for addresses that need none.
        if (houseCode != null) type(page(0), R.id.houseCodeEditText, houseCode);
        tap(page(0), R.id.next);
    }

    @Test
    public void aNewResidentRegistersConfirmsThePhoneAndLandsOnMain() {
        pickAddress("д. 5", "21", "5555");
        View second = page(1);
        assertEquals(text(R.string.step_two_of_three), ((TextView) app.current().findViewById(R.id.step)).getText().toString());
        type(second, R.id.lastNameEditText, "Смирнова");
        type(second, R.id.firstNameEditText, "Анна");
        type(second, R.id.patronymicEditText, "Игоревна");
        ((CheckBox) second.findViewById(R.id.agreeCheckBox)).setChecked(true);
        tap(second, R.id.offerTextView);
        assertEquals(OfferActivity.class, app.current().getClass());
        WebView offer = app.current().findViewById(R.id.webView);
        // The offer is loaded into the WebView as data, not as a URL, so getLastLoadData holds its
        // text; back returns to RegistrationActivity.
        assertTrue(shadowOf(offer).getLastLoadData().data.contains("Договор оферты"));
        assertEquals(RegistrationActivity.class, app.click(R.id.back).getClass());
        tap(page(1), R.id.next);

        type(page(2), R.id.phoneNumberEditText, PHONE.substring(1));
        tap(page(2), R.id.next);
        View finish = page(3);
        assertEquals(text(R.string.finishing), ((TextView) app.current().findViewById(R.id.title)).getText().toString());
        // The code the server sent to PHONE after the phone step.
        String code = app.server.smsCode(PHONE);

        // "send again" works only after the 180 s countdown
        tap(finish, R.id.sendSmsAgain);
        // Before the countdown ends, a tap sends nothing, so the code is unchanged; idleFor then
        // moves the main looper 181 s ahead, past the 180 s limit, and the next tap sends a new
        // code.
        assertEquals(code, app.server.smsCode(PHONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        tap(finish, R.id.sendSmsAgain);
        assertNotEquals(code, app.server.smsCode(PHONE));

        type(finish, R.id.smsCode, code);
        tap(finish, R.id.next);
        // The first code stopped being valid once a new one was sent, so it is refused; ok closes
        // the dialog before the current code is typed.
        assertTrue(app.texts().toString(), app.texts().contains("Неверный код из SMS."));
        app.click(R.id.ok);
        type(finish, R.id.smsCode, app.server.smsCode(PHONE));
        tap(finish, R.id.next);

        assertEquals(MainActivity.class, app.current().getClass());
        String company = ((TextView) app.current().findViewById(R.id.text_view_company_name)).getText().toString();
        // Main shows the registered address. The stored user's first, last and patronymic fields,
        // joined in that order, give the names typed on step two.
        assertTrue(company, company.toLowerCase().contains("садовая, д. 5, кв. 21"));
        User user = BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent()
                .getRepository().getLocalStorage().getUser();
        assertEquals("Анна Смирнова Игоревна", user.firstName + " " + user.lastName + " " + user.patronymic);
    }

    @Test
    public void theAddressStepNeedsAListedAddressAndTheRightHouseCode() {
        type(page(0), R.id.apartmentEditText, "21");
        tap(page(0), R.id.next);
        // With no address picked from the search, only an apartment, next gives
        // not_available_address.
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.not_available_address)));
        app.click(R.id.ok);

        pickAddress("д. 5", "21", "1111");
        // House code 1111 is wrong for д. 5 (5555 passes in the first test), so error_house_code
        // shows, and page(0) confirms the step did not advance.
        assertTrue(app.texts().toString(), app.texts().contains(text(R.string.error_house_code)));
        app.click(R.id.ok);
        page(0);
        // an address without a house code goes on at once
        pickAddress("д. 7", "3", null);
        // page(1) asserts the pager moved on to the second step.
        page(1);
    }
}
