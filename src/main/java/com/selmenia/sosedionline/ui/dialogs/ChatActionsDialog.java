/*
 * Shows a translucent, full-screen menu of delete, mute and unmute actions for one chat over a
 * blurred copy of the activity window. The chosen action is posted on the default EventBus.
 * onCreate wires every row and the root container to onClick and picks the visible rows from the
 * chat's flags. onClick maps the tapped view to an action, posts it if one matched, and always
 * dismisses. showOverlay posts the blur, and hideOverlay removes it only once overlayShown has
 * been set.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.event.ChatActionEvent;
import com.selmenia.sosedionline.data.model.Chat;

import org.greenrobot.eventbus.EventBus;

public class ChatActionsDialog extends Dialog implements View.OnClickListener {

    private final Chat chat;
    private boolean overlayShown;
    private boolean created;

    public ChatActionsDialog(Context context, Chat chat) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.chat = chat;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Null means no activity, and then
     * neither showOverlay nor hideOverlay touches any window.
     */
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
            // Posted to the decor view's queue so the blur is applied after pending layout.
            // overlayShown becomes true only when the post runs, not when this call returns.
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
    public void onClick(View view) {
        // A tap on rootContainer matches no case, so the dialog closes without posting an event.
        ChatActionEvent.ChatAction action = null;

        switch (view.getId()) {
            case R.id.deleteTextView:
                action = ChatActionEvent.ChatAction.DELETE;
                break;
            case R.id.muteTextView:
                action = ChatActionEvent.ChatAction.MUTE;
                break;
            case R.id.unmuteTextView:
                action = ChatActionEvent.ChatAction.UNMUTE;
                break;
        }

        if (action != null) {
            EventBus.getDefault().post(new ChatActionEvent(chat, action));
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_chat_actions);

        this.findViewById(R.id.deleteTextView).setOnClickListener(this);
        this.findViewById(R.id.muteTextView).setOnClickListener(this);
        this.findViewById(R.id.unmuteTextView).setOnClickListener(this);
        this.findViewById(R.id.rootContainer).setOnClickListener(this);

        // Group chats hide the delete row. Exactly one of mute and unmute is visible: mute when
        // showNotify is true, unmute otherwise.
        this.findViewById(R.id.deleteTextView).setVisibility(chat.isGroup ? View.GONE : View.VISIBLE);

        if (chat.showNotify) {
            this.findViewById(R.id.muteTextView).setVisibility(View.VISIBLE);
            this.findViewById(R.id.unmuteTextView).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.muteTextView).setVisibility(View.GONE);
            this.findViewById(R.id.unmuteTextView).setVisibility(View.VISIBLE);
        }

        showOverlay();

        this.created = true;
    }

    @Override
    public void show() {
        // The first show runs onCreate, which already calls showOverlay, so only repeat shows need
        // to call it here.
        if (created) {
            showOverlay();
        }

        super.show();
    }
}
