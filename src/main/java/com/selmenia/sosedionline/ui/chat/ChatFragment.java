/*
 * Shows one conversation, either a chat or a ticket passed in the arguments, and lets the user
 * send text, images, documents and recorded MP3 audio. It also lets the user reply to, edit,
 * forward, complain about or delete messages, and play audio attachments. The fragment is the view
 * side of a presenter: onCreateView injects and attaches it, onViewCreated marks the conversation
 * read and binds the header and list, and the presenter then calls back through the ChatView
 * methods such as showMessages, setProgress, setActive and showError. Every attachment goes
 * through a permission check, an activity-for-result pick or capture, and the pendingFile field,
 * which uploadPendingFile hands to the presenter. The bottom ViewFlipper switches between
 * composing (child 0), recording (1), audio playback (2) and selection or resend (3), and EventBus
 * events link the screen to the chat list and ticket screens from onAttach until onDetach.
 */
package com.selmenia.sosedionline.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.ChatListUpdate;
import com.selmenia.sosedionline.data.event.FlagFloatLongHolder;
import com.selmenia.sosedionline.data.event.IntOptionHolder;
import com.selmenia.sosedionline.data.event.ShortMessageAction;
import com.selmenia.sosedionline.data.event.TicketOpenEvent;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ShortMessage;
import com.selmenia.sosedionline.data.model.Ticket;
import com.selmenia.sosedionline.data.model.User;
import com.selmenia.sosedionline.ui.base.BaseActivity;
import com.selmenia.sosedionline.ui.base.BaseFragment;
import com.selmenia.sosedionline.ui.contacts.ContactsFragment;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;
import com.selmenia.sosedionline.ui.dialogs.ErrorDialog;
import com.selmenia.sosedionline.ui.fullimage.FullImageView;
import com.selmenia.sosedionline.ui.home.tickets.add.AddTicketFragment;
import com.selmenia.sosedionline.ui.main.MainActivity;
import com.selmenia.sosedionline.ui.profile.ComplainDialog;
import com.selmenia.sosedionline.ui.profile.ProfileFragment;
import com.selmenia.sosedionline.utils.ChatRepository;
import com.selmenia.sosedionline.utils.DateUtils;
import com.selmenia.sosedionline.utils.IntentUtils;
import com.selmenia.sosedionline.utils.MediaUtils;
import com.selmenia.sosedionline.utils.MiscUtils;
import com.selmenia.sosedionline.utils.views.BlurTransformation;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Suppresses the lint warning for ignored return values, such as the Disposable returned by the Rx
 * subscribe call in onActivityResult.
 */
@SuppressLint("CheckResult")
public class ChatFragment extends BaseFragment implements ChatView {

    /**
     * Used only as the tag for the Log.e calls in this class.
     */
    private static final String TAG = ChatFragment.class.getCanonicalName();

