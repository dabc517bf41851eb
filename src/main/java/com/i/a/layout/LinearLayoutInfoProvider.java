/*
 * Reads the orientation and reverse-layout flag from a RecyclerView's LinearLayoutManager,
 * throwing IllegalStateException when the manager is of any other type.
 */
package com.i.a.layout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutInfoProvider implements LayoutInfoProvider {



    @Override
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        checkLayoutManager(lm);
        return ((LinearLayoutManager) lm).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        checkLayoutManager(lm);
        return ((LinearLayoutManager) lm).getReverseLayout();
    }

    /**
     * instanceof is false for null, so a RecyclerView with no layout manager also fails here.
     * Subclasses of LinearLayoutManager pass the check.
     */
    private void checkLayoutManager(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
