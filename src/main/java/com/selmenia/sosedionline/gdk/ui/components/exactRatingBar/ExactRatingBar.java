/*
 * Draws five star outlines side by side and fills each one with the second paint up to the
 * rating's fraction. setStar clamps the value and invalidates. onMeasure defaults to a height of
 * 16dp and a width of five square cells. onDraw fits the cells, rebuilds the one shared star path
 * for each cell through buildStar, draws it empty, then draws it again clipped to the filled
 * width.
 */
package com.selmenia.sosedionline.gdk.ui.components.exactRatingBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars filled to an exact fraction: setStar(3.5f) fills three stars and half of the fourth.
 */
public class ExactRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;

    public ExactRatingBar(Context context) {
        this(context, null);
    }

    public ExactRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#D8DEE3"));
        filledPaint.setColor(Color.parseColor("#FFB400"));
    }

    public float getStar() {
        return star;
    }

    /** The rating, kept between 0 and 5. */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no height constraint the bar is 16dp tall; otherwise it takes the given size,
        // including under AT_MOST.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (16 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec);
        // Unless the width is exact, the bar asks for five square cells plus horizontal padding: a
        // height of 48px with no padding gives a width of 240px.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : height * STAR_COUNT + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is square and limited by both the inner height and a fifth of the inner width.
        // When there is zero or negative space, nothing is drawn.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            float top = getPaddingTop();
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // The share of cell i to fill, clamped to 0..1. For a star value of 3.5, cells 0 to 2
            // get 1, cell 3 gets 0.5 and cell 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, star - i));
            if (fill > 0f) {
                // save and restore confine each clip to its own cell; without them, every later
                // star would be clipped as well.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float radius = point % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
