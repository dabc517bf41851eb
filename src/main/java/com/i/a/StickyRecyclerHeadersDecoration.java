package com.i.a;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.i.a.decoration.StickyHeaderDecoration;
import com.i.a.layout.LinearLayoutInfoProvider;

/**
 * Section headers for a vertical list with a LinearLayoutManager: each section's header sits
 * above its first row (the visually topmost one, also in a reversed layout), and the header of
 * the topmost visible section stays pinned to the top edge until the next header pushes it up.
 * Header views are built once per header id and kept.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final LinearLayoutInfoProvider layoutInfo = new LinearLayoutInfoProvider();
    private final StickyHeaderDecoration renderer = new StickyHeaderDecoration(layoutInfo);
    /**
     * Measured header views by header id, kept for the life of the decoration, so each header is
     * bound only once.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();
    private final Rect offset = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The first row of a section makes room above itself for the header.
        if (position != RecyclerView.NO_POSITION && startsSection(parent, position)) {
            // The gap is the header's measured height; until the list has a width, the header is
            // rebuilt and measured on each call.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View top = null;
        int topPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            if (startsSection(parent, position)) {
                View header = getHeader(parent, position);
                // Drawn just above the row, in the gap that getItemOffsets left for it.
                draw(parent, canvas, header, child.getTop() - header.getHeight());
            }
            // Child order need not follow screen order, so tops are compared to find the visually
            // topmost row with a header.
            if (top == null || child.getTop() < top.getTop()) {
                top = child;
                topPosition = position;
            }
        }
        if (top == null) {
            return;
        }
        View sticky = getHeader(parent, topPosition);
        // With clipToPadding the pinned header rests on the top padding, otherwise on the list's
        // top edge.
        int edge = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
        // Already drawn in place when the topmost row starts its section below the edge.
        if (startsSection(parent, topPosition) && top.getTop() - sticky.getHeight() >= edge) {
            return;
        }
        // Example with edge 0 and a 40 px pinned header: a next row with top 70 and a 30 px header
        // gives nextTop 40, so the header stays at 0; at row top 50 it moves to -20.
        int stickyTop = edge;
        long topId = adapter.getHeaderId(topPosition);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips rows at or above the top row, rows inside a section, and sections with the
            // pinned header's id.
            if (position == RecyclerView.NO_POSITION || child.getTop() <= top.getTop()
                    || !startsSection(parent, position) || adapter.getHeaderId(position) == topId) {
                continue;
            }
            // The next section's header pushes the pinned one up once they touch.
            int nextTop = child.getTop() - getHeader(parent, position).getHeight();
            stickyTop = Math.min(stickyTop, nextTop - sticky.getHeight());
        }
        draw(parent, canvas, sticky, stickyTop);
    }

    private void draw(RecyclerView parent, Canvas canvas, View header, int top) {
        // Headers start at the left padding and keep their measured width.
        offset.set(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(), top + header.getHeight());
        renderer.drawHeader(parent, canvas, header, offset);
    }

    /**
     * A row starts a section when the row shown above it has another header id, or when no row
     * is shown above it.
     */
    private boolean startsSection(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        if (id < 0) {
            return false;
        }
        // In a reversed layout the next adapter position is the one shown above.
        int above = layoutInfo.isReverseLayout(parent) ? position + 1 : position - 1;
        // A position past either end of the adapter counts as no row above.
        return above < 0 || above >= adapter.getItemCount() || adapter.getHeaderId(above) != id;
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header != null) {
            return header;
        }
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        // Bound with the position of whichever row first asks for this id, which need not be the
        // first row of its section.
        adapter.onBindHeaderViewHolder(holder, position);
        header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width is exactly the list's width; height is unspecified, so the header takes its
        // content's height. getChildMeasureSpec then subtracts the list's padding.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Laid out at the origin; where it appears comes from the rect passed to drawHeader.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // Before the list has its size the header is measured again next time.
        if (parent.getWidth() > 0) {
            headers.put(id, header);
        }
        return header;
    }
}
