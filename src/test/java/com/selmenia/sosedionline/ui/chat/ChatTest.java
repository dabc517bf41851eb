/*
 * Before each test the runner signs in, opens the messages tab and the private chat 200 with
 * neighbour 2, then waits until messages show. shown reads the list straight from the messages
 * adapter, and lastPost takes the newest post the server recorded for chat 200. In both, index 0
 * is the newest entry, as the assertions after each send and each incoming message rely on. Tests
 * act through the runner's clicks and typing, then check both the visible texts and what the
 * server stored.
 */
package com.selmenia.sosedionline.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.ui.chat.chatslist.ChatsListFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

/** A chat with the neighbour Мария: messages, sending, editing, deleting, mute, attachments, voice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-h1200dp")
public class ChatTest {
    /**
     * The neighbour's user id and the private chat's id on the server.
     */
    private static final long MARIA = 2, PRIVATE_CHAT = 200;
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.messages_image_view);
        app.clickText("Мария Соколова");
        // The messages load asynchronously, so setUp waits until the list is non-empty before any
        // test reads it.
        app.waitFor("the chat's messages", () -> !shown().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        // ShadowAudioRecord's source is static, so it is cleared here to keep one test's fake
        // microphone out of the next.
        ShadowAudioRecord.clearSource();
        app.stop();
    }

    private List<ShortMessage> shown() {
        return ((ChatMessagesAdapter) ((RecyclerView) app.root().findViewById(R.id.messagesRecyclerView)).getAdapter()).getSelectedMessages();
    }

    private JsonObject lastPost() {
        return app.server.chatPosts(PRIVATE_CHAT).get(0);
    }

    @Test
    public void theChatShowsItsMessagesAndASentOneIsReplacedByTheServersCopy() {
        assertTrue(app.texts().containsAll(Arrays.asList("Мария Соколова", "Не в сети",
                "Здравствуйте! Это ваш велосипед у лифта?", "Да, мой, сейчас уберу.")));

        app.type(R.id.messageEditText, "Спасибо!");
        app.click(R.id.sendMessageButton);
        assertEquals("Спасибо!", lastPost().get("text").getAsString());
        assertEquals(1, Collections.frequency(app.texts(), "Спасибо!"));
        ShortMessage sent = shown().get(0);
        // Three is the chat's two seeded messages plus the sent one: the local copy was replaced,
        // not kept beside the echo.
        assertEquals(3, shown().size());
        // The newest shown message has the server's id and is no longer uploading, so it is the
        // server's copy.
        assertEquals(lastPost().get("id").getAsLong(), sent.id);
        assertFalse("the local copy is gone", sent.isUploading);
        // The input is emptied once the message has gone.
        assertEquals("", ((EditText) app.root().findViewById(R.id.messageEditText)).getText().toString());
    }

    @Test
    public void aNeighboursMessageArrivesInTheOpenChatAndIsRead() {
        app.server.postChatMessage(MARIA, PRIVATE_CHAT, "Пожалуйста!");
        // settle lets the app process the socket event before the list is read.
        app.settle();
        assertEquals("Пожалуйста!", shown().get(0).message);
        assertTrue(app.texts().contains("Пожалуйста!"));
        // Showing the message in the open chat marks it viewed, so the server's record of that
        // post has is_view set.
        assertTrue("read receipt", lastPost().get("is_view").getAsBoolean());
    }

    @Test
    public void aReplyQuotesTheNeighboursMessage() {
        app.clickInRow(R.id.messagesRecyclerView, "Здравствуйте! Это ваш велосипед у лифта?", R.id.editImageView);
        app.clickText("Ответить");
        // The quote keeps the first 15 characters, "Здравствуйте! Э" (12 letters, "!", a space,
        // "Э"), then an ellipsis.
        assertTrue(app.texts(R.id.answerContainer).containsAll(Arrays.asList("Мария Соколова", "Здравствуйте! Э…")));
        app.type(R.id.messageEditText, "Да");
        app.click(R.id.sendMessageButton);
        // 300 is the quoted message's id; the other seeded message, edited in
        // ownMessagesAreEditedAndDeleted, is 301.
        assertEquals(300, lastPost().get("_forward").getAsLong());
        assertFalse(app.root().findViewById(R.id.answerContainer).isShown());
        app.type(R.id.messageEditText, "Уберу");
        app.click(R.id.sendMessageButton);
        // The reply state ends with the send, so the following message carries no _forward field.
        assertFalse("the next message is no reply", lastPost().has("_forward"));
    }

    @Test
    public void olderMessagesLoadAtTheEndOfTheList() {
        for (int i = 1; i <= 35; i++) app.server.postChatMessage(MARIA, PRIVATE_CHAT, "Сообщение " + i);
        // 35 new messages plus the 2 seeded ones make 37, all received over the socket.
        app.waitFor("every message on the socket", () -> shown().size() == 37);
        app.current().onBackPressed();
        app.settle();
        app.clickText("Мария Соколова");
        // Reopened, the chat loads only the newest 30 of the 37.
        assertEquals(30, shown().size());
        RecyclerView list = app.root().findViewById(R.id.messagesRecyclerView);
        // Scrolling to position 29, the last loaded row, loads the remaining 7, giving 37.
        list.smoothScrollToPosition(29);
        app.settle();
        assertEquals(37, shown().size());
        // Index 36, the end of the newest-first list, is the oldest seeded message.
        assertEquals("Здравствуйте! Это ваш велосипед у лифта?", shown().get(36).message);
    }

    @Test
    public void ownMessagesAreEditedAndDeleted() {
        app.clickInRow(R.id.messagesRecyclerView, "Здравствуйте! Это ваш велосипед у лифта?", R.id.editImageView);
        // The row menu of a neighbour's message offers neither edit nor delete.
        assertFalse("not one's own", app.texts().contains("Изменить") || app.texts().contains("Удалить"));
        app.click(R.id.rootContainer);

        app.clickInRow(R.id.messagesRecyclerView, "Да, мой, сейчас уберу.", R.id.editImageView);
        app.clickText("Изменить");
        app.type(R.id.messageEditText, "Да, мой, уже убрал.");
        app.click(R.id.sendMessageButton);
        assertEquals("Да, мой, уже убрал.", lastPost().get("text").getAsString());
        // Editing updates the existing post 301 on the server rather than adding a post.
        assertEquals(301, lastPost().get("id").getAsLong());
        assertTrue(app.texts().contains("Да, мой, уже убрал."));
        assertFalse(app.texts().contains("Да, мой, сейчас уберу."));

        app.clickInRow(R.id.messagesRecyclerView, "Да, мой, уже убрал.", R.id.editImageView);
        app.clickText("Удалить");
        // The chat held two posts, so after deleting one's own message only the neighbour's
        // remains on the server and on screen.
        assertEquals(1, app.server.chatPosts(PRIVATE_CHAT).size());
        assertFalse(app.texts().contains("Да, мой, уже убрал."));
        assertEquals(1, shown().size());
    }

    @Test
    public void notificationsAreSwitchedOffAndOnAndTheChatIsDeleted() {
        app.click(R.id.soundImageView);
        // _muted lists the ids of users who turned notifications off: user 1 after the first tap,
        // empty again after the second.
        assertEquals("[1]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_muted").toString());
        app.click(R.id.soundImageView);
        assertEquals("[]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_muted").toString());

        app.click(R.id.deleteChatImageView);
        app.clickText("OK");
        assertEquals("[1]", app.server.chat(PRIVATE_CHAT).getAsJsonArray("_hidden").toString());
        // After deletion the chats list is the first child fragment of the fragment in
        // fragment_container, and the deleted chat is gone from it.
        assertTrue(app.fragment(R.id.fragment_container).getChildFragmentManager().getFragments().get(0) instanceof ChatsListFragment);
        assertFalse(app.texts(R.id.chatsRecyclerView).contains("Мария Соколова"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs
    public void aPickedPictureIsUploaded() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Granted up front, so opening the picker runs without a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a gallery app is installed
        ComponentName gallery = new ComponentName("org.gallery", "org.gallery.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        app.click(R.id.attachImageView);
        app.click(R.id.attachPictureTextView);

        // the gallery's answer: a picture the user picked
        File picture = File.createTempFile("picked", ".jpg");
        // A 64×48 bitmap, so the width decoded from the server's bytes identifies this picture.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // handedOver keeps the intents the app started, the last being the chooser that wraps the
        // GET_CONTENT request in EXTRA_INTENT.
        Intent chooser = app.handedOver.get(app.handedOver.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The result is delivered to the chooser request as if the gallery returned the file's
        // Uri.
        shadowOf(app.current()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();

        JsonObject post = lastPost();
        assertEquals("jpg", post.get("attachment_extension").getAsString());
        // The server keeps uploaded bytes under the name the post gives in attachment, and they
        // must decode back to the 64-pixel-wide image.
        byte[] stored = app.server.media(post.get("attachment").getAsString());
        assertEquals(64, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        assertEquals(post.get("id").getAsLong(), shown().get(0).id);
        // the link the app builds for it is on the stand-in, which answers with the uploaded bytes
        String link = shown().get(0).getAttachmentLink();
        assertTrue(link, link.startsWith(app.server.baseUrl()));
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            assertArrayEquals(stored, image.body().bytes());
        }
        // tapped, it shows full-screen
        ((RecyclerView) app.root().findViewById(R.id.messagesRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.attachmentImageView).performClick();
        // Tapping the attachment must open the image full-screen, and waitForFullImage waits for
        // that.
        app.waitForFullImage();
    }

    @Test
    public void aVoiceMessageIsRecordedEncodedAndSentAndACancelledOneIsNot() throws Exception {
        // Granted, so recording starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone: a 440 Hz tone at the recorder's pace
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter survives between reads, so consecutive buffers continue one
            // unbroken tone.
            int t;
            @Override public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Amplitude 8000 of the 16-bit range; sample t has phase 2π·440·t/44100, a 440 Hz
                // tone at 44100 samples per second.
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t++ / 44100.0));
                // Sleeps as long as the samples last, e.g. 4410 samples take 100 ms, so reads
                // arrive at real-time pace.
                try { Thread.sleep(size * 1000L / 44100); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return size;
            }
        });
        app.click(R.id.attachImageView);
        app.click(R.id.attachAudioTextView);
        Thread.sleep(500);
        app.click(R.id.closeRecord);
        // After recording for half a second, closeRecord cancels: the chat still has only its two
        // seeded posts.
        assertEquals(2, app.server.chatPosts(PRIVATE_CHAT).size());

        app.click(R.id.attachImageView);
        app.click(R.id.attachAudioTextView);
        Thread.sleep(1000);
        app.click(R.id.sendAudioImageView);
        JsonObject post = lastPost();
        assertEquals("mp3", post.get("attachment_extension").getAsString());
        byte[] mp3 = app.server.media(post.get("attachment").getAsString());
        // 32 kbit/s is 4000 bytes per second, so a second's recording clears the 2000-byte bound
        // with room to spare.
        assertTrue("about a second at 32 kbit/s: " + mp3.length, mp3.length > 2000);
        // An MPEG audio frame starts with 11 set bits: the first byte 0xFF and the top three bits
        // of the second, kept by the 0xE0 mask, together make 0xFFE0.
        assertEquals("an MPEG audio frame", 0xFFE0, ((mp3[0] & 0xFF) << 8 | (mp3[1] & 0xE0)));
        assertTrue(app.texts().contains("Аудио сообщение"));
    }
}
