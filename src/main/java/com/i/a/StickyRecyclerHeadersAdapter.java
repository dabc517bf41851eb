package com.i.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into sections; StickyRecyclerHeadersDecoration draws one header per
 * section. Rows with the same header id form one section; a negative id means no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Bound once per header id; the decoration keeps the view, so later changes to the section's
     * data do not show in its header.
     */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
