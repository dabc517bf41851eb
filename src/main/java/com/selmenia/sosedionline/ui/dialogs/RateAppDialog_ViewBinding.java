/*
 * Fills the four view fields of a RateAppDialog from a view tree, and clears them again on unbind.
 */
package com.selmenia.sosedionline.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class RateAppDialog_ViewBinding implements Unbinder {
    private RateAppDialog target;

    public RateAppDialog_ViewBinding(RateAppDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when an id is absent or has
        // another type, so the layout must contain all four views.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.doNotAskButton = Utils.findRequiredViewAsType(source, R.id.do_not_ask_button, "field 'doNotAskButton'", Button.class);
        target.laterButton = Utils.findRequiredViewAsType(source, R.id.later_button, "field 'laterButton'", Button.class);
        target.rateButton = Utils.findRequiredViewAsType(source, R.id.rate_button, "field 'rateButton'", Button.class);
    }

    @Override
    public void unbind() {
        RateAppDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.doNotAskButton = null;
        target.laterButton = null;
        target.rateButton = null;
    }
}