    /**
     * The compose field; in edit mode it is filled with the text of the message being edited.
     */
    @BindView(R.id.messageEditText)
    EmojiEditText messageEditText;
    /**
     * Edit-mode banner, visible only while editingMessage is set; clearReplyAndEdit and
     * clickCloseEditMessage hide it.
     */
    @BindView(R.id.messageEditTextView)
    TextView messageEditTextView;
    @BindView(R.id.mainContainer)
    ConstraintLayout mainContainer;
    @BindView(R.id.answerTitle)
    TextView answerTitle;
    @BindView(R.id.answerContent)
    TextView answerContent;
    /**
     * Reply preview, made visible by the ANSWER action and hidden by clickCloseAnswer, which also
     * clears the presenter's reply target.
     */
    @BindView(R.id.answerContainer)
    View answerView;
    @BindView(R.id.avatarImageView)
    CircleImageView avatarImageView;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.badgeOnlineView)
    View badgeOnlineView;
    @BindView(R.id.messagesRecyclerView)
    RecyclerView messagesRecyclerView;
    /**
     * Rebuilt and added again on each setupMessagesList call.
     */
    private RecyclerView.ItemDecoration messagesDecorator;
    @BindView(R.id.attachImageView)
    ImageView attachImageView;
    /**
     * Replaces the attach button while the presenter reports an upload through setUploading.
     */
    @BindView(R.id.uploadingMessage)
    CardView uploadingMessage;
    @BindView(R.id.chatTile)
    ConstraintLayout titleParent;
    @BindView(R.id.ticketImageView)
    ImageView ticketImageView;
    @BindView(R.id.emojiImageView)
    ImageView emojiImageView;
    @BindView(R.id.audioProgressSeekBar)
    AppCompatSeekBar audioProgressSeekBar;
    /**
     * Children as used here: 0 compose, 1 recording (startRecording), 2 audio player
     * (onMessageMenuClick), 3 selection count or pending resend.
     */
    @BindView(R.id.bottomViewFlipper)
    ViewFlipper bottomViewFlipper;
    @BindView(R.id.attachmentMenu)
    View attachmentMenu;
    /**
     * Receives the same value as fileDonutProgress in setProgress; uploadPendingFile decides which
     * of the two layouts is visible.
     */
    @BindView(R.id.imageDonutProgress)
    DonutProgress imageDonutProgress;
    @BindView(R.id.uploadingImage)
    ImageView uploadingImage;
    @BindView(R.id.fileDonutProgress)
    DonutProgress fileDonutProgress;
    @BindView(R.id.uploadingImageLayout)
    View uploadingImageLayout;
    @BindView(R.id.statusTextView)
    TextView statusTextView;
    @BindView(R.id.uploadingTime)
    TextView uploadingTime;
    @BindView(R.id.recordChronometer)
    Chronometer recordChronometer;
    @BindView(R.id.selectedMessagesAmountTextView)
    TextView selectedMessagesAmountTextView;
    @BindView(R.id.fileProgress)
    RelativeLayout fileProgress;
    @BindView(R.id.recordAudioImageView)
    ImageView recordAudioImageView;
    @BindView(R.id.playPauseImageView)
    ImageView playPauseImageView;
    @BindView(R.id.fileNameTextView)
    TextView fileNameTextView;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.no_messages)
    View noMessages;
    @BindView(R.id.soundImageView)
    ImageView soundImageView;
    /**
     * Its item count drives the empty-state check in setActive and the paging check in the scroll
     * listener.
     */
    ChatMessagesAdapter adapter;
    @BindView(R.id.endlessIndicator)
    View endlessIndicator;
    @BindView(R.id.deleteChatImageView)
    ImageView deleteChatImageView;

    /**
     * Loaded lazily on the first setActive(true) and reused after that.
     */
    private Animation endlessAnimation;
    private Animation blinkAnimation;
    private boolean isFirstLoad = true;
    private boolean isLoading = false;
    /**
     * Runs the 300 ms seek-bar refresh loop started in playAudio; releasePlayer removes all of its
     * callbacks, which ends that loop.
     */
    private Handler handler = new Handler();
    /**
     * Null whenever no audio is loaded: playAudio creates it and releasePlayer releases it and
     * sets it back to null. The seek-bar listener and the refresh loop both check for null.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * The file waiting to be uploaded. It is set by createCameraIntent before the capture starts,
     * by the picker copy, by the document path or by a finished recording. uploadPendingFile
     * clears it after handing it to the presenter, and a cancelled activity result clears it too.
     */
    private File pendingFile;
    /**
     * The MP3 of the latest recording; stopRecording does not clear it, so sendAudioImageView only
     * checks that a recording was ever started.
     */
    private File recordFile;
    private Chat chat;
    /**
     * When non-null, the send button updates this message instead of sending a new one.
     */
    private ShortMessage editingMessage;
    private ImageViewer imageViewer;
    /**
     * Non-null only between startRecording and stopRecording; stopRecording uses it to tell
     * whether a recording is in progress.
     */
    private com.nordavik.mp3recorderlib.Mp3Recorder recorder = null;
    /**
     * Only one of chat and ticket is expected to be set. bindChatInfo, markChatAsRead and
     * setNotifyEnabled test chat first, and ticket mode is the case where chat is null.
     */
    private com.selmenia.sosedionline.data.model.Ticket ticket;
    ChatPresenter presenter;

    /**
     * Stores the chat under the "onlinedom_chat" key, which onCreateView reads back; the ticket
     * key stays empty, so the fragment runs in chat mode.
     */
    public static ChatFragment newInstanceForChat(Chat chat) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("onlinedom_chat", chat);
        chatFragment.setArguments(args);
        return chatFragment;
    }

    /**
     * Stores the ticket under "onlinedom_ticket"; because no chat is stored, every chat-first
     * branch falls through to the ticket branch.
     */
    public static ChatFragment newInstanceForTicket(Ticket ticket) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("onlinedom_ticket", ticket);
        chatFragment.setArguments(args);
        return chatFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before attachView because it supplies presenter. ButterKnife.bind
        // must come before any view field is used. The arguments are read here so that
        // onViewCreated, which runs afterwards, already sees chat or ticket.
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ((BaseActivity) getActivity()).getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();

        if (arguments != null) {
            chat = (Chat) arguments.getSerializable("onlinedom_chat");
            ticket = (com.selmenia.sosedionline.data.model.Ticket) arguments.getSerializable("onlinedom_ticket");
        }
        return view;
    }

    @OnClick(R.id.backButton)
    void clickBackButton() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result drops pendingFile, which matters for the camera because
        // createCameraIntent creates that file before the capture.
        if (resultCode == Activity.RESULT_CANCELED) {
            pendingFile = null;
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The request codes match those given to startActivityForResult: 4658 for openImagePicker,
        // 4657 for openCamera and 4659 for openDocumentPicker.
        switch (requestCode) {
            case 4658:
                if (data == null || data.getData() == null) {
                    return;
                }
                // The content URI is copied on an IO thread, and setPendingFile is observed on the
                // main thread because uploadPendingFile touches views. Errors are only printed, so
                // a failed copy starts no upload.
                io.reactivex.Maybe.just(data.getData())
                        .map(uri -> copyPickedFile(data, uri))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setPendingFile, Throwable::printStackTrace);
                return;
            case 4657:
                // The camera result carries no data the code uses; the photo was written into
                // pendingFile through EXTRA_OUTPUT.
                uploadPendingFile();
                break;
            case 4659:
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri selectedUri = data.getData();
                // Turns the document URI into a filesystem path; if no file exists at that path, a
                // toast is shown and nothing is uploaded.
                String selectedFilePath = IntentUtils.getFilePath(getContext(), selectedUri);
                Log.e(TAG, "selectedFilePath " + selectedFilePath);
                File fileFromPath = new File(selectedFilePath);
                if (!fileFromPath.exists()) {
                    makeCenteredToast(R.string.open_file_error_title);
                    return;
                }
                pendingFile = fileFromPath;
                uploadPendingFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action resumes only when exactly one permission was granted; the request codes match
        // those in requestAttachPermission. Any other code, including 6445 from the document
        // download, falls through to the superclass.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 6447:
                    openImagePicker();
                    return;
                case 6444:
                    openCamera();
                    return;
                case 6446:
                    openDocumentPicker();
                    return;
                case 6448:
                    startRecording();
                    return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach, so the @Subscribe methods below keep receiving
        // events while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the emoji popup to the root view and the compose field; the four listeners only
        // switch the button between the emoji and keyboard icons.
        final EmojiPopup popup = EmojiPopup.Builder.fromRootView(view)
                .setOnSoftKeyboardCloseListener(this::resetEmojiIcon)
                .setOnSoftKeyboardOpenListener(this::onEmojiPopupDismissed)
                .setOnEmojiPopupShownListener(this::showKeyboardIcon)
                .setOnEmojiPopupDismissListener(this::showEmojiIcon)
                .build(messageEditText);
        emojiImageView.setOnClickListener(v -> dismissEmojiPopup(popup, v));
        // Runs before bindChatInfo so that presenter.init gets the chat or ticket id before the
        // refresh call asks for messages.
        markChatAsRead();
        bindChatInfo();
    }

    @Override
    public void showTicket(com.selmenia.sosedionline.data.model.Ticket ticket, long messageId) {
        // Opens the ticket form for the given ticket, passing the id of the message that triggered
        // it.
        getNavigator().navigateTo(AddTicketFragment.newInstance(ticket, messageId), null);
    }

    @Override
    public void showUser(User user) {
        getNavigator().navigateTo(ProfileFragment.newInstance(user, false), null);
    }

    @Override
    public void showImage(String link) {
        // Shows a single-image full-screen viewer with failure and progress drawables; the
        // overlay's close action calls dismissImageViewer, which needs imageViewer to be assigned
        // here.
        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder imageOptions = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setFailureImage(R.drawable.ic_abuse)
                .setProgressBarImage(R.drawable.circular_progress_bar);
        imageViewer = new ImageViewer.Builder(getActivity(), Collections.singletonList(link))
                .setStartPosition(0)
                .hideStatusBar(true)
                .setCustomDraweeHierarchyBuilder(imageOptions)
                .setBackgroundColor(Color.BLACK)
                .setOverlayView(new FullImageView(getContext(), this::dismissImageViewer))
                .show();
    }

    @Override
    public void showMessages(ArrayList<ShortMessage> rows) {
        // Hands the page to the adapter; whether rows replace or extend the list is up to the
        // adapter.
        adapter.setMessages(rows);
    }

    @Override
    public void setUploading(boolean en) {
        attachImageView.setVisibility(en ? View.GONE : View.VISIBLE);
        uploadingMessage.setVisibility(en ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageSent() {
        // After a successful send, the reply preview and the presenter's reply target are cleared.
        clickCloseAnswer();
    }

    @Override
    public void onComplaintSent() {
        makeCenteredToast(R.string.complain_success);
    }

    @Override
    public void onChatDeleted() {
        // The presenter callback can arrive after the fragment has left its activity; in that case
        // nothing happens, otherwise the screen closes through back navigation.
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    void bindChatInfo() {
        // Chat mode: group chats show author info in rows and hide the online badge and the delete
        // button. The title falls back to chat.name when chat.title is null. Messages are then
        // requested by chat id.
        if (chat != null) {
            adapter.setShowUserInfo(chat.isGroup);
            com.bumptech.glide.Glide.with(getContext())
                    .load(chat.getIcon())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_no_avatar))
                    .into(avatarImageView);

            userNameTextView.setText(chat.title);
            if (chat.title == null) {
                userNameTextView.setText(chat.name);
            }
            badgeOnlineView.setVisibility(chat.isGroup ? View.INVISIBLE : View.VISIBLE);
            deleteChatImageView.setVisibility(chat.isGroup ? View.GONE : View.VISIBLE);
            setOnlineStatus(chat.isAuthorOnline());
            setupMessagesList();
            presenter.refreshChatMessages(chat.id);
            soundImageView.setImageResource(chat.showNotify ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        } else if (ticket != null) {
            com.bumptech.glide.Glide.with(getContext())
                    .load(ticket.getIcon())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_empty_avatar))
                    .into(avatarImageView);
            adapter.setEditable(true);
            badgeOnlineView.setVisibility(View.INVISIBLE);
            statusTextView.setText(getString(R.string.tickets_id_int_chat_d, ticket.number));
            userNameTextView.setText(ticket.companyserviceName);
            setupMessagesList();
            presenter.refreshTicketMessages(ticket.id);
            soundImageView.setImageResource(ticket.showNotify ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            deleteChatImageView.setVisibility(View.GONE);
            ticketImageView.setVisibility(View.VISIBLE);
        }
        applyKeyboardMargin(messageEditText);
        // Dragging the bar seeks the player and resumes playback if it is paused. Every progress
        // change, including the 300 ms updates from playAudio, refreshes the time label: progress
        // 65000 ms becomes formatDuration(65).
        audioProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                    if (!mediaPlayer.isPlaying()) {
                        togglePlayback();
                    }
                }
                durationTextView.setText(MiscUtils.formatDuration(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // While the list is still empty, the spinner is shown; a later setActive(false) from the
        // presenter shows the empty-state view if no rows arrived.
        if (adapter.getItemCount() == 0) {
            setActive(true);
        }
    }

    void setupMessagesList() {
        // Wires the row listeners to this fragment's handlers and attaches the sticky-header
        // decoration, which is built from the same adapter.
        messagesDecorator = new com.i.a.StickyRecyclerHeadersDecoration(adapter);
        adapter.setMessageMenuListener(this::onMessageMenuClick);
        adapter.setRemoveListener(this::openAuthorProfile);
        adapter.setSelectionListener(this::updateSelectionState);
        messagesRecyclerView.addItemDecoration(messagesDecorator);
        messagesRecyclerView.setAdapter(adapter);
        messagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the soft keyboard.
                MiscUtils.hideKeyboard(getActivity());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Despite its name, the variable holds the last visible position. With 20
                    // items and position 19 visible, the condition holds and loadNext runs; with
                    // 15 items it never pages.
                    int firstVisibleItemPosition = ((LinearLayoutManager) messagesRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int count = adapter.getItemCount();
                    // Load the next page once the end of the list is reached
                    if (firstVisibleItemPosition == count - 1 && count >= 20) {
                        presenter.loadNext();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx,
                    int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onMessageMenuClick(int i, ShortMessage message, View v) {
        // Dispatches on the id of the view tapped inside a message row. The plain image, audio and
        // document ids switch to the forwarded message when there is one, while the "Answered" ids
        // always use the row's own attachment.
        Context context;
        String url;
        switch (v.getId()) {
            case R.id.attachmentImageView:
                if (message.forward == null) {
                    presenter.showImage(message.getAttachmentLink());
                } else {
                    presenter.showImage(message.forward.getAttachmentLink());
                }
                break;
            case R.id.attachmentImageViewAnswered:
                presenter.showImage(message.getAttachmentLink());
                break;
            case R.id.audioTextView:
                // Before any new playback, the current player is released and any recording is
                // stopped without sending.
                releasePlayer();
                stopRecording(false);
                ShortMessage audioMessage = message;
                if (message.forward != null) {
                    audioMessage = message.forward;
                }
                // setSelectedMessage returning true shows the player (child 2) and streams the
                // audio; false returns to compose.
                if (adapter.setSelectedMessage(audioMessage.id, false)) {
                    bottomViewFlipper.setDisplayedChild(2);
                    playAudio(audioMessage.getAttachmentLink());
                } else {
                    bottomViewFlipper.setDisplayedChild(0);
                }
                break;
            case R.id.audioTextViewAnswered:
                releasePlayer();
                stopRecording(false);
                if (adapter.setSelectedMessage(message.id, true)) {
                    bottomViewFlipper.setDisplayedChild(2);
                    playAudio(message.getAttachmentLink());
                } else {
                    bottomViewFlipper.setDisplayedChild(0);
                }
                break;
            case R.id.attachmentDocTextView:
                // Downloading needs write access to storage; without it, permission is requested
                // through the activity with code 6445 and nothing is downloaded, so the user has
                // to tap again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            6445);
                    return;
                }
                if (message.attachment != null) {
                    context = v.getContext();
                    url = message.attachment;
                    if (message.forward != null) {
                        url = message.forward.attachment;
                        // message is switched to the forwarded one so that attachmentName matches
                        // the forwarded URL.
                        message = message.forward;
                    }
                    MediaUtils.downloadFile(context, url, message.attachmentName);
                }
                break;
            case R.id.attachmentDocTextViewAnswered:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            6445);
                    return;
                }
                if (message.attachment != null) {
                    context = v.getContext();
                    url = message.attachment;
                    MediaUtils.downloadFile(context, url, message.attachmentName);
                }
                break;
            case R.id.agreeTextView:
                presenter.showMessageAction(message);
                break;
            case R.id.editImageView:
                // Local reply and edit state is cleared before the edit dialog opens; the host
                // must be a MainActivity for this cast.
                clearReplyAndEdit();
                ((MainActivity) getActivity()).showMessageDialog(message, chat);
                break;
            case R.id.refuseTextView:
                presenter.disagreeTicket(message);
                break;
        }
    }

    private void updateSelectionState(Integer c) {
        // The plural string receives the count both as quantity and as argument; for example c=3
        // picks the form for 3 and formats the number 3.
        selectedMessagesAmountTextView.setText(getResources()
                .getQuantityString(R.plurals.messages, c, c));
        // A count of zero clears the adapter's selection and returns to compose; any other count
        // shows the selection bar, child 3.
        if (c == 0) {
            adapter.clearSelection();
            bottomViewFlipper.setDisplayedChild(0);
        } else {
            bottomViewFlipper.setDisplayedChild(3);
        }
    }

    private void openAuthorProfile(Long id) {
        // Registered as the adapter's remove listener, yet it opens the profile of the given
        // author id.
        presenter.showUserProfile(id);
    }

    private File createAudioFile() throws IOException {
        // Creates a temp file in the app cache whose name starts with "audio" plus the current
        // milliseconds and ends in ".mp3"; an IOException propagates to startRecording.
        String timeStamp = "audio" + System.currentTimeMillis();
        File storageDir = getContext().getCacheDir();

        File audioFile = File.createTempFile(
                timeStamp,  /* prefix */
                ".mp3",         /* suffix */
                storageDir      /* directory */
        );
        return audioFile;
    }

    private void uploadPendingFile() {
        // Does nothing when pendingFile is null. After the call, pendingFile is null again, so a
        // second call uploads nothing.
        if (this.pendingFile != null) {
            // Images are compressed and shown as a blurred preview while uploading
            if (MiscUtils.isInFirstList(this.pendingFile.getName().substring(this.pendingFile.getName().lastIndexOf(".") + 1))) {
                {
                    try {
                        // If compression throws, the assignment is skipped and the uncompressed
                        // original is uploaded.
                        pendingFile = new id.zelory.compressor.Compressor(getContext())
                                .compressToFile(this.pendingFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Image uploads show a blurred preview stamped with the current HH:mm time;
                    // other files show the donut progress layout instead.
                    uploadingImageLayout.setVisibility(View.VISIBLE);
                    fileProgress.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(getContext())
                            .load(this.pendingFile)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(getContext(), 25)))
                            .into(uploadingImage);
                    uploadingTime.setText(DateUtils.formatTimestamp("HH:mm", new Date().getTime()));

                }
            } else {
                uploadingImageLayout.setVisibility(View.GONE);
                fileProgress.setVisibility(View.VISIBLE);

            }
            // The presenter owns the upload from here; progress comes back through setProgress and
            // can be cancelled with clickCancelUploadFile.
            presenter.attachFile(pendingFile);
            pendingFile = null;
        }
    }

    @OnClick(R.id.sendMessageButton)
    void sendMessageButton() {
        // In a blocked chat, an error is shown and the typed text is kept. Empty text is ignored.
        // Otherwise the field is cleared after either a send or an update.
        String message = messageEditText.getText().toString();
        if (chat != null && chat.isChatBlocked()) {
            showError(getString(R.string.chat_with_user_blocked));
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            if (editingMessage == null) {
                presenter.sendTextMessage(message);
            } else {
                // An edit updates the existing message and then leaves edit mode.
                presenter.updateMessage(editingMessage, message);
                clearReplyAndEdit();
            }
            messageEditText.setText("");
        }
    }

    private void clearReplyAndEdit() {
        // Clears the adapter's pending resend message; the edit state is reset only if an edit is
        // active. The reply preview is left alone, which clickCloseAnswer handles.
        adapter.setMessage(null);
        if (editingMessage != null) {
            editingMessage = null;
            messageEditTextView.setVisibility(View.GONE);
            messageEditText.setText("");
        }
    }

    /**
     * Used as the Rx success consumer, whose signature allows a thrown Exception.
     */
    private void setPendingFile(File pendingFile) throws Exception {
        this.pendingFile = pendingFile;
        uploadPendingFile();
    }

    @Override
    public void showTicketInfo(com.selmenia.sosedionline.data.model.Ticket ticket) {
        // A ticket cancelled from the tickets list is no longer cached (null here).
        if (ticket != null && this.ticket.id == ticket.id && ticket.isArchived()) {
            EventBus.getDefault().post(new IntOptionHolder(0));
        }
    }

    @Override
    public void showFileName(String fileName) {
        // Sets the label shown in the file upload progress layout.
        fileNameTextView.setText(fileName);
    }

    @Override
    public void setActive(boolean active) {
        // The spinner follows active. The empty-state view appears only when loading has finished
        // and the adapter is still empty.
        endlessIndicator.setVisibility(active ? View.VISIBLE : View.GONE);
        if (active) {
            startEndlessAnimation();
        } else {
            stopEndlessAnimation();
        }
        if (!active && adapter.getItemCount() == 0) {
            noMessages.setVisibility(View.VISIBLE);
        } else {
            noMessages.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        new ErrorDialog(getActivity(), null, error, R.string.ok).show();
    }

    @Override
    public void scrollToLatestMessage() {
        // Does nothing while the RecyclerView has no layout manager.
        if (messagesRecyclerView.getLayoutManager() != null) {
            messagesRecyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    private void initEndlessAnimation() {
        endlessAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        // The linear interpolator keeps the rotation at a constant speed through each cycle.
        endlessAnimation.setInterpolator(new LinearInterpolator());
    }

    private void startEndlessAnimation() {
        if (endlessAnimation == null) {
            initEndlessAnimation();
        }
        endlessIndicator.startAnimation(endlessAnimation);
    }

    private void stopEndlessAnimation() {
        endlessIndicator.clearAnimation();
    }

    private void initBlinkAnimation() {
        // Loaded on the first recording and then reused for the record icon.
        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        blinkAnimation.setInterpolator(new LinearInterpolator());
    }

    private void startBlinkAnimation() {
        if (blinkAnimation == null) {
            initBlinkAnimation();
        }
        recordAudioImageView.startAnimation(blinkAnimation);
    }

    private void stopBlinkAnimation() {
        recordAudioImageView.clearAnimation();
    }

    private void dismissImageViewer() {
        // Called by the FullImageView overlay created in showImage, which also assigns
        // imageViewer.
        imageViewer.onDismiss();
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        if (chat != null) {
            chat.showNotify = enabled;
            soundImageView.setImageResource(chat.showNotify ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        } else if (ticket != null) {
            ticket.showNotify = enabled;
            soundImageView.setImageResource(ticket.showNotify ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        }
    }

    @OnClick(R.id.soundImageView)
    void clickChangePushEnable() {
        // The icon does not change here; it changes only when the presenter answers through
        // setNotifyEnabled.
        presenter.toggleNotify();
    }

    @OnClick(R.id.deleteChatImageView)
    void clickDeleteChat() {
        // Works only in chat mode; the confirmation dialog calls deleteChatOnServer, and the
        // presenter reports back through onChatDeleted.
        if (chat != null) {
            AlertDialog alertDialog = new AlertDialog(getContext(), getString(R.string.remove_chat), null, this::deleteChatOnServer);
            alertDialog.setCancelVisible(true);
            alertDialog.show();
        }
    }

    @OnClick({R.id.cancelUploadFile, R.id.cancelUploadFileButton})
    void clickCancelUploadFile() {
        // Cancels the presenter's running upload subscription.
        presenter.stopSubscription();
    }

    @OnClick(R.id.attachImageView)
    void clickAttachmentMenu() {
        MiscUtils.hideKeyboard(getActivity());
        attachmentMenu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.closeMenu)
    void clickCloseMenu() {
        attachmentMenu.setVisibility(View.GONE);
    }

    @OnClick(R.id.closeRecord)
    void clickCloseRecord() {
        // Passing false discards the recording, so nothing is uploaded.
        stopRecording(false);
        bottomViewFlipper.setDisplayedChild(0);
    }

    @OnClick(R.id.closeSend)
    void clickCloseResend() {
        clearReplyAndEdit();
        bottomViewFlipper.setDisplayedChild(0);
    }

    @OnClick(R.id.play)
    void clickPlayPauseAudio() {
        togglePlayback();
    }

    @OnClick(R.id.closePlay)
    void clickClosePlayer() {
        // Index -1 deselects the audio row; the second argument passes the adapter's current audio
        // flag back to it.
        adapter.setSelectedMessage(-1, adapter.isAudioPlaying());
        bottomViewFlipper.setDisplayedChild(0);
        releasePlayer();
    }

    @OnClick(R.id.closeAnswer)
    void clickCloseAnswer() {
        // Also reached through onMessageSent after each successful send.
        answerView.setVisibility(View.GONE);
        presenter.setReplyMessage((ShortMessage) null);
    }

    @OnClick(R.id.messageEditCloseImageView)
    void clickCloseEditMessage() {
        messageEditTextView.setVisibility(View.GONE);
        messageEditText.setText("");
        editingMessage = null;
    }

    private void deleteChatOnServer() {
        presenter.deleteChat();
    }

    private void showEmojiIcon() {
        emojiImageView.setImageResource(R.drawable.ic_emoji);
    }

    private void showKeyboardIcon() {
        emojiImageView.setImageResource(R.drawable.ic_keyboard);
    }

    private static void dismissEmojiPopup(EmojiPopup popup, View v) {
        // Each tap toggles the popup open or closed.
        popup.toggle();
    }

    /**
     * Registered as the soft-keyboard open listener; it resets the button to the emoji icon
     * whatever the popup height.
     */
    private void onEmojiPopupDismissed(int popupHeight) {
        emojiImageView.setImageResource(R.drawable.ic_emoji);
    }

    private void resetEmojiIcon() {
        emojiImageView.setImageResource(R.drawable.ic_emoji);
    }

    private void markChatAsRead() {
        // Passes the presenter the chat id with -1 for the ticket, or the reverse, and marks the
        // last message read. It removes cached entries for that id from ChatRepository, posts two
        // ChatListUpdate events and zeroes the local unread counter. It runs on view creation and
        // each time the fragment is shown again.
        if (chat != null) {
            presenter.init(chat.id, -1);
            if (chat.lastMassage != null) {
                presenter.markMessageRead(chat.lastMassage.id);
            }
            ChatRepository.deleteByChatId(chat.id);
            EventBus.getDefault().post(new ChatListUpdate(chat.id, false));
            EventBus.getDefault().post(new ChatListUpdate(chat.id, 0, ChatListUpdate.ChatListUpdateType.CLEAR));
            chat.newChatpostCount = 0;
        } else if (ticket != null) {
            presenter.init(-1, ticket.id);
            if (ticket.lastMassage != null) {
                presenter.markMessageRead(ticket.lastMassage.id);
            }
            ChatRepository.deleteByChatId(ticket.id);
            EventBus.getDefault().post(new ChatListUpdate(ticket.id, false));
            EventBus.getDefault().post(new ChatListUpdate(ticket.id, 0, ChatListUpdate.ChatListUpdateType.CLEAR));
            ticket.newMessageCount = 0;
        }
    }

    private void startRecording() {
        // The file and encoder are set up first, and the UI switches to the recording view only
        // after encoding has started. If the file cannot be created, the exception is printed and
        // the UI is unchanged.
        try {
            recordFile = createAudioFile();
            recorder = new com.nordavik.mp3recorderlib.Mp3Recorder();
            recorder.startEncoding(recordFile.getAbsolutePath());
            startBlinkAnimation();
            // Resetting the base to now makes the chronometer count from 00:00.
            recordChronometer.setBase(SystemClock.elapsedRealtime());
            recordChronometer.start();
            bottomViewFlipper.setDisplayedChild(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording(boolean needSend) {
        // The chronometer and blink are always stopped. When no recording is in progress nothing
        // else happens, which is why many paths call this with false.
        recordChronometer.stop();
        stopBlinkAnimation();
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
            // Give the recorder time to finish writing the file before uploading it
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // needSend is read when the delayed task runs; with false, the file stays in
                    // the cache and is never uploaded.
                    if (needSend && recordFile != null) {
                        pendingFile = recordFile;
                        uploadPendingFile();
                    }
                }
            }, 200);
        }

    }

    private void onAudioCompleted(MediaPlayer mediaPlayer) {
        // Only the icon is reset; the player is kept, so the next start plays the clip again.
        playPauseImageView.setImageResource(R.drawable.ic_play_grey);
    }

    private void togglePlayback() {
        // Does nothing without a player; the icon is chosen after the toggle so it reflects the
        // new state.
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            playPauseImageView.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_stop : R.drawable.ic_play_grey);
        }
    }

    private void releasePlayer() {
        if (handler != null) {
            // Removing every callback on handler stops the 300 ms progress loop before the player
            // is released.
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick(value = {R.id.attachPhotoTextView, R.id.attachPictureTextView, R.id.attachDocumentTextView, R.id.attachAudioTextView})
    void onAttackItemClick(View view) {
        // The menu closes whether or not a permission request was needed.
        requestAttachPermission(view.getId());
        attachmentMenu.setVisibility(View.GONE);
    }

    private void openImagePicker() {
        // Opens a chooser over ACTION_GET_CONTENT for images; if no app can handle it, nothing
        // happens.
        Intent takePictureIntent = createImagePickIntent();
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(takePictureIntent, getString(R.string.select_media)),
                    4658);
        }
    }

    private void openDocumentPicker() {
        Intent intent = IntentUtils.createDocumentIntent();
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_media)),
                    4659);
        }
    }

    private void openCamera() {
        Intent takePictureIntent = createCameraIntent();
        // createCameraIntent returns null when there is no camera, no capture app, or the file
        // could not be created; in that case nothing starts.
        if (takePictureIntent != null && takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(takePictureIntent, getString(R.string.select_media)),
                    4657);
        }
    }

    private Intent createImagePickIntent() {
        Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pictureIntent.setType("image/*");
        return pictureIntent;
    }

    private Intent createCameraIntent() {
        // As a side effect, pendingFile is set to a new cache .jpg before the capture, and the
        // camera app writes to it through the FileProvider URI. Any failure is printed and null is
        // returned.
        PackageManager packageManager = getContext().getPackageManager();
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (pictureIntent.resolveActivity(packageManager) != null) {
                try {
                    pendingFile = createImageFile();
                    String authorities = getContext().getString(R.string.fileprovider);
                    if (pendingFile != null) {
                        Uri uri = FileProvider.getUriForFile(getContext(), authorities, pendingFile);
                        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The camera app needs write access to the FileProvider URI to store the
                        // photo in this app's cache file.
                        grantIntentUriPermissions(pictureIntent, uri);
                        return pictureIntent;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "img" + System.currentTimeMillis();
        File storageDir = getContext().getCacheDir();
        File image = File.createTempFile(
            timeStamp,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
        return image;
    }

    private void grantIntentUriPermissions(Intent intent, Uri uri) {
        PackageManager packageManager = getContext().getPackageManager();
        // Grants write access to each package that can handle the capture intent, since the
        // chooser may pick any of them.
        List<ResolveInfo> resInfoList =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    private File copyPickedFile(Intent data, Uri selectedMediaUri) throws Exception {
        // Copies the picked content into a new temp file and returns that file even if the copy
        // threw. A null file from createTempPhotoFile makes the RxJava map fail, so the error
        // handler prints it and no upload starts.
        File photo = MediaUtils.createTempPhotoFile();
        if (photo != null) {
            try {
                MediaUtils.copyUriToFile(data.getData(), photo, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return photo;
    }

    private void playAudio(String audioUrl) {
        // Streams the URL with asynchronous preparation. Once the player is ready it starts, shows
        // the stop icon, registers the completion handler and sets the seek-bar maximum to the
        // duration in milliseconds, such as 65000 for a 65-second clip.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            playPauseImageView.setImageResource(R.drawable.ic_stop);
            mediaPlayer.setOnCompletionListener(this::onAudioCompleted);


            audioProgressSeekBar.setMax(mediaPlayer.getDuration());

            // The runnable re-posts itself on handler every 300 ms to copy the playback position
            // into the seek bar. It runs until releasePlayer removes handler's callbacks, and it
            // skips the update once mediaPlayer is null.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        int mCurrentPosition = mediaPlayer.getCurrentPosition();
                        audioProgressSeekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 300);
                }
            });
            });
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            // A failure in setDataSource is only logged; no playback starts.
            Log.e(TAG, "prepare() failed");
        }
    }

    private void requestAttachPermission(int id) {
        // Maps each menu item to a permission and request code: photo to CAMERA 6444, picture to
        // storage 6447, document to storage 6446, audio to RECORD_AUDIO 6448. If the permission is
        // granted, the action runs at once; otherwise the fragment's requestPermissions routes the
        // answer to onRequestPermissionsResult above.
        switch (id) {
            case R.id.attachPhotoTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            6444);
                    return;
                }
                openCamera();
                break;
            case R.id.attachPictureTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            6447);
                    return;
                }
                openImagePicker();
                break;
            case R.id.attachDocumentTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            6446);
                    return;
                }
                openDocumentPicker();
                break;
            case R.id.attachAudioTextView:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                            6448);
                    return;
                }
                startRecording();
                break;
        }
    }

    @OnClick(value = {R.id.resendMessageView, R.id.sendResendImageView})
    void resendMessagesClick() {
        // Does nothing without a view. Otherwise it opens contacts in resend mode with the
        // adapter's messages, then clears the state and returns to compose.
        if (getView() == null) {
            return;
        }
        getNavigator().navigateTo(ContactsFragment.newResendInstance(adapter.getMessages()), null);
        clickCloseResend();
    }


    @OnClick({R.id.userNameTextView, R.id.avatarImageView})
    void openUserProfile() {
        // In ticket mode, it posts an event to open the ticket. In a private chat, it opens the
        // other user's profile. In a group chat, it does nothing.
        if (chat == null) {
            EventBus.getDefault().post(new TicketOpenEvent(ticket, TicketOpenEvent.TicketOpenMode.OPEN_TICKET));
        } else {
            if (!chat.isGroup) {
                presenter.showUserProfile(chat.user.id);
            }
        }
    }

    @OnClick(R.id.sendAudioImageView)
    void sendAudioImageView() {
        // stopRecording(true) uploads the file after its 200 ms delay; without a recording file,
        // the UI just returns to compose.
        if (recordFile != null) {
            stopRecording(true);
        }
        bottomViewFlipper.setDisplayedChild(0);
    }

    @OnClick(R.id.ticketImageView)
    void clickTicketImageView() {
        // Posts an event asking to open the current ticket.
        EventBus.getDefault().post(new TicketOpenEvent(ticket, TicketOpenEvent.TicketOpenMode.OPEN_TICKET));
    }

    @Subscribe
    public void onTicketAgreeAction(FlagFloatLongHolder flagFloatLongHolder) {
        // Passes the message id, cash flag and cash sum from the event to the presenter's agree
        // call.
        presenter.agreeTicket(flagFloatLongHolder.messageId, flagFloatLongHolder.cashPayment, flagFloatLongHolder.cashSum);
    }

    @Subscribe
    public void onActionMessageClick(ShortMessageAction shortMessageAction) {
        // Actions on a message that is not among the adapter's selected messages are ignored.
        // Reply and edit state is cleared before each action so that they do not stack.
        if (shortMessageAction.getMessage() == null && shortMessageAction.getAction() == null) {
            return;
        }
        ShortMessage shortMessage = shortMessageAction.getMessage();
        if (!adapter.getSelectedMessages().contains(shortMessage)) {
            return;
        }
        clearReplyAndEdit();
        switch (shortMessageAction.getAction()) {
            case EDIT:
                bottomViewFlipper.setDisplayedChild(0);
                editingMessage = shortMessage;
                messageEditTextView.setVisibility(View.VISIBLE);
                messageEditText.setText(shortMessage.message);
                // Places the cursor after the loaded text.
                messageEditText.setSelection(messageEditText.getText().length());
                break;
            case RESEND:
                // Keeps the message in the adapter and shows the resend bar, child 3.
                bottomViewFlipper.setDisplayedChild(3);
                adapter.setMessage(shortMessage);
                break;
            case ANSWER:
                answerView.setVisibility(View.VISIBLE);
                String content;
                // The preview is the message text, or else a fixed label chosen by whether the
                // attachment extension is in the first list, the second list or neither.
                if (TextUtils.isEmpty(shortMessage.attachment)) {
                    content = shortMessage.message;
                } else if (MiscUtils.isInFirstList(shortMessage.attachmentExtension)) {
                    content = "Картинка";
                } else if (MiscUtils.isInSecondList(shortMessage.attachmentExtension)) {
                    content = "Аудио сообщение";
                } else {
                    content = "Документ";
                }
                // Texts shorter than 15 characters are shown whole. Longer ones are cut to their
                // first 15 characters and passed through the answer_content format; a 20-character
                // text keeps characters 0 to 14.
                if (content.length() < 15) {
                    answerContent.setText(content);
                } else {
                    if (getContext() != null) {
                        answerContent.setText(getContext().getString(R.string.answer_content, content.substring(0, 15)));
                    }
                }
                answerTitle.setText(shortMessage.getFullName());
                presenter.setReplyMessage(shortMessage);
                break;
            case COMPLAIN:
                if (getContext() == null) {
                    return;
                }
                // The complaint text from the dialog goes to the presenter together with the
                // message.
                ComplainDialog complainDialog = new ComplainDialog(getContext(), (text) -> updateMessageText(shortMessage, text));
                complainDialog.show();
                break;
            case REMOVE:
            // Both removal actions make the same presenter call; the action type itself is not
            // passed.
            case REMOVE_FOR_ALL:
                presenter.deleteMessage(shortMessage);
                break;
        }
    }

    private void updateMessageText(ShortMessage shortMessage, String complain) {
        // Sends the complaint text for the message; the message text itself is not changed.
        presenter.complain(shortMessage, complain);
    }

    @Override
    public void onDetach() {
        // Posts a null-chat list update before unregistering, stops any recording without sending,
        // frees the player and detaches the presenter.
        EventBus.getDefault().post(new ChatListUpdate(null, false));
        EventBus.getDefault().unregister(this);
        stopRecording(false);
        releasePlayer();
        presenter.detachView();
        super.onDetach();
    }

    @Override
    public void showError(int errorId) {
        if (getActivity() != null) {
            // Routes the toast through runOnUiThread so it reaches the main thread whichever
            // thread calls it; nothing is shown once the fragment is detached.
            getActivity().runOnUiThread(() -> showToastById(errorId));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again marks the conversation read once more; hiding it posts a
        // null-chat update with true.
        if (!hidden) {
            markChatAsRead();
        } else {
            EventBus.getDefault().post(new ChatListUpdate(null, true));
        }
    }

    private void showToastById(int errorId) {
        makeCenteredToast(errorId);
    }

    @Override
    public void setProgress(int i) {
        // Both indicators get the same value; which one the user sees depends on the layout chosen
        // in uploadPendingFile.
        imageDonutProgress.setProgress(i);
        fileDonutProgress.setProgress(i);
    }

    @Override
    public void setOnlineStatus(boolean online) {
        // Runs only under the isAdded() check. It reads chat, so it is meant for the chat branch of
        // bindChatInfo.
        if (isAdded()) {
            // Group chats show the subtitle. Private chats show an online or offline string chosen
            // by the argument.
            statusTextView.setText(chat.isGroup ? chat.subtitle : getString(online ? R.string.online : R.string.offline));
            // A group with no subtitle has the name's bottom reconnected to the avatar container's
            // bottom, so the empty status line does not hold space under it.
            if (chat.isGroup && chat.subtitle == null) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(titleParent);
                constraintSet.connect(R.id.userNameTextView, ConstraintSet.BOTTOM,
                        R.id.avatarContainer, ConstraintSet.BOTTOM, 0);
                constraintSet.applyTo(titleParent);
            }
            badgeOnlineView.setBackgroundResource(online ? R.drawable.bg_online : R.drawable.bg_offline_reverse);
        }
    }
}
