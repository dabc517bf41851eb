/*
 * Builds a fixed, non-interactive row that shows a title and a value side by side, with a thin
 * divider beneath them. All content is set once in the constructor. The class keeps the two text
 * views as fields but offers no way to change them afterwards. The outer layout stacks the content
 * row above the divider, so the divider always sits under the text.
 */
package com.selmenia.sosedionline.gdk.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.layout.DisplayUtil;
import com.selmenia.sosedionline.layout.LayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DetailRow extends LinearLayout {
    private final TextView titleTextView;
    private final TextView valueTextView;

    /**
     * The context is required and checked. A null title or value is shown as an empty string
     * instead of failing.
     */
    public DetailRow(Context context, String str, String str2) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.titleTextView = new TextView(context);
        this.valueTextView = new TextView(context);
        // Orientation 1 is vertical, so the content row and the divider added later stack top to
        // bottom in the order they are added.
        setOrientation(1);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setPadding(DisplayUtil.INSTANCE.dpToPxInt(20), DisplayUtil.INSTANCE.dpToPxInt(12), DisplayUtil.INSTANCE.dpToPxInt(20), DisplayUtil.INSTANCE.dpToPxInt(12));
        addView((View) linearLayout, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParams(-1, -2));
        setBackgroundResource(R.color.background_color);
        this.titleTextView.setTextSize(1, 14.0f);
        this.titleTextView.setTextColor(context.getResources().getColor(R.color.dark_grey));
        TextView textView = this.titleTextView;
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        // Title and value each get weight 1 and gravity 16 (vertical centre), so they share the
        // row's width and line up on the middle of the text.
        linearLayout.addView((View) this.titleTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParamsGravity(-1, -2, 1.0f, 16));
        this.valueTextView.setTextSize(1, 14.0f);
        this.valueTextView.setTextColor(context.getResources().getColor(R.color.dark_grey));
        // Style 1 is bold, which sets the value apart from the regular-weight title while both
        // keep the same 14sp size and colour.
        this.valueTextView.setTypeface(null, 1);
        TextView textView2 = this.valueTextView;
        if (str2 == null) {
            str2 = "";
        }
        textView2.setText(str2);
        linearLayout.addView((View) this.valueTextView, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParamsGravity(-1, -2, 1.0f, 16));
        // Thin delimiter line under the row
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(context.getResources().getColor(R.color.view_delimiter));
        // Height 1 makes the divider one unit tall across the full width. It has to be added after
        // the content row to appear beneath it.
        addView((View) frameLayout, (ViewGroup.LayoutParams) LayoutHelper.INSTANCE.linearParams(-1, 1));
    }
}
