/*
 * Runs one screen that lists cameras, plays a chosen camera's live HLS stream, and plays its
 * recordings for one day as a series of progressive files laid out on a scrubber. Picking a camera
 * goes through the presenter: loadArchiveForDate asks for that camera's data on a day, the answer
 * reaches showCamera, which on a first pass jumps to the newest archive date, then filters and
 * sorts that day's files and starts live or archive playback. Scrub positions are fractions from 0
 * to 1, equal to scrubber progress divided by 100, and files are found by their start and end
 * fractions. selectedCamera, selectedDate, archiveFiles, the one shared player and progressTimer
 * are shared by the live, archive, scrubbing and calendar paths. Rotation comes from an
 * orientation listener that requests portrait or landscape layouts, with at least one second
 * between changes.
 */
package com.selmenia.sosedionline.ui.home.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.data.model.Camera;
import com.selmenia.sosedionline.data.model.Camera.ArchiveFile;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.dialogs.ErrorDialog;
import com.selmenia.sosedionline.ui.home.calendar.CalendarDialog;
import com.selmenia.sosedionline.ui.home.scrubber.PreviewSeekBar;
import com.selmenia.sosedionline.ui.home.scrubber.ScrubberView;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.utils.DateUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves at once as the fragment, the player's event listener, the camera grid's click listener
 * and the presenter's view; the presenter side calls showCameraList and exitFullScreen, while the
 * adapter calls onCameraClick and onFavoriteClick.
 */
