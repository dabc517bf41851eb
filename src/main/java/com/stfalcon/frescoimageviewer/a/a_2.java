package com.stfalcon.frescoimageviewer.a;

import android.view.ViewParent;

import com.facebook.drawee.view.DraweeView;

class a_2 extends me.a.a.a_2 {
    public a_2(DraweeView<com.facebook.drawee.generic.GenericDraweeHierarchy> drawee) {
        super(drawee);
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(float dx, float dy) {
        DraweeView<com.facebook.drawee.generic.GenericDraweeHierarchy> drawee = b();
        // There is nothing to move without a drawee.
        if (drawee == null) return;
        i().postTranslate(dx, dy);
        k();
        // let the parent intercept touch events only while not zoomed
        ViewParent parent = drawee.getParent();
        // A view that is not attached has no parent to notify.
        if (parent == null) return;
        parent.requestDisallowInterceptTouchEvent(f() != 1.0f);
    }
}
