package com.selmenia.sosedionline.ui.home.scrubber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selmenia.sosedionline.R;

/**
 * A ScrubberView with a preview: while the thumb is dragged, the preview image of the screen
 * (id previewImageView) is shown and the loader is asked for the frame under the thumb.
 */
public class PreviewSeekBar extends ScrubberView {

    private PreviewLoader previewLoader;

    public PreviewSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    /**
     * The preview is looked up from the root view on each call, so it may sit anywhere in the
     * window, not only under this bar. Without it, null is returned and the callers skip it.
     */
    private View findPreviewView() {
        return getRootView().findViewById(R.id.previewImageView);
    }

    @Override
    protected void onScrubStarted() {
        View preview = findPreviewView();
        if (preview != null) preview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onScrubMoved(long currentPosition, long max) {
        // Positions are in seconds of the day, with max equal to DAY_SECONDS (86400). With no
        // loader set, a drag only moves the thumb.
        if (previewLoader != null) previewLoader.loadPreview(currentPosition, max);
    }

    @Override
    protected void onScrubStopped() {
        View preview = findPreviewView();
        if (preview != null) preview.setVisibility(View.GONE);
    }

    public interface PreviewLoader {
        void loadPreview(long currentPosition, long max);
    }
}
