/*
 * Tests the signed-in user's own profile and another user's profile through AppRunner, checking
 * visible texts, toasts and the StubServer's users, complaints and subscriptions rows. start signs
 * in a seed user and launches, and each test calls it with the user it needs: user 1 as the flat's
 * owner, or user 3 as a tenant. For pictures, galleryPicture grants the storage permission,
 * registers an activity that answers the image GET_CONTENT intent and writes a small PNG to the
 * cache directory. The app's request has no component, so AppRunner records it in handedOver, and
 * pick then returns the file's Uri to the current activity as the result.
 */
package com.selmenia.sosedionline.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.chat.ChatFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own profile and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    private void start(String phone, String password) {
        app.signIn(phone, password);
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void ownProfileChangesNameAboutPhoneAndItsVisibility() {
        start("79990000001", "secret1");
        app.clickText("Изменить профиль");
        app.click(R.id.change_name_text_view);
        app.type(R.id.first_name_edit_text, "Иоанн");
        app.click(R.id.save_text_view);
        app.click(R.id.change_about_text_view);
        app.type(R.id.about_edit_text, "Чиню велосипеды");
        app.click(R.id.save_text_view);
        // The visibility switch gets a touch-down event instead of a click; settle then lets the
        // change reach the server, whose phone_hide is checked below.
        app.root().findViewById(R.id.phone_visibility_switch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        app.settle();
        app.click(R.id.change_phone_text_view);
        app.type(R.id.phone_edit_text, "79990000009");
        app.click(R.id.send_code_text_view);
        // smsCode reads the code the server issued for the new number, so this is the code a user
        // would receive.
        app.type(R.id.code_edit_text, app.server.smsCode("79990000009"));
        app.click(R.id.confirm_text_view);
        List<String> texts = app.texts();
        // The new number is shown formatted, as "+7 999 000 00 09".
        assertTrue(texts.toString(), texts.contains("Иоанн") && texts.contains("Чиню велосипеды")
                && texts.contains("Номер скрыт от соседей") && texts.contains("+7 999 000 00 09"));
        // The users row 1 shows whether each of the four changes was saved on the server.
        JsonObject user = app.server.row("users", 1);
        assertEquals("Иоанн", user.get("first_name").getAsString());
        assertEquals("Чиню велосипеды", user.get("about").getAsString());
        assertTrue(user.get("phone_hide").getAsBoolean());
        assertEquals("79990000009", user.get("phone").getAsString());
    }

    @Test
    public void anEmptyNameOrAWrongSmsCodeChangesNothing() {
        start("79990000001", "secret1");
        app.clickText("Изменить профиль");
        app.click(R.id.change_name_text_view);
        // A name of a single space is refused: the dialog stays open with its Сохранить button.
        app.type(R.id.first_name_edit_text, " ");
        app.click(R.id.save_text_view);
        assertTrue(app.texts().contains("Сохранить")); // the dialog stays
        // Cancelling closes the name dialog with nothing saved, before the phone change starts.
        app.clickText("Отмена");
        app.click(R.id.change_phone_text_view);
        app.type(R.id.phone_edit_text, "79990000009");
        app.click(R.id.send_code_text_view);
        // The "x" prefix makes the code differ from the one the server issued.
        app.type(R.id.code_edit_text, "x" + app.server.smsCode("79990000009"));
        app.click(R.id.confirm_text_view);
        assertTrue(app.texts().toString(), app.texts().contains("Неверный код из SMS."));
        JsonObject user = app.server.row("users", 1);
        // Both the name and the phone on the server still hold their seed values.
        assertEquals("Иван", user.get("first_name").getAsString());
        assertEquals("79990000001", user.get("phone").getAsString());
    }

    @Test
    public void aDialogClosedBeforeItsOverlayIsAddedLeavesNone() {
        start("79990000001", "secret1");
        app.clickText("Изменить профиль");
        // The click bypasses app.click, so no settle runs before the dialog is dismissed; the
        // settle after the dismiss then runs the work the dialog had posted.
        app.current().findViewById(R.id.change_name_text_view).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        app.settle();
        // The overlay view carries the tag "Blurry", so a null here means that no overlay was left
        // on the activity.
        assertNull(app.current().getWindow().getDecorView().findViewWithTag("Blurry"));
    }

    @Test
    public void anotherUsersProfileComplainsBlocksUnblocksAndOpensAChat() {
        start("79990000001", "secret1");
        app.click(R.id.messages_image_view);
        app.clickText("Контакты");
        // The first contact is user 2, which the complaint's relation_id of 2 confirms below.
        app.clickItem(R.id.contacts_recycler_view, 0); // Мария
        app.click(R.id.complainTextView);
        app.type(R.id.complaintDetailsEditText, "Шумит ночью");
        app.click(R.id.sendTextView);
        // toast reads the text from the toast's own view, because the screens do not use the plain
        // toast text.
        assertEquals("Жалоба отправлена", toast());
        JsonObject complaint = app.server.rows("complaints").get(0);
        assertEquals("Шумит ночью", complaint.get("text").getAsString());
        // relation_id holds the id of the user complained about.
        assertEquals(2, complaint.get("relation_id").getAsLong());
        app.click(R.id.blockTextView);
        app.clickText("Да");
        // _blocked is a JSON array of user ids: [2] after blocking and [] after unblocking, which
        // here takes no confirmation.
        assertEquals("[2]", app.server.row("users", 1).get("_blocked").toString());
        assertTrue(app.texts().contains("Разблокировать"));
        app.click(R.id.blockTextView);
        assertEquals("[]", app.server.row("users", 1).get("_blocked").toString());
        assertTrue(app.texts().contains("Заблокировать"));
        app.click(R.id.new_message_image_view);
        // The chat opens as ChatFragment in the main container and shows the conversation's
        // existing message.
        assertEquals(ChatFragment.class, app.fragment(R.id.fragment_container).getClass());
        assertTrue(app.texts().contains("Здравствуйте! Это ваш велосипед у лифта?"));
    }

    @Test
    public void theOwnerChangesATenantsRightsAndRemovesHim() {
        start("79990000001", "secret1");
        app.clickText("Изменить профиль");
        app.click(R.id.tenants_html_text_view);
        // clickInRow finds the laid-out row that shows this name and taps that row's own edit
        // icon.
        app.clickInRow(R.id.tenants_recycler_view, "Пётр Петров", R.id.tenant_edit_image_view);
        app.click(R.id.can_meter);
        app.click(R.id.confirm);
        assertEquals("Изменения сохранены", toast());
        // The tenant's right lives in the subscription row 102, and can_meter is false after the
        // confirm.
        assertFalse(app.server.row("subscriptions", 102).get("can_meter").getAsBoolean());
        app.clickInRow(R.id.tenants_recycler_view, "Пётр Петров", R.id.tenant_delete_image_view);
        app.clickText("Да");
        // row returns null once the subscription is deleted on the server.
        assertEquals(null, app.server.row("subscriptions", 102));
        assertFalse(app.texts().contains("Пётр Петров"));
    }

    @Test
    public void aTenantSendsDocumentPhotosToBecomeTheOwner() throws Exception {
        start("79990000003", "secret3");
        app.clickText("Изменить профиль");
        app.click(R.id.change_status_text_view);
        // The permission, the gallery and the file are set up before the click that asks for a
        // picture.
        File picture = galleryPicture("deed.png");
        app.click(R.id.add_photo_text_view);
        pick(picture);
        app.click(R.id.send_text_view);
        assertTrue(app.texts().toString(), app.texts().contains("Запрос на смену статуса отправлен"));
        JsonObject tenant = app.server.row("subscriptions", 102);
        // One picked picture gives one document, and the request marks the subscription as waiting
        // for the change.
        assertTrue(tenant.get("_waiting_change").getAsBoolean());
        assertEquals(1, tenant.getAsJsonArray("_documents").size());
    }

    @Test
    public void aNewAvatarIsUploadedAndItsLinkIsOnTheServer() throws Exception {
        start("79990000001", "secret1");
        app.clickText("Изменить профиль");
        File picture = galleryPicture("avatar.png");
        // the avatar button opens its row: camera, gallery
        app.root().findViewById(R.id.edit_avatar_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        app.settle();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        app.settle();
        pick(picture);
        // The avatar column holds a path, and the app stores the server's base URL plus that path
        // as the link.
        String stored = app.server.row("users", 1).get("avatar").getAsString();
        byte[] bytes = app.server.media(stored); // the picture as the app compressed and sent it
        assertTrue(stored, bytes.length > 0);
        String link = BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent()
                .getRepository().getLocalStorage().getUser().getAvatar();
        assertEquals(app.server.baseUrl() + stored, link);
        // Fetching the stored link returns the same bytes the server saved, so the link reaches
        // the uploaded picture.
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            assertArrayEquals(bytes, image.body().bytes());
        }
    }

    /** The system's part of picking a picture: a gallery app, the storage permission, the picture. */
    private static File galleryPicture(String name) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so the app's check passes without a permission
        // dialog.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File picture = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 20×20 bitmap is written as a PNG at quality 100, enough for the app to read and
            // compress it.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The gallery's answer to the app's request: the picture. */
    private void pick(File picture) {
        // The latest handed-over intent is the app's picture request, and its action is checked
        // before the reply.
        Intent pick = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers the result to the current activity as the answer to that intent,
        // with the file's Uri as the data, and settle lets the upload run.
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
    }

    /** The text of the latest toast (the screens show their own toast view). */
    private static String toast() {
        // The lookup assumes the latest toast has a custom view with a TextView of id text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
