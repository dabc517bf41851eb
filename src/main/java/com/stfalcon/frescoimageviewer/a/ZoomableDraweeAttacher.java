/*
 * Extends the photodraweeview Attacher so that a drag moves the drawee's draw matrix and redraws
 * it. It then tells the parent view not to intercept touch events while the scale differs from 1,
 * so an unzoomed image leaves drags to its parent.
 */
package com.stfalcon.frescoimageviewer.a;

import android.view.ViewParent;

import com.facebook.drawee.view.DraweeView;

class ZoomableDraweeAttacher extends me.relex.photodraweeview.Attacher {
    public ZoomableDraweeAttacher(DraweeView<com.facebook.drawee.generic.GenericDraweeHierarchy> drawee) {
        super(drawee);
    }

    @Override
    public void onScaleEnd() {
        super.onScaleEnd();
    }

    @Override
    public void onDrag(float dx, float dy) {
        DraweeView<com.facebook.drawee.generic.GenericDraweeHierarchy> drawee = getDraweeView();
        // Without a view there is nothing to move or redraw.
        if (drawee == null) return;
        getDrawMatrix().postTranslate(dx, dy);
        checkMatrixAndInvalidate();
        // let the parent intercept touch events only while not zoomed
        ViewParent parent = drawee.getParent();
        if (parent == null) return;
        parent.requestDisallowInterceptTouchEvent(getScale() != 1.0f);
    }
}
