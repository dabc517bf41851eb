/*
 * Builds an action menu for one short message over a blurred, tinted layer on the activity window.
 * The actions offered depend on who wrote the message, whether it was forwarded, its text, and
 * whether a chat was supplied. onCreate wires the rows and root container to onClick, sets row
 * visibility, and schedules the blur. onClick maps the tapped row to an action type, posts it with
 * the message on the default EventBus, and always dismisses. overlayShown is set when the posted
 * blur runs and cleared by hideOverlay during dismiss.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.ShortMessageAction;
import com.selmenia.sosedionline.data.model.Chat;
import com.selmenia.sosedionline.data.model.ShortMessage;

import org.greenrobot.eventbus.EventBus;

public class MessageActionsDialog extends Dialog implements View.OnClickListener {

    private final long currentUserId;
    private final Chat chat;
    private final ShortMessage message;
    private boolean overlayShown;
    private boolean created;

    public MessageActionsDialog(Context context, long currentUserId, ShortMessage message, Chat chat) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.currentUserId = currentUserId;
        this.message = message;
        this.chat = chat;
    }

    /**
     * A message is the user's own when its author id equals the id given to the constructor. This
     * one test drives the edit, remove, complaint and answer rows.
     */
    private boolean isOwnMessage(ShortMessage message) {
        return currentUserId == message.getAuthorId();
    }

    /**
     * Forwarded means forwardFrom is non-null. Forwarded messages never offer edit, even the
     * user's own.
     */
    private boolean isForwarded(ShortMessage item) {
        return item.forwardFrom != null;
    }

    private Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private View getDecorView(Activity activity) {
        return activity != null ? activity.getWindow().getDecorView() : null;
    }

    private void showOverlay() {
        if (overlayShown) {
            return;
        }

        Activity activity = getActivity(getContext());
        View decorView = getDecorView(activity);

        if (decorView instanceof ViewGroup) {
            // Posted so the blur is added on the decor view's next queue turn. Until that runs
            // overlayShown stays false, and hideOverlay does nothing.
            decorView.post(() -> fadeInOverlay(activity, decorView));
        }
    }

    private void fadeInOverlay(Activity activity, View decorView) {
        jp.wasabeef.blurry.Blurry.with(activity).color(0xB3000000).animate(500).onto((ViewGroup) decorView);
        overlayShown = true;
    }

    private void hideOverlay() {
        if (!overlayShown) {
            return;
        }

        Activity activity = getActivity(getContext());
        View decorView = getDecorView(activity);

        if (decorView instanceof ViewGroup) {
            jp.wasabeef.blurry.Blurry.delete((ViewGroup) decorView);
        }

        overlayShown = false;
    }

    @Override
    public void dismiss() {
        hideOverlay();
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Activity activity = getActivity(getContext());

        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        ShortMessageAction.ShortMessageActionType actionType = null;

        // rootContainer matches no case, so tapping it only dismisses.
        switch (view.getId()) {
            case R.id.messageEditTextView:
                actionType = ShortMessageAction.ShortMessageActionType.EDIT;
                break;
            case R.id.removeTextView:
                actionType = ShortMessageAction.ShortMessageActionType.REMOVE;
                break;
            case R.id.removeForAllTextView:
                actionType = ShortMessageAction.ShortMessageActionType.REMOVE_FOR_ALL;
                break;
            case R.id.resendTextView:
                actionType = ShortMessageAction.ShortMessageActionType.RESEND;
                break;
            case R.id.answerTextView:
                actionType = ShortMessageAction.ShortMessageActionType.ANSWER;
                break;
            case R.id.complaintTextView:
                actionType = ShortMessageAction.ShortMessageActionType.COMPLAIN;
                break;
        }

        if (actionType != null) {
            EventBus.getDefault().post(new ShortMessageAction(message, actionType));
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_message_actions);

        findViewById(R.id.messageEditTextView).setOnClickListener(this);
        findViewById(R.id.resendTextView).setOnClickListener(this);
        findViewById(R.id.answerTextView).setOnClickListener(this);
        findViewById(R.id.removeTextView).setOnClickListener(this);
        findViewById(R.id.removeForAllTextView).setOnClickListener(this);
        findViewById(R.id.complaintTextView).setOnClickListener(this);
        findViewById(R.id.rootContainer).setOnClickListener(this);

        boolean isOwn = isOwnMessage(message);
        boolean isForwarded = isForwarded(message);

        // Example: an own, non-forwarded message with text "hi" and a non-null chat shows edit,
        // remove and resend, and hides complaint and answer. Someone else's message with chat null
        // shows only complaint and answer. Edit is also hidden when message.message is null or
        // empty, since TextUtils.isEmpty is true for both.
        findViewById(R.id.messageEditTextView).setVisibility(!isForwarded && isOwn && !TextUtils.isEmpty(message.message) ? View.VISIBLE : View.GONE);
        findViewById(R.id.removeTextView).setVisibility(isOwn ? View.VISIBLE : View.GONE);
        findViewById(R.id.resendTextView).setVisibility(chat != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.complaintTextView).setVisibility(!isOwn ? View.VISIBLE : View.GONE);
        findViewById(R.id.answerTextView).setVisibility(isOwn ? View.GONE : View.VISIBLE);

        // Remove-for-all is never offered here, whatever the message.
        findViewById(R.id.removeForAllTextView).setVisibility(View.GONE);

        showOverlay();

        created = true;
    }

    @Override
    public void show() {
        // The first show reaches showOverlay through onCreate, so only later shows call it here.
        if (created) {
            showOverlay();
        }

        super.show();
    }
}
