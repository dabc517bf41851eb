package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
    public void payingAnAmountOpensThePaymentPageAndThePaidReceiptReloads() throws Exception {
        app.clickText("Подробнее");
        System.out.println("CURRENT " + app.texts());
        app.click(R.id.payButton);
        System.out.println("CUSTOM " + app.texts());
        app.type(R.id.amount_sum, "1000");
        app.click(R.id.post_ticket_view);
        System.out.println("AFTER " + app.fragment(R.id.fragment_container) + app.texts() + app.handedOver);
        Intent page = app.handedOver.get(0);
        // the browser opens the payment page, where the payment is made
        new OkHttpClient().newCall(new Request.Builder().url(page.getDataString()).build()).execute().close();
        app.settle();
        System.out.println("PAID " + app.texts());
        app.click(R.id.backImageView);
        System.out.println("HOME " + app.texts());
    }

    @Test
    public void lists() {
        app.clickText("Подробнее");
        app.click(R.id.receiptsMenuView);
        System.out.println("RECEIPTS " + app.texts());
        app.clickItem(R.id.paymentsRecyclerView, 0);
        System.out.println("DETAILS " + app.texts());
        app.current().onBackPressed(); app.settle();
        app.click(R.id.pickYearImageView);
        System.out.println("PICKER " + app.texts());
        app.current().onBackPressed(); app.settle();
        app.current().onBackPressed(); app.settle();
        app.click(R.id.paymentsMenuView);
        System.out.println("PAYMENTS " + app.texts());
    }
}
