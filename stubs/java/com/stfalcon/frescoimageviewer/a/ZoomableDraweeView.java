// Stand-in for the image viewer library's zoomable drawee view (com.github.stfalcon:frescoimageviewer is not served):
// a Fresco view drawn through the matrix of its attacher ZoomableDraweeAttacher.
package com.stfalcon.frescoimageviewer.a;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {
    private final ZoomableDraweeAttacher attacher;

    public ZoomableDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        attacher = new ZoomableDraweeAttacher(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
