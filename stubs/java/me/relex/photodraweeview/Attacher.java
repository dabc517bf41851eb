// Stand-in for me.relex.photodraweeview.Attacher (me.relex:photodraweeview is not served by the registry):
// pinch-zoom and drag of a DraweeView's image through a draw matrix that the view applies in onDraw.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.lang.ref.WeakReference;

public class Attacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    private final WeakReference<DraweeView<GenericDraweeHierarchy>> draweeView;
    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    public Attacher(DraweeView<GenericDraweeHierarchy> draweeView) {
        this.draweeView = new WeakReference<>(draweeView);
        Context context = draweeView.getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Attacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                Attacher.this.onScaleEnd();
            }
        });
        // Only drags are recognized: the library's Attacher also zooms on double tap and flings
        // after a drag, which this stub does not.
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) onDrag(-distanceX, -distanceY);
                return true;
            }
        });
        draweeView.setOnTouchListener(this);
    }

    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return draweeView.get();
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales by factor around the focus point, between 1 and MAX_SCALE. */
    public void onScale(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        checkMatrixAndInvalidate();
    }

    /** A pinch that ends close to the original size snaps back to it. */
    public void onScaleEnd() {
        // The snap back is immediate; the library animates its return to the minimum scale.
        if (getScale() < 1.05f) {
            matrix.reset();
            checkMatrixAndInvalidate();
        }
    }

    public void onDrag(float dx, float dy) {
        if (getDraweeView() == null) return;
        matrix.postTranslate(dx, dy);
        checkMatrixAndInvalidate();
    }

    /** Keeps the zoomed image covering the view (no empty edge is dragged in), then redraws. */
    public void checkMatrixAndInvalidate() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null) return;
        int width = view.getWidth();
        int height = view.getHeight();
        // Edges are taken from the view's own size; the library measures the loaded image instead.
        bounds.set(0, 0, width, height);
        matrix.mapRect(bounds);
        float dx = bounds.left > 0 ? -bounds.left : bounds.right < width ? width - bounds.right : 0;
        float dy = bounds.top > 0 ? -bounds.top : bounds.bottom < height ? height - bounds.bottom : 0;
        matrix.postTranslate(dx, dy);
        view.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        return true;
    }
}
