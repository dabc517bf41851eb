// Stand-in for the SwipeToRefresh library's refresh direction (library not served by the registry).
package com.aliumujib.swipetorefresh;

/** The edge the list was pulled from. */
public enum SwipeToRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
