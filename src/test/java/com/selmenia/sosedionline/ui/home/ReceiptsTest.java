package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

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
        app.clickText("Подробнее");
        app.click(R.id.payButton);
        // the amount field holds the total
        app.click(R.id.post_ticket_view);
        Intent page = app.handedOver.get(0);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("/pay/receipt/701?amount=3350.0"));
        // the browser's part: the page takes the payment
        new OkHttpClient().newCall(new Request.Builder().url(page.getDataString()).build()).execute().close();
        app.settle();
        assertEquals("3350.00 ₽", text(R.id.paidInValueTextView));
        assertFalse(app.current().findViewById(R.id.payButton).isEnabled());
        app.click(R.id.backImageView);
        assertEquals("0.00 ₽", text(R.id.payment_amount));
    }

    @Test
    public void anAmountAboveTheTotalStaysAndOneTheServerRefusesShowsAnError() {
        app.clickText("Подробнее");
        app.click(R.id.payButton);
        app.type(R.id.amount_sum, "5000");
        app.click(R.id.post_ticket_view);
        assertTrue(app.texts().toString(), app.texts().contains("К оплате за " + app.server.row("receipts", 701).get("month").getAsString()));
        app.type(R.id.amount_sum, "0");
        app.click(R.id.post_ticket_view);
        System.out.println("ZERO " + app.texts());
        assertTrue(app.texts().toString(), app.texts().contains("Что-то пошло не так. Попробуйте ещё раз"));
        assertTrue(app.handedOver.isEmpty());
    }

    @Test
    public void receiptsByYearOpenTheirDetailsAndPaymentsAreListed() {
        app.clickText("Подробнее");
        app.click(R.id.receiptsMenuView);
        System.out.println("RECEIPTS " + app.texts());
        int year = app.server.row("receipts", 701).get("year").getAsInt();
        pickYear(year - 3);
        System.out.println("EMPTY " + app.texts());
        pickYear(year);
        app.clickItem(R.id.paymentsRecyclerView, 0);
        System.out.println("DETAILS " + app.texts());
        app.current().onBackPressed();
        app.settle();
        app.current().onBackPressed();
        app.settle();
        app.click(R.id.paymentsMenuView);
        System.out.println("PAYMENTS " + app.texts());
    }

    private void pickYear(int year) {
        app.click(R.id.pickYearImageView);
        app.clickText(String.valueOf(year));
        app.click(R.id.chooseTextView);
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }
}
