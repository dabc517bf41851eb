/*
 * Connects the views of one chat list row to a ChatsListAdapter.ViewHolder and routes the row's
 * clicks to it. The constructor stores each required view on the holder, then puts a debounced
 * click listener and a long-click listener on the itemContainer view. It keeps that view so unbind
 * can detach both listeners. After unbind every holder field is null, and a second unbind throws.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the listeners set on this view.
     */
    private View itemContainerView;//2131296946
    private ChatsListAdapter.ViewHolder target;

    public ChatsListAdapter$ViewHolder_ViewBinding(ChatsListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the row or the view has another type; the
        // quoted text names the field in that error.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", LinearLayout.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", CircleImageView.class);
        target.badgeOnlineView = Utils.findRequiredView(source, R.id.badgeOnlineView, "field 'badgeOnlineView'");
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
        target.lastMessageTextView = Utils.findRequiredViewAsType(source, R.id.lastMessageTextView, "field 'lastMessageTextView'", EmojiTextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", ImageView.class);
        target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", TextView.class);
        target.unreadAmountTextView = Utils.findRequiredViewAsType(source, R.id.unreadAmountTextView, "field 'unreadAmountTextView'", TextView.class);
        // One view serves both handlers, so the error text names both methods.
        View view = Utils.findRequiredView(source, R.id.itemContainer, "method 'actionClick' and method 'onLongClick'");
        this.itemContainerView = view;
        // The debouncing listener ignores clicks that follow the first before it is re-enabled, so
        // a rapid double tap reaches actionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.actionClick(clickedView);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                // The holder's return value decides whether the long press is consumed; it returns
                // true, so no ordinary click follows it.
                return target.onLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChatsListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran. The listeners are detached before the view
        // reference is dropped.
        if (target != null) {
            this.target = null;
            target.swipeLayout = null;
            target.avatarImageView = null;
            target.badgeOnlineView = null;
            target.userNameTextView = null;
            target.lastMessageTextView = null;
            target.statusTextView = null;
            target.dateTimeTextView = null;
            target.unreadAmountTextView = null;
            this.itemContainerView.setOnClickListener(null);
            this.itemContainerView.setOnLongClickListener(null);
            this.itemContainerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
