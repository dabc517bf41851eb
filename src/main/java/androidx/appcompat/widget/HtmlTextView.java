package androidx.appcompat.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.StringRes;

/**
 * The app's own TextView (not an AndroidX class, though its importers name this package): shows a
 * formatted string resource as HTML and keeps a checked state, exposed to drawables as
 * state_checked (e.g. an expand arrow).
 */
public class HtmlTextView extends AppCompatTextView implements Checkable {
    /**
     * Merged into the drawable state only while checked, so a selector can show a different
     * drawable for the checked state.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats the string resource with the arguments and shows the result as HTML.
     */
    public void setHtmlText(@StringRes int resId, Object... args) {
        setText(Html.fromHtml(getContext().getString(resId, args)));
    }

    @Override
    public void setChecked(boolean checked) {
        // Drawables are refreshed only on a real change; setting the same value twice does no
        // work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into the
        // free space of this array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
