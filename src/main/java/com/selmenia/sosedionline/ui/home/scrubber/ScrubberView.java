package com.selmenia.sosedionline.ui.home.scrubber;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.data.model.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-day timeline: the track is the day, the archive intervals are drawn on it and a thumb marks
 * the position. Progress runs from 0 (midnight) to 100 (end of day). Dragging moves the thumb and
 * reports start, progress and stop to the listener. Zooming in narrows the shown part of the day
 * around the thumb.
 */
public class ScrubberView extends View {

    /**
     * Scale of setProgress, getProgress and the listener. position stores a share instead, so
     * progress 50 is position 0.5.
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * zoomIn doubles the zoom up to this cap, giving steps 1, 2, 4, 8 and 16. At 16 the window
     * shows 1/16 of the day, which is 90 minutes.
     */
    private static final float MAX_ZOOM = 16f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint intervalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> intervals = new ArrayList<>();

    /**
     * Position as a share of the day, 0 to 1.
     */
    private float position = 1f;
    /**
     * 1 shows the whole day. Only zoomIn and zoomOut change it, always within 1 to MAX_ZOOM.
     */
    private float zoom = 1f;
    private boolean scrubbing = false;
    private String date = null;
    private ScrubberListener scrubberListener;

    public ScrubberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.scrubber_track));
        intervalPaint.setColor(ContextCompat.getColor(context, R.color.scrubber_interval));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.scrubber_thumb));
        thumbPaint.setStrokeWidth(DensityUtils.dpToPx(2));
        textPaint.setColor(ContextCompat.getColor(context, R.color.scrubber_thumb));
        textPaint.setTextSize(DensityUtils.dpToPx(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrubberListener(ScrubberListener scrubberListener) {
        this.scrubberListener = scrubberListener;
    }

    /**
     * May be called from the player's timer thread; the change is then posted to the main thread.
     * Ignored while the user drags the thumb.
     */
    public void setProgress(int progress) {
        // Calls from other threads are re-posted, so position and invalidate() only ever change on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> setProgress(progress));
            return;
        }
        // Checked after the hop to the main thread, so a value queued just before a drag began is
        // dropped too.
        if (scrubbing) return;
        // Clamped before scaling: 150 becomes 1.0 and -5 becomes 0.
        position = Math.max(0, Math.min(MAX_PROGRESS, progress)) / (float) MAX_PROGRESS;
        invalidate();
        // fromUser is false here and true in moveTo, which lets listeners tell playback updates
        // from drags.
        if (scrubberListener != null) scrubberListener.onScrubProgress(this, getProgress(), false);
    }

    public int getProgress() {
        // Rounds to the nearest whole percent, so a share of 0.456 reads as 46.
        return Math.round(position * MAX_PROGRESS);
    }

    /**
     * The recorded parts of the day, drawn over the track.
     */
    public void setIntervals(List<Camera.ArchiveFile> files) {
        intervals.clear();
        if (files != null) {
            for (Camera.ArchiveFile file : files) {
                // onDraw passes both values to toX, which expects shares of the day from 0 to 1.
                intervals.add(new float[]{file.startPercentage(), file.endPercentage()});
            }
        }
        invalidate();
    }

    /**
     * Text shown above the thumb while dragging, e.g. the start time of the recording under it.
     */
    public void setDate(String date) {
        this.date = date;
        invalidate();
    }

    public void zoomIn() {
        zoom = Math.min(MAX_ZOOM, zoom * 2);
        invalidate();
    }

    public void zoomOut() {
        zoom = Math.max(1f, zoom / 2);
        invalidate();
    }

    /**
     * Start of the shown part of the day: the window of width 1/zoom is centred on the thumb and
     * kept inside the day.
     */
    private float windowStart() {
        float width = 1f / zoom;
        // Example: zoom 4 and position 0.9 give width 0.25. The centred start of 0.775 is clamped
        // to 0.75, so the window ends exactly at 1.
        return Math.max(0f, Math.min(1f - width, position - width / 2));
    }

    private float toX(float dayShare, float start) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Shares outside the window map outside the padded track. onDraw clips them.
        return left + (dayShare - start) * zoom * width;
    }

    private float toDayShare(float x, float start) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout, or when padding exceeds the width, the width is zero or negative. The
        // current position is kept instead of dividing by it.
        if (width <= 0) return position;
        // Inverse of toX. The result is clamped to the day, so a drag past either end stops at 0
        // or 1.
        float share = start + (x - getPaddingLeft()) / width / zoom;
        return Math.max(0f, Math.min(1f, share));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = windowStart();
        // The track fills the lower half of the view. The upper half is left for the date text.
        float trackTop = getHeight() / 2f;
        float trackBottom = getHeight() - getPaddingBottom();
        canvas.drawRect(getPaddingLeft(), trackTop, getWidth() - getPaddingRight(), trackBottom, trackPaint);
        // Intervals and thumb are clipped to the track's span because zoomed values may fall
        // outside it. The date is drawn after restore, so it is not clipped.
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        for (float[] interval : intervals) {
            canvas.drawRect(toX(interval[0], start), trackTop, toX(interval[1], start), trackBottom, intervalPaint);
        }
        float thumbX = toX(position, start);
        canvas.drawLine(thumbX, getPaddingTop(), thumbX, trackBottom, thumbPaint);
        canvas.restore();
        if (scrubbing && date != null) {
            canvas.drawText(date, thumbX, trackTop - textPaint.descent() - DensityUtils.dpToPx(2), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view neither consumes touches nor moves the thumb.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                // Keeps a scrolling parent from taking over the drag. It is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrubberListener != null) scrubberListener.onScrubStart(this);
                onScrubStarted();
                // Start callbacks run before the first move, so they still see the position from
                // before the touch.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Even on cancel, the thumb moves to the last x before the stop is reported.
                moveTo(event.getX());
                // Cleared before onScrubStop, so a setProgress call made from the listener is
                // applied rather than ignored.
                scrubbing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                onScrubStopped();
                invalidate();
                if (scrubberListener != null) scrubberListener.onScrubStop(this);
                return true;
        }
        // Other actions, such as extra pointers, go to View's default handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // The window is taken before the move, so the timeline does not slide under the finger.
        position = toDayShare(x, windowStart());
        invalidate();
        if (scrubberListener != null) scrubberListener.onScrubProgress(this, getProgress(), true);
        // Example: position 0.5 is reported as 43200 of 86400 seconds.
        onScrubMoved((long) (position * DAY_SECONDS), DAY_SECONDS);
    }

    /**
     * Seconds in the day, the scale the drag position is reported in to subclasses.
     */
    protected static final long DAY_SECONDS = 24 * 60 * 60;

    /**
     * Empty hooks for subclasses, called on the main thread from onTouchEvent.
     */
    protected void onScrubStarted() {
    }

    protected void onScrubMoved(long currentPosition, long max) {
    }

    protected void onScrubStopped() {
    }

    /**
     * onScrubProgress fires both for setProgress, with fromUser false, and for every drag step,
     * with fromUser true.
     */
    public interface ScrubberListener {
        void onScrubStart(ScrubberView view);

        void onScrubProgress(ScrubberView view, int progress, boolean fromUser);

        void onScrubStop(ScrubberView view);
    }
}
