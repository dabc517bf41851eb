package com.selmenia.sosedionline.ui.chat;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class ChatScratchTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
        app.click(R.id.messages_image_view);
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    @Test
    public void scratch() throws Exception {
        long t0 = System.currentTimeMillis();
        android.app.Application a = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(a).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        // a gallery app is installed
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_GET_CONTENT);
        filter.addDataType("image/*"); filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        android.content.ComponentName gallery = new android.content.ComponentName("org.gallery", "org.gallery.Pick");
        org.robolectric.Shadows.shadowOf(a.getPackageManager()).addActivityIfNotPresent(gallery);
        org.robolectric.Shadows.shadowOf(a.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        app.clickText("Мария Соколова");
        app.click(R.id.attachImageView);
        System.out.println("MENU " + app.texts());
        app.click(R.id.attachPictureTextView);
        System.out.println("HANDED " + app.handedOver);
        java.io.File photo = java.io.File.createTempFile("cat", ".jpg");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { bm.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out); }
        org.robolectric.Shadows.shadowOf(app.current()).receiveResult(app.handedOver.get(app.handedOver.size() - 1), android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        app.settle();
        System.out.println("AFTER PHOTO " + app.texts());
        System.out.println("SERVER " + app.server.chatPosts(200).get(0));
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            int t;
            @Override public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) buf[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (t++) / 44100.0));
                try { Thread.sleep(n * 1000L / 44100); } catch (InterruptedException e) { }
                return n;
            }
        });
        app.click(R.id.attachImageView);
        app.click(R.id.attachAudioTextView);
        System.out.println("RECORDING " + app.texts());
        Thread.sleep(1000);
        app.click(R.id.sendAudioImageView);
        System.out.println("AFTER AUDIO " + app.texts());
        System.out.println("SERVER " + app.server.chatPosts(200).get(0));
        System.out.println("TIME " + (System.currentTimeMillis() - t0));
    }
}
