/*
 * Constructing the binding looks up every view the fragment uses in the source tree and writes
 * them into the fragment's fields. It then attaches debounced click listeners that forward to the
 * fragment's onClick, onBackClick, calendarClick and zoomClick. The binding keeps the fragment and
 * each clicked view so that unbind can undo both halves. The constructor must run once the
 * fragment's view exists, and unbind when that view is torn down. After unbind the fragment's view
 * fields are null and the views no longer reach its handlers.
 */
package com.selmenia.sosedionline.ui.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.home.scrubber.PreviewSeekBar;

/**
 * Binds VideoFragment's views and click handlers; exo_play and exo_pause are the play and pause
 * buttons of the player view's controller.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already undone.
   */
  private VideoFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners; several are
   * the same views already stored in fragment fields.
   */
  private View prevBtnView;
  private View nextBtnView;
  private View fullscreanBtnView;
  private View fullscreanControlsBtnView;
  private View exoPlayView;
  private View exoPauseView;
  private View backBtnView;
  private View calendarContainerView;
  private View calendarIconView;
  private View zoomInView;
  private View zoomOutView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the source
    // tree or the view is not the requested class, and the quoted text names the field in that
    // message. A layout that drops any of these ids therefore fails here rather than on first use.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PlayerView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Plain findRequiredView, so the fragment field takes the view without a type check.
    target.rewContainer = Utils.findRequiredView(source, R.id.rew_container, "field 'rewContainer'");
    target.fwdContainer = Utils.findRequiredView(source, R.id.fwd_container, "field 'fwdContainer'");
    target.videoFfwdAnimation = Utils.findRequiredViewAsType(source, R.id.video_ffwd_animation, "field 'videoFfwdAnimation'", TextView.class);
    target.videoRewAnimation = Utils.findRequiredViewAsType(source, R.id.video_rew_animation, "field 'videoRewAnimation'", TextView.class);
    target.videoFfwdAnimationContainer = Utils.findRequiredView(source, R.id.video_ffwd_animation_container, "field 'videoFfwdAnimationContainer'");
    target.videoRewAnimationContainer = Utils.findRequiredView(source, R.id.video_rew_animation_container, "field 'videoRewAnimationContainer'");
    target.prevBtn = Utils.findRequiredViewAsType(source, R.id.prev_btn, "field 'prevBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    // exo_play and exo_pause are looked up in the same source tree, so they are found only if the
    // player view's controller is already part of it when binding runs.
    target.mPlayBtn = Utils.findRequiredView(source, R.id.exo_play, "field 'mPlayBtn'");
    target.mPauseBtn = Utils.findRequiredView(source, R.id.exo_pause, "field 'mPauseBtn'");
    target.fullScreenBtn = Utils.findRequiredViewAsType(source, R.id.fullscrean_btn, "field 'fullScreenBtn'", ImageView.class);
    target.mFullscreanControlsBtn = Utils.findRequiredViewAsType(source, R.id.fullscrean_controls_btn, "field 'mFullscreanControlsBtn'", ImageView.class);
    target.videoStatusLabel = Utils.findRequiredViewAsType(source, R.id.video_status_label, "field 'videoStatusLabel'", TextView.class);
    target.mCameraRecyclerView = Utils.findRequiredViewAsType(source, R.id.camera_recycler_view, "field 'mCameraRecyclerView'", RecyclerView.class);
    target.mCameraSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.camera_swipe_refresh, "field 'mCameraSwipeRefresh'", SwipeToRefreshLayout.class);
    target.mVideoUnavailable = Utils.findRequiredViewAsType(source, R.id.video_unavailable, "field 'mVideoUnavailable'", ImageView.class);
    target.mVideoUnavailableText = Utils.findRequiredViewAsType(source, R.id.video_unavailable_text, "field 'mVideoUnavailableText'", TextView.class);
    target.videoViews = Utils.findRequiredView(source, R.id.videoViews, "field 'videoViews'");
    target.noCameras = Utils.findRequiredView(source, R.id.noCameras, "field 'noCameras'");
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", ConstraintLayout.class);
    target.blockLayout = Utils.findRequiredViewAsType(source, R.id.block_layout, "field 'blockLayout'", LinearLayout.class);
    target.camNameText = Utils.findRequiredViewAsType(source, R.id.cam_name_text, "field 'camNameText'", TextView.class);
    target.scrubberHolder = Utils.findRequiredView(source, R.id.scrubber_holder, "field 'scrubberHolder'");
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.previewImageView, "field 'previewImageView'", ImageView.class);
    target.scrubber = Utils.findRequiredViewAsType(source, R.id.scrubber, "field 'scrubber'", PreviewSeekBar.class);
    target.plusImageView = Utils.findRequiredViewAsType(source, R.id.zoom_in, "field 'plusImageView'", ImageView.class);
    target.minusImageView = Utils.findRequiredViewAsType(source, R.id.zoom_out, "field 'minusImageView'", ImageView.class);
    target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.calendar_container, "field 'calendarContainer'", LinearLayout.class);
    target.calendarIcon = Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
    target.calendarTextView = Utils.findRequiredViewAsType(source, R.id.calendar_text, "field 'calendarTextView'", TextView.class);
    target.appBar = Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    // prev_btn is looked up a second time for its click listener. The description now names the
    // method, so a missing id reports which handler could not be wired.
    prevBtnView = Utils.findRequiredView(source, R.id.prev_btn, "method 'onClick'");
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set, then
    // clears the flag and posts a reset to the view, so a second tap before that post runs is
    // dropped. All such listeners share the flag, so for that moment a tap on one button also
    // blocks the others.
    prevBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons from prev_btn to exo_pause call the same onClick, so the fragment must
        // tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    nextBtnView = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    fullscreanBtnView = Utils.findRequiredView(source, R.id.fullscrean_btn, "method 'onClick'");
    fullscreanBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    fullscreanControlsBtnView = Utils.findRequiredView(source, R.id.fullscrean_controls_btn, "method 'onClick'");
    fullscreanControlsBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view keeps one click listener, so this replaces any listener the player's controller had
    // put on exo_play; play and pause then run only through target.onClick.
    exoPlayView = Utils.findRequiredView(source, R.id.exo_play, "method 'onClick'");
    exoPlayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    exoPauseView = Utils.findRequiredView(source, R.id.exo_pause, "method 'onClick'");
    exoPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_btn has no field in the fragment, so its view is kept only here, for unbind.
    backBtnView = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The container and the icon both call calendarClick, each passing its own view, so a tap on
    // either reaches the same handler.
    calendarContainerView = Utils.findRequiredView(source, R.id.calendar_container, "method 'calendarClick'");
    calendarContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClick(p0);
      }
    });
    calendarIconView = Utils.findRequiredView(source, R.id.calendar_icon, "method 'calendarClick'");
    calendarIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClick(p0);
      }
    });
    // zoom_in and zoom_out are also held as plusImageView and minusImageView. They share
    // zoomClick, which must tell them apart by the view passed.
    zoomInView = Utils.findRequiredView(source, R.id.zoom_in, "method 'zoomClick'");
    zoomInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
    zoomOutView = Utils.findRequiredView(source, R.id.zoom_out, "method 'zoomClick'");
    zoomOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second call throws IllegalStateException rather than touching views that may already be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above; the local copy is used for the rest.
    this.target = null;

    // Nulling the fields lets the old view hierarchy be collected while the fragment object lives
    // on.
    target.mVideoView = null;
    target.mConstraintLayout = null;
    target.rewContainer = null;
    target.fwdContainer = null;
    target.videoFfwdAnimation = null;
    target.videoRewAnimation = null;
    target.videoFfwdAnimationContainer = null;
    target.videoRewAnimationContainer = null;
    target.prevBtn = null;
    target.nextBtn = null;
    target.mPlayBtn = null;
    target.mPauseBtn = null;
    target.fullScreenBtn = null;
    target.mFullscreanControlsBtn = null;
    target.videoStatusLabel = null;
    target.mCameraRecyclerView = null;
    target.mCameraSwipeRefresh = null;
    target.mVideoUnavailable = null;
    target.mVideoUnavailableText = null;
    target.videoViews = null;
    target.noCameras = null;
    target.viewLayout = null;
    target.blockLayout = null;
    target.camNameText = null;
    target.scrubberHolder = null;
    target.previewImageView = null;
    target.scrubber = null;
    target.plusImageView = null;
    target.minusImageView = null;
    target.calendarContainer = null;
    target.calendarIcon = null;
    target.calendarTextView = null;
    target.appBar = null;

    // Each anonymous listener holds the fragment, so removing it stops the views from keeping the
    // fragment alive or calling into it after unbind.
    prevBtnView.setOnClickListener(null);
    prevBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    fullscreanBtnView.setOnClickListener(null);
    fullscreanBtnView = null;
    fullscreanControlsBtnView.setOnClickListener(null);
    fullscreanControlsBtnView = null;
    exoPlayView.setOnClickListener(null);
    exoPlayView = null;
    exoPauseView.setOnClickListener(null);
    exoPauseView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    calendarContainerView.setOnClickListener(null);
    calendarContainerView = null;
    calendarIconView.setOnClickListener(null);
    calendarIconView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
  }
}
