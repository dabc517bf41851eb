/*
 * Adds two extras to RecyclerKit, both driven by listeners. A data observer, moved to each new
 * adapter in setAdapter, toggles the optional empty view after every reload, insert or remove. An
 * attach listener gives each child that appears the shared click handler. That handler turns the
 * view into its adapter position before calling the item listener.
 */
package com.selmenia.sosedionline.gdk.widget.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.sosedionline.gdk.widget.RecyclerKit;

/**
 * A RecyclerKit with an empty view (shown while the adapter has no items, hidden otherwise) and a
 * click listener for whole items. Clicks on clickable views inside an item stay with those views.
 */
public class RecyclerListView extends RecyclerKit {
    private View emptyView;
    private OnItemClickListener onItemClickListener;

    /**
     * The position is resolved at click time, so rows that moved report their current index.
     * Clicks on rows without a position (NO_POSITION) are dropped.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = getChildAdapterPosition(view);
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    };

    /**
     * Only events that can change the item count are handled; range updates and moves leave the
     * count as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        super(context);
        init();
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (onItemClickListener != null) {
                    view.setOnClickListener(itemClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // This loop updates only the rows attached now; rows attached later get the handler from
        // the listener added in init.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener != null ? itemClickListener : null);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // The check runs at once, so an empty view set after the adapter still gets the right
        // visibility.
        checkIfEmpty();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        // The observer moves from the old adapter to the new one, so later changes to the old
        // adapter no longer toggle the empty view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = getAdapter();
        // Having no adapter counts as empty. For example, 0 items show the view, while 3 items
        // hide it with GONE.
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class Holder extends RecyclerKit.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemHolder extends RecyclerKit.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerKit.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
