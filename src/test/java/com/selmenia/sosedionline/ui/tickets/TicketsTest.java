/*
 * Runs the ticket flows of a signed-in user against the fake server. The flows cover creating a
 * ticket with a paid service and a photo, the required-field checks, calling, cancelling and
 * rating. They also cover company answers and paid-service offers that the server pushes while a
 * chat is open. openTickets reaches the list through the messages tab and the chat header, and
 * newestTicket reads the last tickets row. Outgoing intents are read from app.handedOver, and each
 * server push is followed by settle so the UI has handled it before any assertion.
 */
package com.selmenia.sosedionline.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.home.tickets.TicketsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tickets list, a new ticket, and the actions on a ticket, reached from the ticket's chat. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** Messages tab, the ticket's chat, its header: the tickets list. */
    private void openTickets() {
        app.click(R.id.messages_image_view);
        app.clickText("Сантехник");
        app.click(R.id.ticketImageView);
        // The chat header's ticket icon puts the tickets list into the fragment container.
        assertTrue(app.fragment(R.id.fragment_container) instanceof TicketsFragment);
    }

    private JsonObject newestTicket() {
        List<JsonObject> tickets = app.server.rows("tickets");
        return tickets.get(tickets.size() - 1);
    }

    @Test
    public void aNewTicketWithAPaidServiceAndAPhotoIsListedAndPaid() throws Exception {
        openTickets();
        // The seed holds one open ticket and an empty archive.
        assertTrue(app.texts().toString(), app.texts().contains("Заявка №1") && app.texts().contains("В архиве пока нет заявок"));

        app.click(R.id.add_ticket_view_with_icon);
        app.click(R.id.choose_category_text_view);
        app.clickText("Услуги");
        app.click(R.id.choose_service_text_view);
        app.clickText("Сантехник");
        app.click(R.id.paid_services_layout);
        app.click(R.id.add_amount);
        app.click(R.id.close_add_service_text_view);
        app.click(R.id.choose_payment_text_view);
        app.clickText("Картой");
        app.type(R.id.comment_edit_text, "Сломался смеситель");

        // a gallery app is installed and storage may be written; the user picks a picture in it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        app.click(R.id.add_from_gallery_view);
        // The last intent handed over is the pick request; its result is fed back below through
        // receiveResult.
        Intent pick = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 JPEG is written so the app receives a decodable picture to attach.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers that exact intent with the file's URI, then settle lets the app handle the
        // result.
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();

        app.click(R.id.post_ticket_view);
        JsonObject ticket = newestTicket();
        assertEquals("Сломался смеситель", ticket.get("comment").getAsString());
        // One tap on add_amount added one unit of the chosen service, which the server totals at
        // 1500.
        assertEquals(1500, ticket.getAsJsonObject("companypaidservice").get("total_sum").getAsInt());
        assertEquals(1, ticket.getAsJsonArray("companyserviceticketphoto_set").size());
        // paid by card: the list under the new-ticket screen hands the payment page to the browser
        Intent cardPage = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_VIEW, cardPage.getAction());
        assertTrue(cardPage.getDataString(), cardPage.getDataString().endsWith("/pay/ticket/" + ticket.get("id").getAsLong()));
        // Cleared so that if paying hands nothing over, get(size - 1) fails instead of finding the
        // old payment page again.
        app.handedOver.clear();
        assertTrue(app.fragment(R.id.fragment_container) instanceof TicketsFragment);
        assertTrue(app.texts().toString(), app.texts().contains("Заявка №2"));

        // the new ticket awaits payment: paying hands the server's payment page to the browser
        app.clickText("Заявка №2");
        app.clickText("Оплатить");
        Intent page = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("/pay/ticket/" + ticket.get("id").getAsLong()));
    }

    @Test
    public void theCompanysAnswersArriveOnTheSocketAndTheCompletedTicketIsRated() {
        app.click(R.id.messages_image_view);
        app.clickText("Сантехник");
        // Pushes a company answer for ticket 500 while its chat is open; settle lets the message
        // show.
        app.server.answerTicket(500, "Мастер уже выехал", null);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Мастер уже выехал"));

        app.click(R.id.ticketImageView);
        // After this second push, which passes 4, the test expects the ticket to count as
        // completed.
        app.server.answerTicket(500, "Работы выполнены", 4);
        app.settle();
        // the completed ticket moves to the archive page and its rating is asked for
        assertTrue(app.texts().toString(), app.texts().contains("Оцените выполнение заявки №1"));
        app.clickText("Хорошо");
        // Choosing the good rating stores 1 on ticket 500; the bad rating in another test stores
        // -1.
        assertEquals(1, app.server.row("tickets", 500).get("rating").getAsInt());
        // The rated ticket now sits in the archive, so the empty-archive text is gone.
        assertTrue(app.texts().toString(), app.texts().contains("Выполнена") && !app.texts().contains("В архиве пока нет заявок"));
    }

    @Test
    public void aNewTicketNeedsAServiceAndADescriptionAndBackUndoesThePaidServiceChoice() {
        openTickets();
        app.click(R.id.add_ticket_view_with_icon);
        // Posting with nothing chosen shows the service prompt, and ok closes that dialog before
        // the next step.
        app.click(R.id.post_ticket_view);
        assertTrue(app.texts().toString(), app.texts().contains("Выберите услугу"));
        app.click(R.id.ok);
        app.click(R.id.choose_category_text_view);
        app.clickText("Услуги");
        app.click(R.id.choose_service_text_view);
        app.clickText("Сантехник");
        app.click(R.id.post_ticket_view);
        assertTrue(app.texts().toString(), app.texts().contains("Опишите проблему"));
        app.click(R.id.ok);

        // back in the paid-service list drops what was chosen there; back again leaves the screen
        app.click(R.id.paid_services_layout);
        app.click(R.id.add_amount);
        // The first back press closes the paid-service list and drops the amount chosen there, so
        // no total shows.
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Список платных услуг") && !app.texts().contains("Итого"));
        app.current().onBackPressed();
        app.settle();
        assertTrue(app.fragment(R.id.fragment_container) instanceof TicketsFragment);
        // Leaving the screen posted nothing: only the seeded ticket exists.
        assertEquals(1, app.server.rows("tickets").size());
    }

    @Test
    public void aTicketIsCalledAboutThenCancelledToTheArchiveAndRated() {
        openTickets();
        app.clickText("Заявка №1");
        app.clickText("Позвонить");
        Intent dial = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Calling opens the dialer with the company's number rather than placing the call.
        assertEquals("tel:+74950000000", dial.getDataString());

        app.clickText("Отменить");
        assertEquals(5, app.server.row("tickets", 500).get("status").getAsInt());
        app.clickText("Плохо");
        assertEquals(-1, app.server.row("tickets", 500).get("rating").getAsInt());
        // Once cancelled and rated, the only ticket leaves the current list empty.
        assertTrue(app.texts().toString(), app.texts().contains("Отменена") && app.texts().contains("У вас пока нет заявок"));
    }

    @Test
    public void theCompanysOfferOfAPaidServiceIsAgreedToOrRefused() {
        app.click(R.id.messages_image_view);
        app.clickText("Сантехник");
        // offerPaidService returns the offer's message row; its id is kept to check the acceptance
        // flag afterwards.
        long offer = app.server.offerPaidService(500, 980, 1).get("id").getAsLong();
        app.settle();
        // agreeing opens the ticket with the offered service; confirming pays cash
        app.clickText("Согласиться");
        assertTrue(app.texts().toString(), app.texts().contains("Замена смесителя"));
        // The decimal comma is expected to be read as 500.5 for the cash sum.
        app.type(R.id.change_edit_text, "500,5"); // change from a sum with a decimal comma
        app.click(R.id.post_ticket_view);
        JsonObject estimate = app.server.row("tickets", 500).getAsJsonObject("estimate");
        assertEquals(500.5f, estimate.get("cash_sum").getAsFloat(), 0f);
        assertEquals(1, estimate.get("companypaidservice_agree").getAsInt());
        assertTrue(estimate.get("cash_payment").getAsBoolean());
        // The offer's own message is marked as accepted too.
        assertTrue(app.server.row("ticket_messages", offer).get("companypaidservice_accept").getAsBoolean());

        app.server.offerPaidService(500, 981, 2);
        app.settle();
        app.clickText("Отказаться");
        // Refusing the later offer stores 2 where agreeing stored 1.
        assertEquals(2, app.server.row("tickets", 500).getAsJsonObject("estimate").get("companypaidservice_agree").getAsInt());
    }
}
