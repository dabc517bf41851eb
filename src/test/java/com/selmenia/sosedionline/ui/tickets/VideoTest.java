/*
 * Checks which stream the camera screen hands to its ExoPlayer: the live playlist of the chosen or
 * favourite camera, or an archive file named by the start of a chosen day. playing reads the URI
 * of the player's current media item, so the checks rest on what was given to the player, not on
 * playback.
 */
package com.selmenia.sosedionline.ui.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selmenia.sosedionline.AppRunner;
import com.selmenia.sosedionline.R;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house's cameras: live streams and a day of the archive, handed to the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
        app.signIn("79990000001", "secret1");
        app.launch();
    }

    @After
    public void tearDown() throws Exception { app.stop(); }

    /** The stream the player was given (it can't play it here). */
    private String playing() {
        MediaItem item = ((PlayerView) app.current().findViewById(R.id.videoView)).getPlayer().getCurrentMediaItem();
        return item.playbackProperties.uri.toString();
    }

    @Test
    public void aCameraIsChosenLiveAndADayOfItsArchiveIsPlayed() {
        app.clickText("Видеонаблюдение");
        assertTrue(app.texts().toString(), app.texts().contains("Подъезд 1") && app.texts().contains("Двор"));
        // The first camera's live stream is opened without any tap.
        assertEquals("/media/camera/800/live.m3u8", playing());

        app.clickText("Двор");
        assertEquals("/media/camera/801/live.m3u8", playing());

        // yesterday's recordings start at midnight
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        app.click(R.id.calendar_container);
        // A true result shows the calendar held a shown cell for yesterday.
        assertTrue(ReceptionTest.tapDay(app, app.root(), ReceptionTest.DAY.format(yesterday.getTime())));
        assertEquals("/media/camera/801/archive/" + yesterday.getTimeInMillis() + ".mp4", playing());
    }

    @Test
    public void theFavouriteCameraIsOpenedFirst() {
        app.clickText("Видеонаблюдение");
        RecyclerView tiles = app.root().findViewById(R.id.camera_recycler_view);
        // Marks the second tile, at adapter position 1, as favourite; after leaving and reopening,
        // its stream (801) must come first instead of 800.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.camera_favorite_image_view).performClick();
        app.current().onBackPressed();
        app.settle();
        app.clickText("Видеонаблюдение");
        assertEquals("/media/camera/801/live.m3u8", playing());
    }
}
