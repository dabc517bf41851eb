// Stand-in for com.aliumujib.swipetorefresh.SwipeToRefreshLayout (library not served by the registry):
// AndroidX's pull-down SwipeRefreshLayout, whose listener is told the direction of the pull.
package com.aliumujib.swipetorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onRefresh(SwipeToRefreshLayoutDirection direction);

        /** SwipeRefreshLayout only refreshes on a pull from the top. */
        @Override
        default void onRefresh() {
            onRefresh(SwipeToRefreshLayoutDirection.TOP);
        }
    }

    public SwipeToRefreshLayout(Context context) {
        super(context);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
