/*
 * Binds ReceptionFragment to its inflated layout: it looks up each view by id, stores the list,
 * add button and empty container in the fragment's fields, and wires click handlers. add_button
 * and create_reception both call openAddFragment, and back_image_view calls onFinish, each through
 * a debouncing listener that ignores rapid repeat taps. The click views are kept here only so
 * unbind can remove their listeners. A required view missing from the layout makes the constructor
 * throw.
 */
package com.selmenia.sosedionline.ui.home.reception;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmenia.sosedionline.R;

public class ReceptionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ReceptionFragment target;

    private View addButtonView;
    private View createReceptionView;
    private View backImageView;

    public ReceptionFragment_ViewBinding(final ReceptionFragment target, View source) {
        this.target = target;

        View view;
        target.receptionList = Utils.findRequiredViewAsType(source, R.id.reception_list, "field 'receptionList'", RecyclerView.class);
        // add_button serves twice, as the addButton field and as a click target, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'openAddFragment'");
        target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", ImageView.class);
        this.addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAddFragment();
            }
        });
        target.emptyListContainer = Utils.findRequiredView(source, R.id.empty_list_container, "field 'emptyListContainer'");
        // create_reception is only a click target and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.create_reception, "method 'openAddFragment'");
        this.createReceptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAddFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_image_view, "method 'onFinish'");
        this.backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
    }

    @Override
    public void unbind() {
        ReceptionFragment target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receptionList = null;
        target.addButton = null;
        target.emptyListContainer = null;

        // Removing listeners drops the views' references to the fragment through the anonymous
        // handlers.
        this.addButtonView.setOnClickListener(null);
        this.addButtonView = null;
        this.createReceptionView.setOnClickListener(null);
        this.createReceptionView = null;
        this.backImageView.setOnClickListener(null);
        this.backImageView = null;
    }
}
