/*
 * Uses the shared message-actions layout as an action menu for one news comment, over a blurred,
 * tinted layer on the activity window. The chosen action is posted for that comment on the default
 * EventBus. onCreate wires the rows and root container to onClick, leaves only the remove row
 * visible, and schedules the blur. onClick turns the tapped view into an action type, posts it
 * when one matched, and always dismisses. overlayShown is set when the posted blur runs, and
 * hideOverlay acts only when it is set.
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
import com.selmenia.sosedionline.data.event.NewsCommentAction;
import com.selmenia.sosedionline.data.model.NewsComment;

import org.greenrobot.eventbus.EventBus;

public class CommentActionsDialog extends Dialog implements View.OnClickListener {

    private final NewsComment comment;
    private boolean overlayShown;
    private boolean created;

    public CommentActionsDialog(Context context, NewsComment comment) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.comment = comment;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null if there is none,
     * which disables both the overlay and the back-press forwarding below.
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
            // Posting defers the blur until the decor view's queue runs. overlayShown is set then,
            // so a dismiss before that point finds nothing to remove.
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
        NewsCommentAction.NewsCommentActionType actionType = null;

        // rootContainer has no case, so tapping outside the rows posts nothing and only dismisses.
        switch (view.getId()) {
            case R.id.messageEditTextView:
                actionType = NewsCommentAction.NewsCommentActionType.EDIT;
                break;
            case R.id.removeTextView:
                actionType = NewsCommentAction.NewsCommentActionType.REMOVE;
                break;
            case R.id.removeForAllTextView:
                actionType = NewsCommentAction.NewsCommentActionType.REMOVE_FOR_ALL;
                break;
            case R.id.resendTextView:
                actionType = NewsCommentAction.NewsCommentActionType.RESEND;
                break;
            case R.id.complaintTextView:
                actionType = NewsCommentAction.NewsCommentActionType.COMPLAIN;
                break;
        }

        if (actionType != null) {
            EventBus.getDefault().post(new NewsCommentAction(comment, actionType));
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_message_actions);

        this.findViewById(R.id.messageEditTextView).setOnClickListener(this);
        this.findViewById(R.id.resendTextView).setOnClickListener(this);
        this.findViewById(R.id.removeTextView).setOnClickListener(this);
        this.findViewById(R.id.removeForAllTextView).setOnClickListener(this);
        this.findViewById(R.id.complaintTextView).setOnClickListener(this);
        this.findViewById(R.id.rootContainer).setOnClickListener(this);

        // Of the layout's rows only remove stays visible, so REMOVE is the one action a user can
        // pick here. answerTextView is hidden and has no click listener.
        this.findViewById(R.id.messageEditTextView).setVisibility(View.GONE);
        this.findViewById(R.id.resendTextView).setVisibility(View.GONE);
        this.findViewById(R.id.removeTextView).setVisibility(View.VISIBLE);
        this.findViewById(R.id.removeForAllTextView).setVisibility(View.GONE);
        this.findViewById(R.id.complaintTextView).setVisibility(View.GONE);
        this.findViewById(R.id.answerTextView).setVisibility(View.GONE);

        showOverlay();

        this.created = true;
    }

    @Override
    public void show() {
        // onCreate, triggered by the first super.show(), already calls showOverlay, so this branch
        // covers repeat shows only.
        if (created) {
            showOverlay();
        }

        super.show();
    }
}
