/*
 * Wraps RecyclerView so list code can use nested base types of its own for adapters, holders,
 * scroll listeners and layout managers. Only scroll listeners gain behaviour, by wrapping; every
 * other call goes straight to the inherited RecyclerView.
 */
package com.selmenia.sosedionline.gdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The marketplace's RecyclerView: adapters and holders of its own types, and scroll listeners that
 * are handed the list as a RecyclerKit. State and LayoutParams are RecyclerView's own.
 */
public class RecyclerKit extends RecyclerView {

    public RecyclerKit(Context context) {
        super(context);
    }

    public RecyclerKit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerKit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This overloads rather than overrides the platform method, because its parameter is this
     * class's OnScrollListener. Each call registers a fresh wrapper, so adding the same listener
     * twice delivers each event to it twice.
     */
    public void addOnScrollListener(final OnScrollListener listener) {
        super.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast holds because the wrapper is registered only on this view, which is a
                // RecyclerKit.
                listener.onScrollStateChanged((RecyclerKit) recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled((RecyclerKit) recyclerView, dx, dy);
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both callbacks are empty, so a subclass overrides only the one it needs.
     */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerKit recycler, int newState) {
        }

        public void onScrolled(RecyclerKit recycler, int dx, int dy) {
        }
    }

    public abstract static class ScrollListener extends OnScrollListener {
    }

    public abstract static class LayoutManagerBase extends RecyclerView.LayoutManager {
    }
}
