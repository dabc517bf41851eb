/*
 * Checks the bell on the home tab. The cases are the unread badge, marking notifications viewed on
 * the server when the list opens, the full-screen image of a notification, and deleting a selected
 * one. setUp signs in and launches before every test, so each one starts on the home screen with
 * the server's notifications. The tall-screen qualifier on the class keeps both rows, including
 * the one with an image, laid out at once.
 */
package com.selmenia.sosedionline.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The notifications bell of the home tab and the list it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // both notifications in view, the one with its image too
public class PushNotificationsTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    private View badge() {
        return app.current().findViewById(R.id.unreadNotificationAmountTextView);
    }

    @Test
    public void openingTheListReadsAllAndTheBadgeGoes() {
        // The badge is visible before the list is opened, because at least one notification starts
        // unread.
        assertTrue(badge().isShown());
        app.click(R.id.push_notifications_button);
        assertTrue(app.texts().toString(), app.texts().contains("Квитанция за прошлый месяц готова"));
        // Opening the list alone sets is_view on row 990 at the server; the badge hides only once
        // home is shown again.
        assertTrue(app.server.row("notifications", 990).get("is_view").getAsBoolean());
        app.click(R.id.back_image_view);
        assertFalse(badge().isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs
    public void aNotificationsImageOpensFullScreenAndCloses() {
        app.click(R.id.push_notifications_button);
        // clickInRow finds the row by its title text and taps its image; the full-screen viewer is
        // then found from the root view, not the activity content.
        app.clickInRow(R.id.push_list, "Плановое отключение воды", R.id.push_image);
        assertTrue(app.root().findViewById(R.id.full_image_close_button).isShown());
        // The close button is visible at once, but the test waits for the image to finish loading
        // before closing it.
        app.waitForFullImage();
        app.click(R.id.full_image_close_button);
        // After closing, the button is gone from the hierarchy entirely (null), not merely hidden.
        assertNull(app.root().findViewById(R.id.full_image_close_button));
        assertTrue(app.texts().toString(), app.texts().contains("Плановое отключение воды"));
    }

    @Test
    public void aSelectedNotificationIsDeleted() {
        app.click(R.id.push_notifications_button);
        app.clickText("Выбрать");
        // Выбрать switches the list into selection mode; the item at position 1 is the one whose
        // server row 990 disappears after delete, and the header counts one selected.
        app.clickItem(R.id.push_list, 1);
        assertTrue(app.texts().toString(), app.texts().contains("(1 сообщение)"));
        app.click(R.id.delete_btn);
        assertNull(app.server.row("notifications", 990));
        assertTrue(app.texts().toString(), app.texts().contains("Плановое отключение воды")
                && !app.texts().contains("Квитанция за прошлый месяц готова"));
    }
}