public class VideoFragment extends BaseFragment implements MediaSourceEventListener,
        Player.EventListener,
        CamerasAdapter.OnCameraClickListener, VideoView {

    private final long seekStepMillis = 1000;
    private final int animationDurationMillis = 500;
    /**
     * Last orientation the orientation listener asked for; it starts at 0 and is compared before
     * each request so the same orientation is not requested again on every sensor reading.
     */
    private int requestedOrientation = 0;
    /**
     * Seconds shown in the fast-forward and rewind labels; both counters are put back to 10 when
     * their fade animations end.
     */
    private int forwardSeconds = 10;
    private int rewindSeconds = 10;
    /**
     * Whether playback is taken to be running; it decides whether the pause button may be shown,
     * and the live stream's load callbacks also set it.
     */
    private boolean isPlaying = false;
    /**
     * Stays false until the first camera list arrives, so updateNavigationVisibility does nothing
     * before then.
     */
    private boolean camerasLoaded = false;
    private OrientationEventListener orientationListener;
    /**
     * Time in milliseconds of the last setOrientation call; the orientation listener ignores
     * readings for 1000 ms after it.
     */
    private long lastOrientationChangeTime = 0;
    private CamerasAdapter camerasAdapter;
    private ArrayList<Camera> cameras;
    private Context context;
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    private AnimationSet fastForwardAnimationSet;
    private AnimationSet rewindAnimationSet;
    /**
     * Position of the shown camera in cameras; prev and next step from it and wrap around.
     */
    private int selectedCameraIndex = 0;
    /**
     * Reused for every layout change in setOrientation; it is cloned from viewLayout each time, so
     * one change starts from the current layout rather than from the previous set.
     */
    private androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
    /**
     * Loaded in onViewCreated and compared by object identity in loadScrubPreview.
     */
    private Drawable placeholderDrawable;
    /**
     * Kept so the orientation listener can force portrait while the date dialog is showing.
     */
    private CalendarDialog calendarDialog = null;
    /**
     * Day whose archive is shown; null means none chosen yet, which makes showCamera pick the
     * newest archive date.
     */
    Date selectedDate = null;
    Camera selectedCamera = null;
    /**
     * Dates that have recordings for the current camera, copied into the calendar dialog when it
     * opens.
     */
    List<Date> archiveDates = null;
    /**
     * Recordings of the selected day, sorted by start fraction in setArchiveFiles; the end-of-file
     * listener relies on that order to find the next part.
     */
    List<ArchiveFile> archiveFiles = null;
    /**
     * Listener tied to the archive file now playing; it is removed before another file starts, so
     * an earlier file's end cannot trigger a jump.
     */
    Player.EventListener playerListener = null;
    /**
     * Repeating or one-shot timer that drives scrubber updates; each place that starts a new one
     * cancels the current one first.
     */
    Timer progressTimer = null;
    VideoPresenter presenter;
    @BindView(R.id.videoView)
    PlayerView mVideoView;
    @BindView(R.id.mainContainer)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.rew_container)
    View rewContainer;
    @BindView(R.id.fwd_container)
    View fwdContainer;
    @BindView(R.id.video_ffwd_animation)
    TextView videoFfwdAnimation;
    @BindView(R.id.video_rew_animation)
    TextView videoRewAnimation;
    @BindView(R.id.video_ffwd_animation_container)
    View videoFfwdAnimationContainer;
    @BindView(R.id.video_rew_animation_container)
    View videoRewAnimationContainer;
    @BindView(R.id.prev_btn)
    ImageView prevBtn;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.exo_play)
    View mPlayBtn;
    @BindView(R.id.exo_pause)
    View mPauseBtn;
    @BindView(R.id.fullscrean_btn)
    ImageView fullScreenBtn;
    @BindView(R.id.fullscrean_controls_btn)
    ImageView mFullscreanControlsBtn;
    @BindView(R.id.video_status_label)
    TextView videoStatusLabel;
    @BindView(R.id.camera_recycler_view)
    RecyclerView mCameraRecyclerView;
    @BindView(R.id.camera_swipe_refresh)
    SwipeToRefreshLayout mCameraSwipeRefresh;
    @BindView(R.id.video_unavailable)
    ImageView mVideoUnavailable;
    @BindView(R.id.video_unavailable_text)
    TextView mVideoUnavailableText;
    @BindView(R.id.videoViews)
    View videoViews;
    @BindView(R.id.noCameras)
    View noCameras;
    @BindView(R.id.view_layout)
    ConstraintLayout viewLayout;
    @BindView(R.id.block_layout)
    LinearLayout blockLayout;
    @BindView(R.id.cam_name_text)
    TextView camNameText;
    @BindView(R.id.scrubber_holder)
    View scrubberHolder;
    @BindView(R.id.previewImageView)
    ImageView previewImageView;
    @BindView(R.id.scrubber)
    PreviewSeekBar scrubber;
    @BindView(R.id.zoom_in)
    ImageView plusImageView;
    @BindView(R.id.zoom_out)
    ImageView minusImageView;
    @BindView(R.id.calendar_container)
    LinearLayout calendarContainer;
    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;
    @BindView(R.id.calendar_text)
    TextView calendarTextView;
    @BindView(R.id.app_bar)
    View appBar;

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments from it.
     */
    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Orders files by start fraction, ascending. Equal starts give 0, and because Collections.sort
     * is stable, such files keep their input order.
     */
    private static int compareArchiveFiles(ArchiveFile f1, ArchiveFile f2) {
        if (f1.startPercentage() < f2.startPercentage()) {
            return -1;
        } else if (f1.startPercentage() > f2.startPercentage()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the file with the smallest start fraction, or null when the list is null or empty;
     * on ties the first one in the list wins because the test is strict.
     */
    private ArchiveFile findEarliestArchiveFile()
    {
        if (archiveFiles == null)
            return null;

        ArchiveFile minFile = null;

        for (ArchiveFile file : archiveFiles)
        {
            if (minFile == null || file.startPercentage() < minFile.startPercentage())
                minFile = file;
        }

        return minFile;
    }

    /**
     * Returns the first file in list order whose range holds the fraction, both ends included.
     * With files covering 0.10 to 0.20 and 0.20 to 0.30, a fraction of 0.20 returns the first
     * file, while 0.35 returns null.
     */
    private ArchiveFile findArchiveFileAt(float percentage)
    {
        if (archiveFiles == null)
            return null;

        for (ArchiveFile file : archiveFiles)
        {
            if (file.endPercentage() >= percentage && file.startPercentage() <= percentage)
                return file;
        }

        return null;
    }

    /**
     * Plays one archive file from the given fraction or, when the file is null or has no URL,
     * shows the unavailable overlay and keeps the scrubber visible so another point can be picked.
     * It first detaches the previous file's listener and timer, then attaches new ones bound to
     * this file.
     */
    private void playArchiveFile(float percentage, final ArchiveFile archiveFile)
    {
        if (playerListener != null) player.removeListener(playerListener);
        if (progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer.purge();
        }

        if (archiveFile != null && !TextUtils.isEmpty(archiveFile.recordURL))
        {
            videoStatusLabel.setText(getContext().getString(R.string.archive));
            scrubberHolder.setVisibility(View.VISIBLE);
            videoStatusLabel.setVisibility(View.VISIBLE);
            mVideoUnavailable.setVisibility(View.GONE);
            mVideoUnavailableText.setVisibility(View.GONE);
            fullScreenBtn.setVisibility(View.VISIBLE);
            // While hidden, the overlay text is set back to the camera message, replacing the
            // video message that the null branch below puts there.
            mVideoUnavailableText.setText(R.string.camera_not_available);

            new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
            // Archive records are loaded through a progressive source, unlike the HLS source that
            // playCamera builds for live links.
            dataSourceFactory = new DefaultDataSourceFactory(
                    context, Util.getUserAgent(context, "Exo2"), bandwidthMeter);
            com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource =
                    new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(archiveFile.recordURL));
            Log.e("URL", archiveFile.recordURL);
            Log.e("DURATION", String.valueOf(archiveFile.duration));


             // This runs every 300 ms on a Timer thread, not the main thread; the player may only
             // be used on the main thread, so the work is posted there. It stops when the timer
             // is cancelled, which every path that switches playback does first.
             progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(() -> {
                    if (player == null)
                    {
                        return;
                    }

                    // The player's position is in milliseconds, so dividing by 1000 gives the
                    // whole seconds passed to secondToPercentage.
                    long currentTime = player.getCurrentPosition() / 1000;
                    // Example: if the file starts at fraction 0.25 and secondToPercentage maps the
                    // elapsed seconds to 0.05, the sum 0.30 times 100 sets progress 30, the same 0
                    // to 100 scale that onScrubStop divides back by 100.
                    float currentPosition = (archiveFile.startPercentage() + archiveFile.secondToPercentage(currentTime)) * 100;
                    scrubber.setProgress((int)currentPosition);
                    });
                }
            }, 0, 300);

            playerListener = new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // State 4 is ExoPlayer's ended state. The timer stops and the next file in the
                    // sorted list plays from its start; after the last file, or when this file is
                    // no longer in the list, the null branch shows the unavailable overlay.
                    if (4 == playbackState) {
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                        }

                        if (archiveFiles != null)
                        {
                            int index = archiveFiles.indexOf(archiveFile);

                            if (index != -1 && index + 1 < archiveFiles.size())
                            {
                                ArchiveFile nextFile = archiveFiles.get(index + 1);
                                playArchiveFile(0, nextFile);
                                Log.e("PLAY_N", "PLAY NEXT PART");
                            }
                            else
                            {
                                playArchiveFile(0, null);
                            }
                        }
                    }
                    Log.e("playbackState", String.valueOf(playbackState));
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPositionDiscontinuity(int playbackState) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }



                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }
            };


            player.addListener(VideoFragment.this);
            player.addListener(playerListener);
            player.prepare(videoSource);
            // The seek offset comes from the requested fraction, so a release in the middle of a
            // file starts there rather than at the file's beginning.
            long seekTime = archiveFile.getSeekPosition(percentage);
            Log.e("SEEK_TIME", String.valueOf(seekTime));
            isPlaying = true;
            mVideoView.requestFocus();
            player.setVolume(1.0f);
            // getSeekPosition gives seconds; the player seeks in milliseconds.
            player.seekTo(seekTime * 1000);
            player.setPlayWhenReady(true);
            // Both play and pause buttons stay hidden; a single tap on the video shows the pause
            // button briefly through showPauseTemporarily.
            mPlayBtn.setVisibility(View.GONE);
            mPauseBtn.setVisibility((View.GONE));
        }
        else
        {
            isPlaying = false;
            videoStatusLabel.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.GONE);
            mPauseBtn.setVisibility(View.GONE);
            mVideoUnavailable.setVisibility(View.VISIBLE);
            mVideoUnavailableText.setVisibility(View.VISIBLE);
            fullScreenBtn.setVisibility(View.INVISIBLE);
            scrubberHolder.setVisibility(View.VISIBLE);
            mVideoUnavailableText.setText(R.string.video_not_available);
        }
    }

    /**
     * Receives the camera the presenter loaded for a day and shows it at the list position chosen
     * before the request.
     */
    private void selectCamera(final int index,  Camera camera)
    {
       showCamera(camera, index);
    }

    /**
     * Called by the scrubber during a drag with a position and its maximum. Playback and the
     * progress timer stop, so the timer cannot move the scrubber mid-drag, then the cover of the
     * file under that point or the placeholder is shown. Example: 450 of 1000 gives fraction 0.45,
     * looked up with findArchiveFileAt.
     */
    private void loadScrubPreview(long seekTo, long duration) {

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }

        player.setPlayWhenReady(false);
        player.stop();

        float percentage = (float) seekTo / duration ;
        Log.e("percentage", String.valueOf(percentage));
        ArchiveFile archiveFile = findArchiveFileAt(percentage);

        if (archiveFile != null)
        {
            scrubber.setDate(archiveFile.getStartTimeString());
            com.bumptech.glide.Glide
                    .with(previewImageView)
                    .load(archiveFile.coverURL)
                    .into(previewImageView);
        }
        else
        {
            // Skips a new image request when the placeholder object is already displayed.
            if (previewImageView.getDrawable() != placeholderDrawable)
            {
                com.bumptech.glide.Glide
                        .with(previewImageView)
                        .load(placeholderDrawable)
                        .into(previewImageView);
            }
        }
    }

    /**
     * Swipe refresh in any direction asks the presenter to reload the camera list.
     */
    private void onRefreshRequested(com.aliumujib.swipetorefresh.SwipeToRefreshLayoutDirection direction) {
        presenter.loadCameras(false);
    }

    /**
     * Starts a camera's live HLS stream on the shared player, either playing at once or left
     * paused with the play button shown. When the camera or its link is missing, only the progress
     * timer is stopped.
     */
    private void playCamera(Camera camera, Boolean playAfterLoad) {

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }

        if (camera == null || TextUtils.isEmpty(camera.link)) {
            return;
        }

        // Live playback sits at the right end of the scrubber, progress 100 of 100.
        scrubber.setProgress(100);

        Handler mainHandler = new Handler();
        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(
                context, Util.getUserAgent(context, "Exo2"), bandwidthMeter);
        HlsMediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(camera.link));
        // Registers this fragment for load events, so onLoadCompleted and onLoadCanceled can
        // update isPlaying; the handler uses the calling thread's looper.
        videoSource.addEventListener(mainHandler, this);

        Log.e("URL", camera.link.toString());

        player.addListener(VideoFragment.this);
        player.prepare(videoSource);

        if (playAfterLoad) {
            isPlaying = true;
            mVideoView.requestFocus();
            player.setPlayWhenReady(true);
            player.setVolume(1.0f);
            mPlayBtn.setVisibility(View.GONE);
            mPauseBtn.setVisibility((View.GONE));
        } else {
            isPlaying = false;
            player.setPlayWhenReady(false);
            mPlayBtn.setVisibility(View.VISIBLE);
        }


        // system UI visibility depends on the current orientation
        switch (getResources().getConfiguration().orientation) {
            // The default label is written first, but Java picks labels by value: portrait goes to
            // its own case and every other orientation clears all system UI flags with 0. Below
            // API 12 neither branch runs and the flags are left as they are.
            default:
                if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(8);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // On API 19 and above, portrait hides the navigation bar in sticky immersive
                    // mode, where a swipe shows it only for a short time.
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                break;
        }
    }

    /**
     * Asks the presenter for a camera's data on one day given as dd.MM.yyyy, with a null date
     * meaning today on the device clock. The result goes to selectCamera together with the list
     * position passed in here.
     */
    private void loadArchiveForDate(Camera camera, String date, final int cameraIndex) {
        String day = date;
        if (day == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            Date currentTime = new Date();
            String currentDay = formatter.format(currentTime);
            day = currentDay;
        }
        Log.e("CURRENT_DAY", String.valueOf(date));

        presenter.loadCameraForDay(camera.id, day, (response) -> selectCamera(cameraIndex, response));
    }

    /**
     * Handles a date picked in the calendar: showSelectedDate sets selectedDate to the picked day
     * and updates the label, then that day's archive is loaded for the current camera. Since
     * selectedDate is now set, showCamera will not replace it with the newest date.
     */
    private void onDateSelected(Calendar date) {
        selectedDate = null;
        showSelectedDate(date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        Date currentTime = date.getTime();
        String currentDay = formatter.format(currentTime);
        loadArchiveForDate(selectedCamera, currentDay, selectedCameraIndex);
    }

    /**
     * Stores the day and keeps the calendar row and zoom buttons in step with it: all are hidden
     * for null, otherwise the label shows the day as dd MMM yyyy.
     */
    private void showSelectedDate(Date date) {
        selectedDate = date;
        calendarIcon.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);
        calendarTextView.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);

        plusImageView.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);
        minusImageView.setVisibility(date == null ? View.INVISIBLE : View.VISIBLE);

        if (date == null)
        {
            calendarTextView.setText(R.string.select_date);
        }
        else
        {
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            String currentDay = formatter.format(date);
            calendarTextView.setText(currentDay);
        }
    }

    /**
     * The listener is created in onViewCreated, which runs before onResume, and is disabled again
     * in onPause, so readings arrive only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        // Only pauses, so the prepared media stays loaded in the player.
        if( player != null ) player.setPlayWhenReady(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

    /**
     * Injection comes before attachView because presenter is an injected field, and ButterKnife
     * binds the view fields before onViewCreated uses them. The activity is kept as the context
     * for data sources and screen sizes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        this.context = getActivity();
        return view;
    }

    /**
     * Splits touches by screen half: the left half feeds the rewind detector, the right half the
     * fast-forward one. Example: on a screen 1080 pixels wide the middle is 540, so a touch at x =
     * 300 reaches the rewind detector. Returning true consumes every event, so the player view's
     * own touch handling does not run.
     */
    private static boolean dispatchTouch(GestureDetector rewindDetector, GestureDetector fastForwardDetector, View v, MotionEvent event) {
        Point size = new Point();
        Display display = v.getDisplay();
        display.getSize(size);
        int screenMiddle = (int) (size.x / 2);
        int touchedAreaFromLeftEdge = (int) event.getX();
        if (touchedAreaFromLeftEdge < screenMiddle) {
            rewindDetector.onTouchEvent(event);
        } else {
            fastForwardDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Shows the pause button only while playing and hides it 1000 ms later; hidePauseButton checks
     * isPlaying again, so the delayed hide does nothing if playback stopped in the meantime.
     */
    private void showPauseTemporarily() {
        if (isPlaying) mPauseBtn.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> hidePauseButton(), 1000);
    }

    /**
     * Shows either the video area with the prev and next buttons or the no-cameras view, based on
     * the latest list; setOrientation calls it after each layout change.
     */
    private void updateNavigationVisibility() {
        if (!camerasLoaded) return;

        if (cameras == null || cameras.isEmpty()) {
            showNoCameras();

            nextBtn.setVisibility(View.GONE);
            prevBtn.setVisibility(View.GONE);
        } else {
            showCameras();

            nextBtn.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showCameras() {
        videoViews.setVisibility(View.VISIBLE);
        noCameras.setVisibility(View.GONE);
    }

    private void showNoCameras() {
        videoViews.setVisibility(View.GONE);
        noCameras.setVisibility(View.VISIBLE);
    }

    private void hidePauseDelayed() {
        if (isPlaying) mPauseBtn.setVisibility(View.GONE);
    }

    private void hidePauseButton() {
        if (isPlaying) mPauseBtn.setVisibility(View.GONE);
    }

    private void applyOrientation(Configuration conf) {

        switch (conf.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    /**
     * Applies a camera to the screen and starts playback. On a first pass with no selected day and
     * an archive that has dates, it selects the newest date, requests that day's data and returns;
     * the answer comes back here through selectCamera, and because selectedDate is set by then,
     * the second pass goes on to set files, labels and playback.
     */
    private void showCamera(Camera camera, int index) {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }

        mVideoUnavailableText.setText(R.string.camera_not_available);
        selectedCamera = camera;

        Log.e("camera.archive", String.valueOf(camera.archive));

        if (camera.archive != null)
        {
            archiveDates = camera.archive.getDates();
        }
        else
        {
            archiveDates = null;
        }

        if (selectedDate == null
                && camera.archive != null
                && camera.archive.getDates().size() > 0)
        {
            Date maxDate = camera.archive.getMaxDate();

            Log.e("MAX", maxDate.toString());
            showSelectedDate(maxDate);
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            loadArchiveForDate(camera, formatter.format(maxDate), index);

            // WAIT UNTIL ARCHIVE LOADED
            return;
        }

        // With no files for the day, clearing the selected day hides the date row and zoom
        // buttons.
        if ((camera.archive == null || camera.archive.files == null || camera.archive.files.size() == 0))
        {
            showSelectedDate((Date) null);
        }

        // setArchiveFiles filters by selectedDate, so the day has to be settled before this call.
        if (camera.archive != null && camera.archive.files != null && camera.archive.files.size() > 0)
        {
            setArchiveFiles(camera.archive.files);
        }
        else
        {
            setArchiveFiles(null);
        }

        // Stops whatever was playing before the new camera's state is applied.
        player.stop();
        // set name
        camNameText.setText(camera.name);
        // set status
        if (camera.isOnline) {
            videoStatusLabel.setText("Live");
            videoStatusLabel.setBackgroundResource(R.drawable.bg_gradient);
        } else {
            videoStatusLabel.setText("Запись");
            videoStatusLabel.setBackgroundResource(R.drawable.bg_button_grey);
        }
        // camera is blocked or has a stream link
        if (camera.blocked || !TextUtils.isEmpty(camera.link)) {
            videoStatusLabel.setVisibility(View.VISIBLE);
            mVideoUnavailable.setVisibility(View.GONE);
            mVideoUnavailableText.setVisibility(View.GONE);
            fullScreenBtn.setVisibility(View.VISIBLE);
        } else {
            isPlaying = false;
            videoStatusLabel.setVisibility(View.GONE);
            mPlayBtn.setVisibility(View.GONE);
            mPauseBtn.setVisibility(View.GONE);
            mVideoUnavailable.setVisibility(View.VISIBLE);
            mVideoUnavailableText.setVisibility(View.VISIBLE);
            fullScreenBtn.setVisibility(View.INVISIBLE);
        }
        selectedCameraIndex = index;

        // show the block layout and the error message if camera blocked
        if (camera.blocked) {
            blockLayout.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.GONE);
            videoStatusLabel.setVisibility(View.GONE);

            new ErrorDialog(getActivity(), null, camera.message, R.string.ok).show();
        } else {
            blockLayout.setVisibility(View.GONE);
            viewLayout.setVisibility(View.VISIBLE);
            videoStatusLabel.setVisibility(View.VISIBLE);
            // An online camera always starts live. If the earliest file of the day started today,
            // the scrubber is put at the current time of day; otherwise that file replaces the
            // live stream just started. Example: if getDayFraction returns 0.75, progress becomes
            // 75.
            if (camera.isOnline)
            {
                playCamera(camera, Boolean.TRUE);

                ArchiveFile archiveFile = findEarliestArchiveFile();

                if (archiveFile != null) {
                    if (DateUtils.isToday(archiveFile.getStartDate()))
                    {
                        float percentage = DateUtils.getDayFraction(new Date());
                        scrubber.setProgress((int)(percentage * 100));
                    }
                    else
                    {
                        playArchiveFile(0, archiveFile);
                    }
                }
            }
            else if(!TextUtils.isEmpty(camera.link))
            {
                playCamera(camera, Boolean.FALSE);
            }
        }
    }

    /**
     * Keeps only files that start and end on the selected day, so a recording across midnight is
     * dropped. The scrubber is hidden only for a null list; an empty filtered list still shows it.
     * The list is sorted by start fraction after the intervals are handed over, leaving
     * archiveFiles in play order.
     */
    private void setArchiveFiles(List<ArchiveFile> files) {

        List<ArchiveFile> loadedFilterArchiveFiles = new ArrayList<>();

        if (files != null)
        {
            for (ArchiveFile file : files)
            {
                if (DateUtils.isSameDay(selectedDate, file.getStartDate()) && DateUtils.isSameDay(selectedDate, file.getEndDate()))
                {
                    loadedFilterArchiveFiles.add(file);
                }
            }
        }

        scrubberHolder.setVisibility(files == null ? View.GONE : View.VISIBLE);

        scrubber.setIntervals(loadedFilterArchiveFiles);
        archiveFiles = loadedFilterArchiveFiles;

        if (files == null)
            return;

        Collections.sort(loadedFilterArchiveFiles, (f1, f2) -> compareArchiveFiles(f1, f2));

        archiveFiles = loadedFilterArchiveFiles;
        Log.e("INTERVALS", archiveFiles.toString());
    }

    /**
     * Requests an orientation and resizes the video area for it through the constraint set.
     * Portrait restores 16:9 boxes plus the app bar and navigation; both landscape orientations
     * size the boxes to the screen minus the calendar and scrubber heights and hide the bars.
     */
    private void setOrientation(int orientation) {

        getActivity().setRequestedOrientation(orientation);
        lastOrientationChangeTime = System.currentTimeMillis();
        // portrait: regular layout, landscape: fullscreen
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                constraintSet.clone(viewLayout);
                constraintSet.setDimensionRatio(R.id.videoViewHolder, "16:9");
                constraintSet.setDimensionRatio(R.id.videoView, "16:9");
                constraintSet.setDimensionRatio(R.id.block_layout, "16:9");
                constraintSet.applyTo(viewLayout);
                appBar.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setNavigationVisible(true);

                // The unavailable overlay is hidden only when the index lies inside the list and
                // that camera's link is not null.
                if (cameras != null && selectedCameraIndex >= 0 && selectedCameraIndex < cameras.size() && cameras.get(selectedCameraIndex).link != null) {
                    mVideoUnavailable.setVisibility(View.GONE);
                    mVideoUnavailableText.setVisibility(View.GONE);
                }

                updateNavigationVisibility();
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:

                // Measured heights are 0 when these views have not been laid out yet.
                int scrubberHeight = scrubber.getMeasuredHeight();
                int calendarHeight = calendarContainer.getMeasuredHeight();


                int maxScreenSize = Math.max(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
                int minScreenSize = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)) - calendarHeight - scrubberHeight;

                // Example: a 2280 by 1080 screen with a 120 pixel calendar and a 200 pixel
                // scrubber gives 1080 - 120 - 200 = 760, so the ratio string is 2280:760.
                String aspectRatio = String.format("%d:%d", maxScreenSize, minScreenSize);
                constraintSet.clone(viewLayout);
                constraintSet.setDimensionRatio(R.id.videoViewHolder, aspectRatio);
                constraintSet.setDimensionRatio(R.id.videoView, aspectRatio);
                constraintSet.setDimensionRatio(R.id.block_layout, aspectRatio);
                constraintSet.applyTo(viewLayout);
                appBar.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setNavigationVisible(false);
                updateNavigationVisibility();
                break;
        }
    }

    /**
     * Keeps the scrubber shown or hidden together with the player's controller.
     */
    private void setControllerVisibility(int visibility) {
        scrubberHolder.setVisibility(visibility);
    }


    /**
     * Cameras are shown in a two-column grid, with this fragment receiving camera and favourite
     * clicks.
     */
    void setupCameraList() {
        camerasAdapter = new CamerasAdapter(getContext(), this);
        mCameraRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mCameraRecyclerView.setAdapter(camerasAdapter);
    }

    /**
     * Builds what the screen needs once its views are bound: the camera grid, the seek label
     * animations, tap handling, the player, the orientation listener and the scrubber callbacks,
     * then asks for the first camera list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupCameraList();
        mCameraSwipeRefresh.setColorSchemeResources(R.color.material_purple);
        mVideoView.setEnabled(false);

        presenter.disposeSubscriptions();

        // Each seek label fades in over 500 ms; the fade-outs below start after a 500 ms offset
        // and last 500 ms, so a label is visible for about one second in total.
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(animationDurationMillis);

        Animation rewindAnimation = new AlphaAnimation(1.0f, 0.0f);
        rewindAnimation.setInterpolator(new AccelerateInterpolator());
        rewindAnimation.setStartOffset(animationDurationMillis);
        rewindAnimation.setDuration(animationDurationMillis);

        Animation fastForwardAnimation = new AlphaAnimation(1.0f, 0.0f);
        fastForwardAnimation.setInterpolator(new AccelerateInterpolator());
        fastForwardAnimation.setStartOffset(animationDurationMillis);
        fastForwardAnimation.setDuration(animationDurationMillis);

        rewindAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // When the fade-out ends the overlay is hidden and the counter goes back to 10, and
            // the label is rebuilt from it.
            @Override
            public void onAnimationEnd(Animation animation) {

                rewContainer.setVisibility(View.GONE);
                rewindSeconds = 10;
                videoRewAnimation.setText(String.format("-%dсек.", rewindSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        fastForwardAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fwdContainer.setVisibility(View.GONE);
                forwardSeconds = 10;
                videoFfwdAnimation.setText(String.format("+%dсек.", forwardSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // AnimationSet(false) lets each child keep its own interpolator, so the set fades in
        // decelerating and out accelerating. The set's listener shows the container at the start;
        // both the set's end listener and the child fade-out's listener reset it.
        this.rewindAnimationSet = new AnimationSet(false);
        this.rewindAnimationSet.addAnimation(fadeInAnimation);
        this.rewindAnimationSet.addAnimation(rewindAnimation);

        this.rewindAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rewContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rewContainer.setVisibility(View.GONE);
                rewindSeconds = 10;
                videoRewAnimation.setText(String.format("-%dсек.", rewindSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.fastForwardAnimationSet = new AnimationSet(false);
        this.fastForwardAnimationSet.addAnimation(fadeInAnimation);
        this.fastForwardAnimationSet.addAnimation(fastForwardAnimation);

        this.fastForwardAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fwdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fwdContainer.setVisibility(View.GONE);
                forwardSeconds = 10;
                videoFfwdAnimation.setText(String.format("+%dсек.", forwardSeconds));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Both halves treat taps the same way: a confirmed single tap shows the controller and
        // flashes the pause button, and a double tap is consumed with no action.
        GestureDetector.SimpleOnGestureListener rewindTapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("SingleTap", " is detected");
                mVideoView.showController();
                showPauseTemporarily();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        };

        GestureDetector.SimpleOnGestureListener fastForwardListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("SingleTap", " is detected");
                mVideoView.showController();
                showPauseTemporarily();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        };


        // The detectors are captured by the touch listener below, which hands each event to one of
        // them by screen half.
        GestureDetector rewindDetector = new GestureDetector(getActivity(), rewindTapListener);
        GestureDetector fastForwardDetector = new GestureDetector(getActivity(), fastForwardListener);

        // The player gets adaptive track selection and the default load control.
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();

        // The player is created once per view, here. playCamera and playArchiveFile assume it
        // exists, and onDestroyView releases it.
        player = new SimpleExoPlayer.Builder(getActivity())
                .setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        mVideoView.setPlayer(player);

        mVideoView.setControllerVisibilityListener(visibility -> setControllerVisibility(visibility));

        mVideoView.setOnTouchListener((view1, motionEvent) -> dispatchTouch(rewindDetector, fastForwardDetector, view1, motionEvent));

        applyOrientation(getResources().getConfiguration());

        // create orientation listener
        orientationListener = new OrientationEventListener(getActivity()) {
            // Both bounds are exclusive: with target 90 and tolerance 10, readings 81 to 99 match,
            // while 80 and 100 do not.
            private boolean isWithin(int value, int target, int tolerance) {
                return (value > target - tolerance && value < target + tolerance);
            }

            @Override
            public void onOrientationChanged(int orientation) {


                // While the date dialog is open, every reading forces portrait, before the one
                // second pause below is checked.
                if (calendarDialog != null && calendarDialog.isShowing()) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    return;
                }

                // Ignores readings for one second after the last orientation change, so a phone
                // held near a threshold does not flip back and forth.
                if (lastOrientationChangeTime + 1000 > System.currentTimeMillis()) {
                    return;
                }

                // Around 90 degrees reverse landscape is requested and around 270 normal
                // landscape; every other reading, including the -1 Android reports when the phone
                // lies flat, asks for portrait.
                if (isWithin(orientation, 90, 10)) {
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                } else if (isWithin(orientation, 270, 10)) {
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                } else {
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                }
            }
        };

        // set listener
        mCameraSwipeRefresh.setOnRefreshListener(direction -> onRefreshRequested(direction));
        presenter.loadAllCameras();

        placeholderDrawable = context.getResources().getDrawable(R.drawable.bg_unavailable);

        scrubber.setScrubberListener(new ScrubberView.ScrubberListener() {


            @Override
            public void onScrubStart(ScrubberView v) {

            }

            @Override
            public void onScrubProgress(ScrubberView v, int progress, boolean isFromUi) {
                Log.e("MOVE", "SCRUBBER MOVED");
            }

            // On release the fraction is progress over 100. At 0.95 or more with no file there,
            // the live state is shown again; inside a file, that file plays from the point; in a
            // gap, the overlay shows and after 3 seconds the day's first file plays from its
            // start, unless the day is today, in which case the live state returns. Example:
            // progress 42 gives 0.42.
            @Override
            public void onScrubStop(ScrubberView v) {

                float percentage = v.getProgress() / 100.0f;

                    ArchiveFile archiveFile = findArchiveFileAt(percentage);

                if (percentage >= 0.95 && archiveFile == null)
                {
                    showCamera(selectedCamera, selectedCameraIndex);
                    return;
                }
                else if (archiveFile != null)
                {
                    playArchiveFile(percentage, archiveFile);
                }
                else
                {
                    playArchiveFile(0, null);

                    // The null branch of playArchiveFile has already stopped the timer; this
                    // one-shot timer fires once after 3000 ms and posts its work to the main
                    // thread.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer.purge();
                    }
                    progressTimer = new Timer();
                    progressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (archiveFiles != null && archiveFiles.size() > 0
                                        && (selectedDate == null || !DateUtils.isToday(selectedDate)))
                                {
                                    playArchiveFile(0, archiveFiles.get(0));
                                }
                                else
                                {
                                    showCamera(selectedCamera, selectedCameraIndex);
                                }
                            });
                        }
                    }, 3000);
                }

                Log.e("STOP", "STOP SCRUBBING");
                Log.e("STOP", String.valueOf(v.getProgress()));
            }
        });

        // Drag previews go through loadScrubPreview, which halts playback while the finger moves;
        // onScrubStop then starts playback again.
        scrubber.setPreviewLoader((currentPosition, max) -> loadScrubPreview(currentPosition, max));
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Only logs; the per-file listener set up in playArchiveFile is what reacts to the ended
     * state.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("playbackState1", String.valueOf(playbackState));
    }

    @Override
    public void onPositionDiscontinuity(int playbackState) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    /**
     * Handles the overlay buttons. Prev and next wrap around: with three cameras, prev from 0 goes
     * to 2 and next from 2 goes to 0. Both go through onCameraClick, which loads today's data for
     * the new camera.
     */
    @OnClick({R.id.prev_btn, R.id.next_btn, R.id.fullscrean_btn, R.id.fullscrean_controls_btn, R.id.exo_play,
            R.id.exo_pause})
    void onClick(View view) {
        // No button works while the selected camera is blocked. A reloaded, shorter list can leave
        // selectedCameraIndex past its end, so the index is checked first.
        if (cameras != null && selectedCameraIndex < cameras.size() && cameras.get(selectedCameraIndex).blocked) return;
        switch (view.getId()) {
            case R.id.prev_btn:
                if (cameras != null && cameras.size() != 0) {
                    int index = selectedCameraIndex > 0 ? selectedCameraIndex - 1 : cameras.size() - 1;
                    onCameraClick(cameras.get(index), index);
                }
                break;
            case R.id.next_btn:
                if (cameras != null && cameras.size() != 0) {
                    int index = selectedCameraIndex < cameras.size() - 1 ? selectedCameraIndex + 1 : 0;
                    onCameraClick(cameras.get(index), index);
                }
                break;
            // Toggles between portrait and landscape from the current configuration; the
            // controller's own fullscreen button only returns to portrait.
            case R.id.fullscrean_btn:
                setOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.fullscrean_controls_btn:
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            // Play shows the pause button for one second, then hidePauseDelayed hides it again if
            // playback is still marked as running.
            case R.id.exo_play:
                isPlaying = true;
                player.setPlayWhenReady(true);
                mPlayBtn.setVisibility(View.GONE);
                mPauseBtn.setVisibility((View.VISIBLE));
                new Handler().postDelayed(() -> hidePauseDelayed(), 1000);
                break;
            case R.id.exo_pause:
                isPlaying = false;
                player.setPlayWhenReady(false);
                mPauseBtn.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    /**
     * Load events of the live HLS source keep isPlaying in step: a cancelled load marks playback
     * stopped and a finished load marks it running.
     */
    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        isPlaying = false;
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        isPlaying = true;
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    /**
     * Detaches the presenter that onCreateView attached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detachView();
    }

    /**
     * A camera picked in the grid, or by prev and next, starts with no selected day and loads
     * today's data; showCamera then moves to the newest archive day when there is one.
     */
    @Override
    public void onCameraClick(Camera camera, int id) {
        selectedDate = null;
        loadArchiveForDate(camera, null, id);
    }

    /**
     * The presenter records the favourite and the adapter marks the same id; setCameraList selects
     * that camera when the next list arrives.
     */
    @Override
    public void onFavoriteClick(Camera camera) {
        presenter.toggleFavorite(camera.id);
        camerasAdapter.setFavoriteCamera(camera.id);
    }

    @OnClick(R.id.back_btn)
    void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Opens the date picker only once a day is selected and the camera has archive dates, starting
     * at the selected day and offering a copy of the dates; the picked day goes to onDateSelected.
     */
    @OnClick({R.id.calendar_container, R.id.calendar_icon})
    void calendarClick(View view) {
        if (selectedDate == null) return;
        if (archiveDates == null) return;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(selectedDate);

        ArrayList<Date> dates = new ArrayList<>(archiveDates);

        calendarDialog =  new CalendarDialog(getContext(), currentCalendar, dates, (date) -> onDateSelected(date));
        calendarDialog.show();
    }

    /**
     * Changes the scrubber's scale; both buttons are visible only while a day is selected, as set
     * in showSelectedDate.
     */
    @OnClick({R.id.zoom_in, R.id.zoom_out})
    void zoomClick(View view) {
        if (view.getId() == R.id.zoom_in) {
            scrubber.zoomIn();
        }

        if (view.getId() == R.id.zoom_out) {
            scrubber.zoomOut();
        }
    }

    /**
     * Expects a non-empty list, which showCameraList ensures. Without a favourite (id -1) the
     * first camera is shown; otherwise each camera whose id matches is clicked, and with no match
     * nothing is selected. The adapter then gets the list and the favourite mark.
     */
    public void setCameraList(List<Camera> cameras) {
        this.cameras = new ArrayList<>();
        this.cameras.addAll(cameras);
        mCameraSwipeRefresh.setRefreshing(false);
        if (presenter.getFavoriteCameraId() == -1) {
            onCameraClick(cameras.get(0), 0);
        } else {
            for (int i = 0; i < cameras.size(); i++) {
                Camera cam = cameras.get(i);
                if (cam.id == presenter.getFavoriteCameraId()) {
                    onCameraClick(cam, i);
                }
            }
        }
        camerasAdapter.setCameras(cameras);
        camerasAdapter.setFavoriteCamera(presenter.getFavoriteCameraId());
        showCameras();
    }

    @Override
    public void exitFullScreen() {
        // if we on full screen transfer to portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Receives camera lists from the presenter. It marks the list as loaded so
     * updateNavigationVisibility starts acting, and either shows the no-cameras state with
     * navigation hidden or passes the list on to setCameraList.
     */
    @Override
    public void showCameraList(List<Camera> cameras) {
        camerasLoaded = true;
        if (cameras == null || cameras.isEmpty()) {
            this.cameras = null;
            videoStatusLabel.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
            prevBtn.setVisibility(View.GONE);
            camNameText.setText(getString(R.string.no_cams));
            showNoCameras();
        } else {
            nextBtn.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.VISIBLE);
            setCameraList(cameras);
        }
    }
}
