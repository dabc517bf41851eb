// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (library not served by the registry):
// a row whose main view (the last child) is dragged to the left to reveal the view behind it (the
// first child) at the right edge; the listener hears of opening, closing and sliding.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean opened;
    /** Left edge of the main view: 0 when closed, minus the width of the view behind when open. */
    private int mainLeft;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * In this stub only a leftward drag that reveals the right-hand view exists. The AttributeSet
     * goes only to FrameLayout, so the library's dragEdge and mode attributes have no effect here,
     * unlike in the library itself.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary != null ? secondary.getMeasuredWidth() : 0;
    }

    private void moveTo(int left, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
            mainLeft = left;
            settled(left);
        }
    }

    private void settled(int left) {
        boolean nowOpened = left != 0;
        if (nowOpened == opened) return;
        opened = nowOpened;
        if (swipeListener == null) return;
        if (opened) swipeListener.onOpened(this);
        else swipeListener.onClosed(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            int width = right - left;
            secondary.layout(width - secondary.getMeasuredWidth(), secondary.getTop(), width, secondary.getBottom());
        }
        View main = mainView();
        if (main != null) {
            main.offsetLeftAndRight(mainLeft - main.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView() && secondaryView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-revealWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainLeft = left;
            int width = revealWidth();
            if (swipeListener != null && width > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, Math.abs(left) / (float) width);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = revealWidth();
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -width / 2);
            dragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View main = mainView();
            if (state == ViewDragHelper.STATE_IDLE && main != null) {
                settled(main.getLeft());
            }
        }
    }
}
