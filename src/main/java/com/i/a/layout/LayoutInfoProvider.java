package com.i.a.layout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout facts a sticky-header decoration needs from the RecyclerView's layout manager.
 */
public interface LayoutInfoProvider {

    int getOrientation(RecyclerView recyclerView);

    /**
     * When true, the decoration takes the next adapter position as the row shown above.
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
