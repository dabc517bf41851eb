/*
 * Binds the search view, chats list and pull-to-refresh layout to a ChatsListFragment's fields,
 * and clears them again in unbind. Each lookup throws if its id is missing or the view has another
 * type. Calling unbind a second time throws because the target was already cleared.
 */
package com.selmenia.sosedionline.ui.chat.chatslist;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliumujib.swipetorefresh.SwipeToRefreshLayout;
import com.selmenia.sosedionline.R;

public class ChatsListFragment_ViewBinding implements Unbinder {
    private ChatsListFragment target;

    public ChatsListFragment_ViewBinding(ChatsListFragment target, View source) {
        this.target = target;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.chatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatsRecyclerView, "field 'chatsRecyclerView'", RecyclerView.class);
        target.chatsSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.chatsSwipeRefresh, "field 'chatsSwipeRefresh'", SwipeToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChatsListFragment target = this.target;
        // Clearing the fields drops the fragment's references to these views.
        if (target != null) {
            this.target = null;
            target.searchView = null;
            target.chatsRecyclerView = null;
            target.chatsSwipeRefresh = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
