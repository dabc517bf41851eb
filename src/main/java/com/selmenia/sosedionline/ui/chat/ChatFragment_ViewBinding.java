/*
 * Wires a ChatFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields and gives each tappable view a debounced click listener that calls a
 * fragment method; unbind undoes both steps. Between the two calls the binding holds the fragment
 * and every view that got a listener. Several ids share a handler: the avatar and user name, the
 * two cancel-upload views, the four attach items and the two resend views.
 */
package com.selmenia.sosedionline.ui.chat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selmenia.sosedionline.R;
import com.vanniktech.emoji.EmojiEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of ChatFragment and sends the clicks of its buttons to the fragment; unbind
 * clears them again and may run once only.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. The constructor sets it and the first unbind resets it to
   * null, which is what a later call tests for.
   */
  private ChatFragment target;
  /**
   * Each field from here on holds a view that got a click listener and is kept only so unbind can
   * remove that listener. Views that also went into a fragment field are cleared there as well;
   * the rest, such as the back and send buttons, are reachable only through these fields.
   */
  private View backButtonView;
  private View sendMessageButtonView;
  private View soundImageViewClick;
  private View deleteChatImageViewClick;
  private View cancelUploadFileView;
  private View cancelUploadFileButtonView;
  private View attachImageViewClick;
  private View closeMenuView;
  private View closeRecordView;
  private View closeSendView;
  private View playView;
  private View closePlayView;
  private View closeAnswerView;
  private View messageEditCloseImageViewClick;
  private View attachPhotoTextViewClick;
  private View attachPictureTextViewClick;
  private View attachDocumentTextViewClick;
  private View attachAudioTextViewClick;
  private View resendMessageViewClick;
  private View sendResendImageViewClick;
  private View userNameTextViewClick;
  private View avatarImageViewClick;
  private View sendAudioImageViewClick;
  private View ticketImageViewClick;

  /**
   * source is the root that is searched for every id. A missing id, or a view of the wrong type,
   * makes ButterKnife throw IllegalStateException naming the field or method from the description
   * string, so construction stops with only the earlier fields set.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // This variable is reused for each view that needs both a field and a listener, so the found
    // view is cast once and then also kept for unbind.
    View view;
    // The field must receive an EmojiEditText from the emoji library; a plain EditText at this id
    // fails the type check.
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", EmojiEditText.class);
    target.messageEditTextView = Utils.findRequiredViewAsType(source, R.id.messageEditTextView, "field 'messageEditTextView'", TextView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    target.answerTitle = Utils.findRequiredViewAsType(source, R.id.answerTitle, "field 'answerTitle'", TextView.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answerContent, "field 'answerContent'", TextView.class);
    // Field names and layout ids differ in a few places: answerView is answerContainer here,
    // titleParent is chatTile and noMessages is no_messages.
    target.answerView = Utils.findRequiredView(source, R.id.answerContainer, "field 'answerView'");
    // The view is found once, under a description naming both the field and the method, then cast.
    // The same view feeds the fragment field, the listener and avatarImageViewClick.
    view = Utils.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView' and method 'openUserProfile'");
    target.avatarImageView = Utils.castView(view, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
    avatarImageViewClick = view;
    // The listener captures the final target parameter, not this.target, so it would keep calling
    // the fragment after unbind unless it is removed. DebouncingOnClickListener drops further
    // debounced clicks until a re-enable that it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserProfile();
      }
    });
    // The name and the avatar both call openUserProfile, each through its own listener and its own
    // unbind field.
    view = Utils.findRequiredView(source, R.id.userNameTextView, "field 'userNameTextView' and method 'openUserProfile'");
    target.userNameTextView = Utils.castView(view, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    userNameTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserProfile();
      }
    });
    // badgeOnlineView, attachmentMenu, uploadingImageLayout, endlessIndicator and noMessages are
    // bound as plain View, so any widget type at those ids passes the check.
    target.badgeOnlineView = Utils.findRequiredView(source, R.id.badgeOnlineView, "field 'badgeOnlineView'");
    // The field is typed as the platform RecyclerView, so any RecyclerView subclass found at this
    // id passes the cast.
    target.messagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.messagesRecyclerView, "field 'messagesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.attachImageView, "field 'attachImageView' and method 'clickAttachmentMenu'");
    target.attachImageView = Utils.castView(view, R.id.attachImageView, "field 'attachImageView'", ImageView.class);
    attachImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttachmentMenu();
      }
    });
    target.uploadingMessage = Utils.findRequiredViewAsType(source, R.id.uploadingMessage, "field 'uploadingMessage'", CardView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.chatTile, "field 'titleParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ticketImageView, "field 'ticketImageView' and method 'clickTicketImageView'");
    target.ticketImageView = Utils.castView(view, R.id.ticketImageView, "field 'ticketImageView'", ImageView.class);
    ticketImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTicketImageView();
      }
    });
    target.emojiImageView = Utils.findRequiredViewAsType(source, R.id.emojiImageView, "field 'emojiImageView'", ImageView.class);
    target.audioProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.audioProgressSeekBar, "field 'audioProgressSeekBar'", AppCompatSeekBar.class);
    target.bottomViewFlipper = Utils.findRequiredViewAsType(source, R.id.bottomViewFlipper, "field 'bottomViewFlipper'", ViewFlipper.class);
    target.attachmentMenu = Utils.findRequiredView(source, R.id.attachmentMenu, "field 'attachmentMenu'");
    target.imageDonutProgress = Utils.findRequiredViewAsType(source, R.id.imageDonutProgress, "field 'imageDonutProgress'", DonutProgress.class);
    target.uploadingImage = Utils.findRequiredViewAsType(source, R.id.uploadingImage, "field 'uploadingImage'", ImageView.class);
    target.fileDonutProgress = Utils.findRequiredViewAsType(source, R.id.fileDonutProgress, "field 'fileDonutProgress'", DonutProgress.class);
    target.uploadingImageLayout = Utils.findRequiredView(source, R.id.uploadingImageLayout, "field 'uploadingImageLayout'");
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.uploadingTime = Utils.findRequiredViewAsType(source, R.id.uploadingTime, "field 'uploadingTime'", TextView.class);
    target.recordChronometer = Utils.findRequiredViewAsType(source, R.id.recordChronometer, "field 'recordChronometer'", Chronometer.class);
    target.selectedMessagesAmountTextView = Utils.findRequiredViewAsType(source, R.id.selectedMessagesAmountTextView, "field 'selectedMessagesAmountTextView'", TextView.class);
    target.fileProgress = Utils.findRequiredViewAsType(source, R.id.fileProgress, "field 'fileProgress'", RelativeLayout.class);
    target.recordAudioImageView = Utils.findRequiredViewAsType(source, R.id.recordAudioImageView, "field 'recordAudioImageView'", ImageView.class);
    target.playPauseImageView = Utils.findRequiredViewAsType(source, R.id.playPauseImageView, "field 'playPauseImageView'", ImageView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'fileNameTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.noMessages = Utils.findRequiredView(source, R.id.no_messages, "field 'noMessages'");
    view = Utils.findRequiredView(source, R.id.soundImageView, "field 'soundImageView' and method 'clickChangePushEnable'");
    target.soundImageView = Utils.castView(view, R.id.soundImageView, "field 'soundImageView'", ImageView.class);
    soundImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePushEnable();
      }
    });
    target.endlessIndicator = Utils.findRequiredView(source, R.id.endlessIndicator, "field 'endlessIndicator'");
    view = Utils.findRequiredView(source, R.id.deleteChatImageView, "field 'deleteChatImageView' and method 'clickDeleteChat'");
    target.deleteChatImageView = Utils.castView(view, R.id.deleteChatImageView, "field 'deleteChatImageView'", ImageView.class);
    deleteChatImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteChat();
      }
    });
    // These are method-only bindings: the view goes into no fragment field, only into its unbind
    // field, which is then the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'clickBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMessageButton, "method 'sendMessageButton'");
    sendMessageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageButton();
      }
    });
    // Both cancel-upload views call clickCancelUploadFile, and each keeps its own field so that
    // unbind can remove both listeners.
    view = Utils.findRequiredView(source, R.id.cancelUploadFile, "method 'clickCancelUploadFile'");
    cancelUploadFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelUploadFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelUploadFileButton, "method 'clickCancelUploadFile'");
    cancelUploadFileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelUploadFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeMenu, "method 'clickCloseMenu'");
    closeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeRecord, "method 'clickCloseRecord'");
    closeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseRecord();
      }
    });
    // The closeSend id calls clickCloseResend; the handler name, not the id, decides what runs.
    view = Utils.findRequiredView(source, R.id.closeSend, "method 'clickCloseResend'");
    closeSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "method 'clickPlayPauseAudio'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayPauseAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.closePlay, "method 'clickClosePlayer'");
    closePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClosePlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeAnswer, "method 'clickCloseAnswer'");
    closeAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageEditCloseImageView, "method 'clickCloseEditMessage'");
    messageEditCloseImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseEditMessage();
      }
    });
    // The four attach items share onAttackItemClick and pass the tapped view p0 on. They are the
    // only bindings here that do; every other handler takes no argument.
    view = Utils.findRequiredView(source, R.id.attachPhotoTextView, "method 'onAttackItemClick'");
    attachPhotoTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttackItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachPictureTextView, "method 'onAttackItemClick'");
    attachPictureTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttackItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachDocumentTextView, "method 'onAttackItemClick'");
    attachDocumentTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttackItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachAudioTextView, "method 'onAttackItemClick'");
    attachAudioTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttackItemClick(p0);
      }
    });
    // The resend view and the send-resend icon both call resendMessagesClick.
    view = Utils.findRequiredView(source, R.id.resendMessageView, "method 'resendMessagesClick'");
    resendMessageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendMessagesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendResendImageView, "method 'resendMessagesClick'");
    sendResendImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendMessagesClick();
      }
    });
    // sendAudioImageView is a fragment method, not a field, so this view is kept only in its
    // unbind field.
    view = Utils.findRequiredView(source, R.id.sendAudioImageView, "method 'sendAudioImageView'");
    sendAudioImageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAudioImageView();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the fragment's fields can still be cleared through
    // it after this.target is nulled.
    ChatFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields removes the fragment's own references to views of this layout.
    // Fragment code that runs afterwards sees null in each of them.
    target.messageEditText = null;
    target.messageEditTextView = null;
    target.mainContainer = null;
    target.answerTitle = null;
    target.answerContent = null;
    target.answerView = null;
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.badgeOnlineView = null;
    target.messagesRecyclerView = null;
    target.attachImageView = null;
    target.uploadingMessage = null;
    target.titleParent = null;
    target.ticketImageView = null;
    target.emojiImageView = null;
    target.audioProgressSeekBar = null;
    target.bottomViewFlipper = null;
    target.attachmentMenu = null;
    target.imageDonutProgress = null;
    target.uploadingImage = null;
    target.fileDonutProgress = null;
    target.uploadingImageLayout = null;
    target.statusTextView = null;
    target.uploadingTime = null;
    target.recordChronometer = null;
    target.selectedMessagesAmountTextView = null;
    target.fileProgress = null;
    target.recordAudioImageView = null;
    target.playPauseImageView = null;
    target.fileNameTextView = null;
    target.durationTextView = null;
    target.noMessages = null;
    target.soundImageView = null;
    target.endlessIndicator = null;
    target.deleteChatImageView = null;

    // Within each pair, the listener must be detached through the field before the field is
    // nulled, because afterwards the binding has no other reference to that view.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
    soundImageViewClick.setOnClickListener(null);
    soundImageViewClick = null;
    deleteChatImageViewClick.setOnClickListener(null);
    deleteChatImageViewClick = null;
    cancelUploadFileView.setOnClickListener(null);
    cancelUploadFileView = null;
    cancelUploadFileButtonView.setOnClickListener(null);
    cancelUploadFileButtonView = null;
    attachImageViewClick.setOnClickListener(null);
    attachImageViewClick = null;
    closeMenuView.setOnClickListener(null);
    closeMenuView = null;
    closeRecordView.setOnClickListener(null);
    closeRecordView = null;
    closeSendView.setOnClickListener(null);
    closeSendView = null;
    playView.setOnClickListener(null);
    playView = null;
    closePlayView.setOnClickListener(null);
    closePlayView = null;
    closeAnswerView.setOnClickListener(null);
    closeAnswerView = null;
    messageEditCloseImageViewClick.setOnClickListener(null);
    messageEditCloseImageViewClick = null;
    // Each attach item got its own listener object, so each is removed separately even though all
    // four share one handler.
    attachPhotoTextViewClick.setOnClickListener(null);
    attachPhotoTextViewClick = null;
    attachPictureTextViewClick.setOnClickListener(null);
    attachPictureTextViewClick = null;
    attachDocumentTextViewClick.setOnClickListener(null);
    attachDocumentTextViewClick = null;
    attachAudioTextViewClick.setOnClickListener(null);
    attachAudioTextViewClick = null;
    resendMessageViewClick.setOnClickListener(null);
    resendMessageViewClick = null;
    sendResendImageViewClick.setOnClickListener(null);
    sendResendImageViewClick = null;
    // These two views were already cleared from the fragment's fields above; these unbind fields
    // are the only remaining way to reach their listeners.
    userNameTextViewClick.setOnClickListener(null);
    userNameTextViewClick = null;
    avatarImageViewClick.setOnClickListener(null);
    avatarImageViewClick = null;
    sendAudioImageViewClick.setOnClickListener(null);
    sendAudioImageViewClick = null;
    // After this last pair the binding references neither views nor the fragment.
    ticketImageViewClick.setOnClickListener(null);
    ticketImageViewClick = null;
  }
}
