/*
 * Checks the home tab's receipt card, the current receipt, the payment amount form, and the
 * receipts and payments lists against the test server, after signing in and launching. Payment
 * never runs inside the app. Its VIEW intent is captured in app.handedOver, and the test fetches
 * that URL itself as a browser would. The app must then reload the receipt as paid. The helpers
 * pick a year in the receipts list and read a TextView of the current activity.
 */
package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The receipt card of the home tab, the current receipt, paying it, and the receipts and payments lists. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void payingTheReceiptOpensThePaymentPageAndThePaidReceiptReloads() throws Exception {
        // Подробнее on the card opens the current receipt; its payButton leads to the amount form.
        app.clickText("Подробнее");
        app.click(R.id.payButton);
        // the amount field holds the total
        app.click(R.id.post_ticket_view);
        // The page is handed to another app rather than opened, so it is the first captured
        // intent. Its URL carries receipt 701 and the full total of 3350, written as the double
        // 3350.0.
        Intent page = app.handedOver.get(0);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("/pay/receipt/701?amount=3350.0"));
        // the browser's part: the page takes the payment
        new OkHttpClient().newCall(new Request.Builder().url(page.getDataString()).build()).execute().close();
        // settle lets the app reload the receipt: it then shows 3350.00 ₽ as paid and disables
        // payButton, and back on home the card's amount is 0.00 ₽.
        app.settle();
        assertEquals("3350.00 ₽", text(R.id.paidInValueTextView));
        assertFalse(app.current().findViewById(R.id.payButton).isEnabled());
        app.click(R.id.backImageView);
        assertEquals("0.00 ₽", text(R.id.payment_amount));
    }

    @Test
    public void anAmountAboveTheTotalOrNoneStaysAndOneTheServerRefusesShowsAnError() {
        app.clickText("Подробнее");
        app.click(R.id.payButton);
        // The form's title names the receipt's month, so still being on the form is checked by
        // that text.
        String screen = "К оплате за " + app.server.row("receipts", 701).get("month").getAsString();
        app.type(R.id.amount_sum, "5000");
        app.click(R.id.post_ticket_view);
        // 5000 is above the 3350 total, so the form does not go on; an empty field below does not
        // go on either.
        assertTrue(app.texts().toString(), app.texts().contains(screen));
        app.type(R.id.amount_sum, "");
        app.click(R.id.post_ticket_view);
        assertTrue(app.texts().toString(), app.texts().contains(screen));
        app.type(R.id.amount_sum, "0");
        app.click(R.id.post_ticket_view);
        // A zero amount ends in Укажите сумму. None of the three tries handed a payment page over.
        assertTrue(app.texts().toString(), app.texts().contains("Укажите сумму."));
        assertTrue(app.handedOver.isEmpty());
    }

    @Test
    public void receiptsByYearOpenTheirDetailsAndPaymentsAreListed() {
        app.clickText("Подробнее");
        app.click(R.id.receiptsMenuView);
        // The receipts list opens showing both receipts' totals.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("3350.00 ₽", "3200.00 ₽")));
        int year = app.server.row("receipts", 701).get("year").getAsInt();
        // Three years before receipt 701's year has no receipts, so the empty text shows and
        // 3350.00 ₽ is gone; picking the receipt's own year brings the list back.
        pickYear(year - 3);
        assertTrue(app.texts().toString(), app.texts().contains("Квитанций нет") && !app.texts().contains("3350.00 ₽"));
        pickYear(year);
        // The first receipt opens its details, with the account number and the water line of
        // 1340.00 ₽.
        app.clickItem(R.id.paymentsRecyclerView, 0);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Лицевой счёт № 10000701", "Водоснабжение", "1340.00 ₽")));
        // Two back presses leave the details and then the receipts list; settle lets home redraw
        // before the payments entry is tapped.
        app.current().onBackPressed();
        app.current().onBackPressed();
        app.settle();
        app.click(R.id.paymentsMenuView);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Онлайн", "3200.00")));
    }

    /**
     * Opens the year picker, taps the text of the wanted year and confirms with chooseTextView.
     */
    private void pickYear(int year) {
        app.click(R.id.pickYearImageView);
        app.clickText(String.valueOf(year));
        app.click(R.id.chooseTextView);
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }
}
